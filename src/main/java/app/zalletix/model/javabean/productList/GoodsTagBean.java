/*
 * Holds two badge kinds, direct-mail and bonded. Each has a show flag, an image URL, and a width
 * and height in 750-wide design units, and there is also an SVIP image URL. The plain accessors
 * read and write the stored design sizes. The Context overloads scale those sizes to the current
 * display width on each call through toPixels and leave the stored numbers unchanged.
 */
package app.zalletix.model.javabean.productList;

import android.content.Context;

import com.sylarix.androidframe.common.display.DimensUtil;

/**
 * The tag icons shown on goods pictures, with their sizes on a 750-wide design. It is cached as
 * JSON through its getters and setters, so every field has both.
 */
public class GoodsTagBean {
    private boolean isShowDirectMailIcon;
    private String directMailIconUrl;
    private int directMailIconWidth;
    private int directMailIconHeight;
    private boolean isShowBondedIcon;
    private String bondedIconUrl;
    private int bondedIconWidth;
    private int bondedIconHeight;
    private String svipUrl;

    /**
     * Scales a design size by display width over 750 and truncates toward zero. For a
     * 1080-pixel-wide display and size 40, 1080 / 750 = 1.44, times 40 = 57.6, which is returned
     * as 57. A size of 0 gives 0, and the result follows the display width at the time of the
     * call.
     */
    private static int toPixels(Context context, int size) {
        return (int) (DimensUtil.getDisplayWidth(context) / 750f * size);
    }

    public boolean isShowDirectMailIcon() {
        return isShowDirectMailIcon;
    }

    public void setShowDirectMailIcon(boolean showDirectMailIcon) {
        isShowDirectMailIcon = showDirectMailIcon;
    }

    public String getDirectMailIconUrl() {
        return directMailIconUrl;
    }

    public void setDirectMailIconUrl(String directMailIconUrl) {
        this.directMailIconUrl = directMailIconUrl;
    }

    public int getDirectMailIconWidth() {
        return directMailIconWidth;
    }

    public void setDirectMailIconWidth(int directMailIconWidth) {
        this.directMailIconWidth = directMailIconWidth;
    }

    /**
     * Pixel width for this device, derived from the stored design width; call the no-argument
     * getter for the raw design value.
     */
    public int getDirectMailIconWidth(Context context) {
        return toPixels(context, directMailIconWidth);
    }

    public int getDirectMailIconHeight() {
        return directMailIconHeight;
    }

    public void setDirectMailIconHeight(int directMailIconHeight) {
        this.directMailIconHeight = directMailIconHeight;
    }

    public int getDirectMailIconHeight(Context context) {
        return toPixels(context, directMailIconHeight);
    }

    public boolean isShowBondedIcon() {
        return isShowBondedIcon;
    }

    public void setShowBondedIcon(boolean showBondedIcon) {
        isShowBondedIcon = showBondedIcon;
    }

    public String getBondedIconUrl() {
        return bondedIconUrl;
    }

    public void setBondedIconUrl(String bondedIconUrl) {
        this.bondedIconUrl = bondedIconUrl;
    }

    public int getBondedIconWidth() {
        return bondedIconWidth;
    }

    public void setBondedIconWidth(int bondedIconWidth) {
        this.bondedIconWidth = bondedIconWidth;
    }

    /**
     * Uses the same scaling as the direct-mail sizes, so a bonded width of 750 comes out at about
     * the full display width.
     */
    public int getBondedIconWidth(Context context) {
        return toPixels(context, bondedIconWidth);
    }

    public int getBondedIconHeight() {
        return bondedIconHeight;
    }

    public void setBondedIconHeight(int bondedIconHeight) {
        this.bondedIconHeight = bondedIconHeight;
    }

    public int getBondedIconHeight(Context context) {
        return toPixels(context, bondedIconHeight);
    }

    public String getSvipUrl() {
        return svipUrl;
    }

    public void setSvipUrl(String svipUrl) {
        this.svipUrl = svipUrl;
    }
}
