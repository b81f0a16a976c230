/*
 * Pairs a label name with the URL of its icon, both returned as stored strings.
 */
package app.zalletix.model.javabean.productDetail;

/**
 * A label of a goods item.
 */
public class ItemLabelBean {
    private String itemLabelIconUrl;
    private String itemLabelName;

    public String getItemLabelIconUrl() {
        return itemLabelIconUrl;
    }

    public String getItemLabelName() {
        return itemLabelName;
    }
}
