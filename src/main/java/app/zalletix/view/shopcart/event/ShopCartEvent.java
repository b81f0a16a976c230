/*
 * Describes a shop cart event whose payload is a Kv map. The int constants are event type codes,
 * and the String constants are key names for the map. Because getParams returns the Kv as
 * HashMap<Object, Object>, Kv must be a subtype of that map.
 */
package app.zalletix.view.shopcart.event;

import app.zalletix.utils.Kv;

import java.util.HashMap;

public class ShopCartEvent {

	public static final String EVENT_TYPE = "eventType";
	public static final int TYPE_RESET_SHOP_CART = 1;
	public static final int TYPE_RESET_SHOP_CART_LIST = 2;
	public static final int TYPE_RESET_SHOP_CART_FROM_HOME = 3;
	public static final int TYPE_RESET_SHOP_CART_LIST_FROM_HOME = 4;
	public static final int TYPE_SELF_CLAIM_SHOP_BACK = 6;
	public static final int TYPE_ADDRES_BACK = 9;//收货地址
	public static final int TYPE_NEXT_DAY_BACK = 10;
	public static final int TYPE_GO_HOME = 22;
	public static final int TYPE_REQUEST_HOME_CART_NUM = 23;//请求南北仓购物车的数量
	public static final int TYPE_CHANGE_HOME_CART_NUM = 24;//南北仓购物车数量变更


	public static final String deliveryAddressData = "deliveryAddressData";

	public static final String selfPickupData = "selfPickupData";

	public static final String status = "status";

	public static final String nexDayAddressType = "nexDayAddressType";

	//商品局部刷新参数
	public static final String itemCartId = "itemCartId";
	public static final String cartNum = "cartNum";
	public static final String goodsId = "goodsId";




	/**
	 * Stays null when the no-arg constructor is used and setParams is never called, and getParams
	 * then returns null.
	 */
	private Kv params;

	public ShopCartEvent(){
	}

	public ShopCartEvent(Kv params){
		this.params =params;
	}

	public HashMap<Object, Object> getParams() {
		return params;
	}

	/**
	 * Returns this, so calls can be chained, as in new ShopCartEvent().setParams(kv).
	 */
	public ShopCartEvent setParams(Kv params) {
		this.params = params;
		return this;
	}
}
