/*
 * Holds one banner module: a title, a subtitle, a spacing flag and its list of BannerAdBean ads.
 * The title and subtitle can only be set. The ad list and isShowSpace can be set and read. The
 * list setter stores the caller's list itself, so later changes to that list show through the
 * getter.
 */
package app.zalletix.model.javabean.homepage;

import java.util.List;

/**
 * A banner module with its ads.
 */
public class BannarAd {
    private int isShowSpace;
    private List<BannerAdBean> modularDateList;
    private String modularSubTitle;
    private String modularTitle;

    public int getIsShowSpace() {
        return isShowSpace;
    }

    public void setIsShowSpace(int isShowSpace) {
        this.isShowSpace = isShowSpace;
    }

    public List<BannerAdBean> getModularDateList() {
        return modularDateList;
    }

    public void setModularDateList(List<BannerAdBean> modularDateList) {
        this.modularDateList = modularDateList;
    }

    public void setModularSubTitle(String modularSubTitle) {
        this.modularSubTitle = modularSubTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }
}
