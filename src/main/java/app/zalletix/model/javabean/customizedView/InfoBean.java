/*
 * Mutable holder for a news module: its id, icon, title, style and type strings, an int item
 * total, and a list of InfoItemBean entries. Every field has a getter and a setter.
 */
package app.zalletix.model.javabean.customizedView;

import java.util.List;

/**
 * Home page module of store news.
 */
public class InfoBean {
    /**
     * itemTotal is set on its own and is not derived from modularDataList, so the two can differ.
     */
    private int itemTotal;
    private List<InfoItemBean> modularDataList;
    private String modularIcon;
    private String modularId;
    private String modularStyle;
    private String modularTitle;
    private String modularType;

    public int getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(int itemTotal) {
        this.itemTotal = itemTotal;
    }

    public List<InfoItemBean> getModularDataList() {
        return modularDataList;
    }

    /**
     * Keeps the given list reference, so later changes made through the caller's reference show up
     * here too.
     */
    public void setModularDataList(List<InfoItemBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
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
}
