/*
 * Holds one product record whose fields are kept as the raw strings given to the setters and
 * converted only when read. Most numeric getters pass the stored text through BaseParser.parseInt
 * or parseDouble, and flag getters compare the parsed value with 1. The promotion price is also
 * offered formatted to two decimals through a shared DecimalFormat. The MvpView callbacks have
 * empty bodies, so using a GoodsBean as an MvpView shows nothing. Equality and hashing depend only
 * on the goods name, the local item id and the shop id, so two records that differ in price or
 * stock still compare equal.
 */
package app.zalletix.model.javabean;

import android.support.annotation.NonNull;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.text.DecimalFormat;

/**
 * 商品类
 */
public class GoodsBean extends BaseBean implements MvpView {
    /**
     * Used only by getPromotionPrice. The "0.00" pattern always prints two decimal places, so a
     * parsed 12.5 becomes "12.50". Because it is marked transient, Java serialization skips it.
     */
    private transient DecimalFormat df = new DecimalFormat("0.00");

    private String itemNum; //象征性总件数
    private String stockNum; //商品库存数量
    private String goodsName = "";
    private String discount;
    private String discountLabel;
    private String memberPriceLabel;
    private String reducePriceLabel;
    private String reducePrice; //商品减价金额
    private String storeCount;
    private String isHasSku;
    private String skuId; //商品sku
    private String itemStatus; //商品状态
    private String itemTradeType; //商品交易类型 线上线下
    private String storeId; //门店ID
    private String saleNum; //已销售数量
    private String likeNum; //喜欢人数

