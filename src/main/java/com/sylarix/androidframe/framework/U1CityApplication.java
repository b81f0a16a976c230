package com.sylarix.androidframe.framework;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.sylarix.module.base.BaseApplication;

/**
 * 框架的 Application：在 BaseApplication（日志、底部栏颜色）之上初始化 utilcode
 */
public class U1CityApplication extends BaseApplication {

    /**
     * Registers this application with utilcode and opens its SharedPreferences store spName.
     */
    public void initUtilCodeSpUtils(String spName) {
        Utils.init(this);
        SPUtils.getInstance(spName);
    }
}
