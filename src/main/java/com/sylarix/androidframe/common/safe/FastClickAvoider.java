/*
 * Rate-limits clicks: isFastClick returns true for calls within timeSpace milliseconds (500 by
 * default) of the last accepted call.
 */
package com.sylarix.androidframe.common.safe;

/**
 * 防止快速重复点击
 */
public class FastClickAvoider {
	private long lastClickTime;
	private long timeSpace = 500L;
	
	public FastClickAvoider() {
	}
	
	public FastClickAvoider (long timeSpace) {
		this.timeSpace = timeSpace;
	}
	
	public synchronized boolean isFastClick() {
		long time = System.currentTimeMillis();
		// Rejected calls leave lastClickTime unchanged, so the window is measured from the last
		// accepted click.
		if (time - lastClickTime < timeSpace) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
