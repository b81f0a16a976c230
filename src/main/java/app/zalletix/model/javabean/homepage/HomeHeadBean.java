/*
 * Holds the home-page quick-icon header: two counters, the number of icons per line, the icon list
 * and a sign-in point count. Every member is a plain getter or setter except the sign point count,
 * which is stored as text and converted to an int each time it is read.
 */
package app.zalletix.model.javabean.homepage;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.util.List;

/**
 * The quick icons module of the home page.
 */
public class HomeHeadBean {
    private int couponNum;
    private int dynmaicNum;
    private int eachLineIcon;
    private List<QuickIconBean> iconList;
    /**
     * Kept as a String, so the text passed to the setter is stored unchanged; the only conversion
     * happens in getSignPointNum.
     */
    private String signPointNum;

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public int getDynmaicNum() {
        return dynmaicNum;
    }

    public void setDynmaicNum(int dynmaicNum) {
        this.dynmaicNum = dynmaicNum;
    }

    public int getEachLineIcon() {
        return eachLineIcon;
    }

    public void setEachLineIcon(int eachLineIcon) {
        this.eachLineIcon = eachLineIcon;
    }

    public List<QuickIconBean> getIconList() {
        return iconList;
    }

    public void setIconList(List<QuickIconBean> iconList) {
        this.iconList = iconList;
    }

    public int getSignPointNum() {
        // Parses on every call, so the setter takes a String while this getter returns an int.
        return BaseParser.parseInt(signPointNum);
    }

    public void setSignPointNum(String signPointNum) {
        this.signPointNum = signPointNum;
    }
}
