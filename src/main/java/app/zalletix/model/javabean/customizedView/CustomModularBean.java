/*
 * Generic home page module kept partly raw: modularDataList stays a JSON string that a caller must
 * parse into items itself. Height and style are stored as text but read back as ints through
 * BaseParser.parseInt, while width and the titles stay strings.
 */
package app.zalletix.model.javabean.customizedView;

import com.sylarix.androidframe.common.baseData.BaseParser;

/**
 * A home page module; modularDataList holds the raw JSON of its items.
 */
public class CustomModularBean {
    private int isShowSpace;
    private String modularDataList;
    private String modularHeight;
    private String modularStyle;
    private String modularSubTitle;
    private String modularTitle;
    private String modularType;
    private String modularWidth;

    /**
     * isShowSpace is the only plain int field, with no parsing.
     */
    public int getIsShowSpace() {
        return isShowSpace;
    }

    public void setIsShowSpace(int isShowSpace) {
        this.isShowSpace = isShowSpace;
    }

    public String getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(String modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * Parses on every call rather than once. The setter stores text, so setting "120" gives 120
     * back here.
     */
    public int getModularHeight() {
        return BaseParser.parseInt(modularHeight);
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public int getModularStyle() {
        return BaseParser.parseInt(modularStyle);
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularSubTitle() {
        return modularSubTitle;
    }

    public void setModularSubTitle(String modularSubTitle) {
        this.modularSubTitle = modularSubTitle;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    /**
     * Unlike height, width has no int getter; it comes back exactly as it was set.
     */
    public String getModularWidth() {
        return modularWidth;
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }
}
