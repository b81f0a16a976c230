package app.zalletix.model.javabean.scan;

import java.util.List;

/**
 * The goods items found by a bar code.
 */
public class GoodsListByBarCodeBean {
    private List<GoodsItem> itemList;

    public List<GoodsItem> getItemList() {
        return itemList;
    }
}
