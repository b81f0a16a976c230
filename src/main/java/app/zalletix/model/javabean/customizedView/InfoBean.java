package app.zalletix.model.javabean.customizedView;

import java.util.List;

/**
 * Home page module of store news.
 */
public class InfoBean {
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

    public List<InfoItemBean> getModularDataList() {
        return modularDataList;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public String getModularId() {
        return modularId;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public String getModularType() {
        return modularType;
    }
}
