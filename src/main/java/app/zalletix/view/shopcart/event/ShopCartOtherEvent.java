/*
 * Carries an int type code plus a number, with setNum allowing chained construction.
 */
package app.zalletix.view.shopcart.event;

public class ShopCartOtherEvent {

	/**
	 * 刷新数据
	 */
	public static final int REFRESH_DATA = 0;
	/**
	 * 刷新当前数据
	 */
	public static final int REFRESH_SHOP_CART_VIEW_NUM = 0;


	/**
	 * Defaults to 0, which is the type an instance made with the no-arg constructor reports.
	 */
	private int mType = 0;

	private int mNum;

	public ShopCartOtherEvent() {
	}

	public ShopCartOtherEvent(int type) {
		mType = type;
	}

	public int getType() {
		return mType;
	}

	public int getNum() {
		return mNum;
	}

	/**
	 * Returns this, as in new ShopCartOtherEvent(type).setNum(5).
	 */
	public ShopCartOtherEvent setNum(int num) {
		mNum = num;
		return this;
	}

}
