/*
 * Holds one goods line of a store order: title, image, prices, quantity, identifiers and
 * processing details. Prices, quantity and store id keep the raw strings they were set with and
 * are parsed only when read, so the numeric getters and the ¥ text getters reflect the latest
 * setter call. The two price text getters share one two-decimal DecimalFormat, which is rebuilt
 * after deserialization.
 */
package app.zalletix.model.javabean.order;

import app.zalletix.core.App;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class OrderOffLineGoodsBean implements Serializable{
	private String title;
	private String productPrice;
	private String picPath;
	private String originalPrice;
	private String num;
	private String itemNum;
	private String processingItemName;
	private String processingFee;
	private ArrayList<OrderProcessingBean> orderProcessingDetailList;
	private String itemOrderId;
	private String localItemId;
	private String productSKU;
	private String storeId;
	private String discountTag;

	/**
	 * Transient, so Java serialization skips it; without readObject recreating it, a deserialized
	 * bean would hold null here and the price text getters would fail. The pattern pads to two
	 * decimals: 12.5 gives "12.50" and 3 gives "3.00".
	 */
	private transient DecimalFormat df = new DecimalFormat("0.00");

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Restores the non-transient fields first; the formatter has to be rebuilt afterwards
		// because defaultReadObject leaves transient fields at their default null.
		in.defaultReadObject();
		df = new DecimalFormat("0.00");
	}

	public String getProcessingFee() {
		return processingFee;
	}

	public void setProcessingFee(String processingFee) {
		this.processingFee = processingFee;
	}

	public ArrayList<OrderProcessingBean> getOrderProcessingDetailList() {
		return orderProcessingDetailList;
	}

	public void setOrderProcessingDetailList(ArrayList<OrderProcessingBean> orderProcessingDetailList) {
		this.orderProcessingDetailList = orderProcessingDetailList;
	}

	public String getProcessingItemName() {
		return processingItemName;
	}

	public void setProcessingItemName(String processingItemName) {
		this.processingItemName = processingItemName;
	}

	public String getItemNum() {
		return itemNum;
	}

	public void setItemNum(String itemNum) {
		this.itemNum = itemNum;
	}

	public double getOriginalPrice() {
		return BaseParser.parseDouble(originalPrice);
	}

	public String getOriginalPriceText() {
		// Parses originalPrice through getOriginalPrice and then formats it, so a stored "9.9"
		// becomes "¥9.90".
		return "¥" + df.format(getOriginalPrice());
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public String getItemOrderId() {
		return itemOrderId;
	}

	public void setItemOrderId(String itemOrderId) {
		this.itemOrderId = itemOrderId;
	}

	public String getPicPath(int size) {

		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
		// The field ends up holding what PictureSpaceCenter.getHandledUrl returns for this path
		// and the app context, replacing the raw path assigned just before; getPicPath returns
		// this processed value.
		this.picPath = PictureSpaceCenter.getHandledUrl(App.getContext(), picPath, 200);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLocalItemId() {
		return localItemId;
	}

	public void setLocalItemId(String localItemId) {
		this.localItemId = localItemId;
	}

	public String getProductSKU() {
		return productSKU;
	}

	public void setProductSKU(String productSKU) {
		this.productSKU = productSKU;
	}

	public double getProductPrice() {
		return BaseParser.parseDouble(productPrice);
	}

	public String getProductPriceText() {
		return "¥" + df.format(getProductPrice());
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public int getNum() {
		return BaseParser.parseInt(num);
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getStoreId() {
		return storeId;
	}

	/**
	 * Parses the same storeId string that getStoreId returns unchanged.
	 */
	public int getStoreIdInInt(){
		return BaseParser.parseInt(storeId);
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getDiscountTag() {
		return discountTag;
	}

	public void setDiscountTag(String discountTag) {
		this.discountTag = discountTag;
	}
}