    /**
     * Parses the stored text on every call rather than once in the setter, so whatever string was
     * set reaches BaseParser.parseInt each time it is read.
     */
    public int getItemNum() {
        return BaseParser.parseInt(itemNum);
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public int getStoreCount() {
        return BaseParser.parseInt(storeCount);
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }

    public boolean isHasSku() {
        // True only when the stored text parses to exactly 1; any other parsed value, such as 0 or
        // 2, gives false.
        return BaseParser.parseInt(isHasSku) == 1;
    }

    public void setIsHasSku(String isHasSku) {
        this.isHasSku = isHasSku;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    private String videoIconUrl;
    private String svipLabel; //svip标签

    public String getVideoIconUrl() {
        return videoIconUrl;
    }

    public void setVideoIconUrl(String videoIconUrl) {
        this.videoIconUrl = videoIconUrl;
    }

    public String getSvipLabel() {
        // Turns a null label into an empty string so callers need no null check; any other value,
        // including an empty label, passes through unchanged.
        return svipLabel == null ? "" : svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }


    /**
     * Reads the same field as getRecommend; both readers return the value last given to
     * setRecommend.
     */
    public boolean isRecommend() {
        return recommend;
    }

    private boolean recommend; //是否是推荐
    private String isPreSale; //是否预售

    public void setIsPreSale(String isPreSale) {
        this.isPreSale = isPreSale;
    }

    public String getDiscountLabel() {
        return discountLabel;
    }

    public void setDiscountLabel(String discountLabel) {
        this.discountLabel = discountLabel;
    }

    public String getMemberPriceLabel() {
        return memberPriceLabel;
    }

    public void setMemberPriceLabel(String memberPriceLabel) {
        this.memberPriceLabel = memberPriceLabel;
    }

    public String getReducePriceLabel() {
        return reducePriceLabel;
    }

    public void setReducePriceLabel(String reducePriceLabel) {
        this.reducePriceLabel = reducePriceLabel;
    }


    public String getReducePrice() {
        return reducePrice;
    }

    public void setReducePrice(String reducePrice) {
        this.reducePrice = reducePrice;
    }

    public int getItemStatus() {
        return BaseParser.parseInt(itemStatus);
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public int getItemTradeType() {
        return BaseParser.parseInt(itemTradeType);
    }

    public void setItemTradeType(String itemTradeType) {
        this.itemTradeType = itemTradeType;
    }

    public int getStoreId() {
        return BaseParser.parseInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    private String updateTime; //更新时间
    /**
     * This price and the others below have numeric defaults, so getMemberPrice, getSalesPrice and
     * getCommission have text to parse even before any setter runs.
     */
    private String memberPrice = "0.00"; //会员价

    public double getMemberPrice() {
        return BaseParser.parseDouble(memberPrice);
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    private String hasLike;
    private String itemType;

    public int getHasLike() {
        return BaseParser.parseInt(hasLike);
    }

    public int getItemType() {
        return BaseParser.parseInt(itemType);
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setHasLike(String hasLike) {
        this.hasLike = hasLike;
    }

    public int getLikeNum() {
        return BaseParser.parseInt(likeNum);
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    private String summary; //描述
    private String salesPrice = "0.00"; //销售商品价格
    private String nick = ""; //供应商的卖家会员ID
    private String flag;
    /**
     * The default "0.0" comes out as "0.00" through getPromotionPrice and as 0.0 through
     * getPromotionPriceInDouble.
     */
    private String promotionPrice = "0.0"; //促销价
    private String goodsDeS = "";
    private String commission = "0.00"; //可得购物商品返利
    private String localItemId = ""; //本地商品商品ID
    private String tmallShopName = "";
    private String tmallShopId = "";

    public int getSaleNum() {
        return BaseParser.parseInt(saleNum);
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public double getSalesPrice() {
        return BaseParser.parseDouble(salesPrice);
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getFlag() {
        return BaseParser.parseInt(flag);
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPromotionPrice() {
        // Parses and then re-formats the text, so "9.9" returns "9.90" and "3.456" returns "3.46".
        return df.format(BaseParser.parseDouble(promotionPrice));
    }

    /**
     * Reads the same field as getPromotionPrice but without formatting, for use in arithmetic.
     */
    public double getPromotionPriceInDouble() {
        return BaseParser.parseDouble(promotionPrice);
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public int getStockNum() {
        return BaseParser.parseInt(stockNum);
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public double getCommission() {
        return BaseParser.parseDouble(commission);
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public boolean getRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDeS() {
        return goodsDeS;
    }

    public void setGoodsDeS(String goodsDeS) {
        this.goodsDeS = goodsDeS;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    @Override
    public double getPrice() {
        // Reads the price field inherited from BaseBean and parses it on each call; setPrice
        // stores the text unchanged.
        return BaseParser.parseDouble(price);
    }

    @Override
    public void setPrice(String price) {
        this.price = price;
    }

    private boolean publish; //商品是否发布到店铺

    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getIsPreSale() {
        return BaseParser.parseInt(isPreSale);
    }

    /**
     * Built on getIsPreSale, so the same parse rule applies and only a parsed 1 counts as presale.
     */
    public boolean isPreSale() {
        return getIsPreSale() == 1;
    }

    @Override
    public void showRequestLoading() {

    }

    @Override
    public void dismissRequestLoading() {

    }

    @Override
    public void onRequestError(String msg) {

    }

    @Override
    public void showToast(@NonNull String msg) {

    }

    @Override
    public void showToast(int resId) {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoodsBean goodsBean = (GoodsBean) o;

        // Any of the three fields may be null here and in hashCode. They start as "", but the
        // setters accept null.
        if (goodsName != null ? !goodsName.equals(goodsBean.goodsName) : goodsBean.goodsName != null) return false;
        if (localItemId != null ? !localItemId.equals(goodsBean.localItemId) : goodsBean.localItemId != null) return false;
        return tmallShopId != null ? tmallShopId.equals(goodsBean.tmallShopId) : goodsBean.tmallShopId == null;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals, in the same order, using 0 for null, so equal
        // beans always produce equal hashes. Any change to the set of fields in one method must be
        // made in the other as well.
        int result = goodsName != null ? goodsName.hashCode() : 0;
        result = 31 * result + (localItemId != null ? localItemId.hashCode() : 0);
        result = 31 * result + (tmallShopId != null ? tmallShopId.hashCode() : 0);
        return result;
    }
}
