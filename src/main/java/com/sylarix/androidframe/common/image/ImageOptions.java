/*
 * Holds per-image settings (address, target width and height, corner radius, rotation, blur
 * quality, a size tied to the address and a fallback id) on top of the inherited file settings,
 * through plain getters and setters that do no checks.
 */
package com.sylarix.androidframe.common.image;

import com.sylarix.androidframe.common.file.FileOptions;

/**
 * 功能：图片处理参数
 * 
 */
public class ImageOptions extends FileOptions {

	/**
	 * Stays null until setUrl is called.
	 */
	private String url;// 图片地址
	/**
	 * Every int field in this class starts at -1, and each setter stores its value as given, so
	 * zero or negative sizes pass through unchanged.
	 */
	private int width = -1;// 宽度
	private int height = -1;// 高度
	private int roundRadius = -1;// 圆角半径
	private int rotationDegree = -1;// 旋转角度，默认-1
	private int fastBlurQuality = -1;// 快速模糊质量
	private int urlSize = -1;//图片地址对应的大小

	public String getUrl() {
		return url;
	}

	public int getUrlSize() {
		return urlSize;
	}

	public void setUrlSize(int urlSize) {
		this.urlSize = urlSize;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}

	public int getRoundRadius() {
		return roundRadius;
	}

	public void setRoundRadius(int roundRadius) {
		this.roundRadius = roundRadius;
	}

	public int getFastBlurQuality() {
		return fastBlurQuality;
	}

	public void setFastBlurQuality(int fastBlurQuality) {
		this.fastBlurQuality = fastBlurQuality;
	}

	public int getRotationDegree() {
		return rotationDegree;
	}

	public void setRotationDegree(int rotationDegree) {
		this.rotationDegree = rotationDegree;
	}

	public int getWidth() {
		return width;
	}

	private int defaultImageResId = -1;//默认头像ID
	public int getDefaultImageResId() {
		return defaultImageResId;
	}

	public void setDefaultImageResId(int defaultImageResId) {
		this.defaultImageResId = defaultImageResId;
	}

	public void setWidth(int width) {

		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
