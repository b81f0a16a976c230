/*
 * Built with a title and content through its only constructor; no method here changes them
 * afterwards.
 */
package app.zalletix.model.javabean.productDetail;

/**
 * A service promise of a goods item.
 */
public class ItemServiceTipsBean {
    private String itemServiceTtile;
    private String itemServiceContent;

    /**
     * Declaring this constructor removes the implicit no-arg one, so new instances go through this
     * two-argument form.
     */
    public ItemServiceTipsBean(String itemServiceTtile, String itemServiceContent) {
        this.itemServiceTtile = itemServiceTtile;
        this.itemServiceContent = itemServiceContent;
    }

    public String getItemServiceTtile() {
        return itemServiceTtile;
    }

    public String getItemServiceContent() {
        return itemServiceContent;
    }
}
