/*
 * Application base built on LitePalApplication that holds app-wide settings: a replaceable layout
 * id for the no-connection screen, a footer background color saved in preferences, and Logger
 * setup. initLogger must run before setLogMethodCount, because setLogMethodCount only changes the
 * Settings object that initLogger stores and otherwise just logs an error.
 */
package com.sylarix.module.base;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Settings;
import com.sylarix.module.R;
import com.sylarix.module.common.Debug;
import com.sylarix.module.util.PreferencesUtils;

import org.litepal.LitePalApplication;

public class BaseApplication extends LitePalApplication {
	public static final String FOOTER_BG_COLOR = "FOOTER_BG_COLOR";
	private final static String EXTRA_ENABLE_PGY = "EXTRA_ENABLE_PGY";
	private Settings logSettings;
	private int baseNoNetConnectionLayoutId = R.layout.layout_no_net_connection;

	public BaseApplication() {
	}

	public int getBaseNoNetConnectionLayoutId() {
		return this.baseNoNetConnectionLayoutId;
	}

	public void setBaseNoNetConnectionLayoutId(int baseNoNetConnectionLayoutId) {
		this.baseNoNetConnectionLayoutId = baseNoNetConnectionLayoutId;
	}

	@Override
	public void onCreate() {
		super.onCreate();


	}

	public void setFooterBgColor(int resId) {
		// The color resource is resolved to its int value, and that value, not the resource id, is
		// stored under the same key as FOOTER_BG_COLOR.
		int pdarry = this.getResources().getColor(resId);
		PreferencesUtils.putIntPreferences(this, "FOOTER_BG_COLOR", pdarry);
	}


	public void initLogger(String tag, boolean isER) {
		// isER true logs at full level and false turns logging off, and thread info is hidden in
		// both cases.
		LogLevel level = isER ? LogLevel.FULL : LogLevel.NONE;
		this.logSettings = Logger.init(tag);
		this.logSettings.logLevel(level).hideThreadInfo();
	}


	public void setLogMethodCount(int methodCount) {
		if (this.logSettings != null) {
			this.logSettings.methodCount(methodCount);
		} else {
			Debug.e("logSettings is empty, cause of without initLogger");
		}

	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

}
