package app.zalletix.view.customer.scanbuy;

import android.widget.LinearLayout;

/**
 * What the add-to-cart fly animation needs: the goods image, where it starts on screen and its
 * size, plus the goods name and price shown when it lands.
 */
public class ScanAnimBean {

    String goodsName;
    private String goodsPrice;
    private String imageUrl;
    /**
     * Start position on screen, {x, y}.
     */
    private int[] location;
    private LinearLayout.LayoutParams params;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int[] getLocation() {
        return location;
    }

    public void setLocation(int[] location) {
        this.location = location;
    }

    public LinearLayout.LayoutParams getParams() {
        return params;
    }

    public void setParams(LinearLayout.LayoutParams params) {
        this.params = params;
    }
}
