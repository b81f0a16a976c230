/*
 * Serializable holder for app update information kept as strings, with getters that turn the flag,
 * type and uninstall strings into booleans.
 */
package com.sylarix.androidframe.Component.download;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

public class UpdataInfoModel implements Serializable {
    /**
     * These three fields start as "" rather than null; the remaining fields start as null.
     */
    private String versionCode = "";
    private String updateUrl = "";
    private String description = "";
    // isUnInstall 是否允许卸载1表示允许，其他表示不运行
    private String isUnInstall;
    /**
     * 是否更改了包名（切换旧包切换到新包）
     */
    private String newPackageName;
    private String updateFlag;
    private String updateType;//升级类型，如：forced、choose
    public boolean isUnInstall() {
        // True only when BaseParser.parseInt yields 1, as for "1"; a value such as "2" gives
        // false.
        return BaseParser.parseInt(isUnInstall) == 1;
    }
    

    public void setIsUnInstall(String isUnInstall) {
        this.isUnInstall = isUnInstall ;
    }

    public String getNewPackageName() {
        return newPackageName;
    }

    public void setNewPackageName(String newPackageName) {
        this.newPackageName = newPackageName;
    }

    public boolean getUpdateFlag() {
        // Uses an exact, case-sensitive match: "true" gives true, while "TRUE" or null gives
        // false.
        return "true".equals(updateFlag);
    }

    public void setUpdateFlag(String updateFlag) {
        this.updateFlag = updateFlag;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isForceUpdate() {
        // Both type checks are exact matches, so at most one of them is true, and any other value,
        // including null, makes both false.
        return "forced".equals(updateType);
    }

    public boolean isChooseUpdate() {
        return "choose".equals(updateType);
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }
}
