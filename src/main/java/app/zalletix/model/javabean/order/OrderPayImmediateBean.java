/*
 * Carries a tip text and a list of gift goods for an order payment.
 */
package app.zalletix.model.javabean.order;

import java.util.ArrayList;

public class OrderPayImmediateBean{
	private String giftTips;
	private ArrayList<OrderGoodsBean> giftItemList;

	public String getGiftTips() {
		return giftTips;
	}

	public void setGiftTips(String giftTips) {
		this.giftTips = giftTips;
	}

	public ArrayList<OrderGoodsBean> getGiftItemList() {
		return giftItemList;
	}

	public void setGiftItemList(ArrayList<OrderGoodsBean> giftItemList) {
		this.giftItemList = giftItemList;
	}

	/**
	 * Overwrites both fields with fixed values, one tip and a fresh list of five identically
	 * filled gift entries with price 22.00 and quantity 1, and returns this so it can be chained
	 * after the constructor.
	 */
	public OrderPayImmediateBean createTest() {
		giftTips = "以下赠品可能无法获得，是否继续支付订单？";
		giftItemList = new ArrayList<>();
		for (int i = 0; i < 5; i++) {
			OrderGoodsBean goodsBean = new OrderGoodsBean();
			goodsBean.setTitle("【香港直邮】韩国A.by bom 超能婴儿金盏花面膜夜间修护面膜 5片/盒");
			goodsBean.setPicPath("http://media.example/test/2018711165347bd6e6f49-b6dc-4966-a6d5-311a553d078f.jpg");
			goodsBean.setLocalItemId("483267");
			goodsBean.setProductPrice("22.00");
			goodsBean.setItemOrderId("123456");
			goodsBean.setNum("1");
			giftItemList.add(goodsBean);
		}
		return this;
	}
}
