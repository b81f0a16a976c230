/*
 * Expands a page of orders into the flat row list a head/list/foot view shows, treating every
 * order the same way. cloneHead builds a type 1 header row, cloneListItem builds a type 2 row per
 * goods entry, and cloneFoot turns the original order into the type 3 footer. Goods come as an
 * array here, so counts use length. The page also carries a total and a return/refund count, which
 * is kept as text and parsed on read.
 */
package app.zalletix.model.javabean.order;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.customView.topListEndView.HeadListFootBean;

import java.util.ArrayList;
import java.util.List;

public class OrderListBean extends HeadListFootBean<OrderBean> {
	/**
	 * expandMore reads this with no null check, so it must be set first.
	 */
	private ArrayList<OrderBean> orderList;
	private int total;
	private String returnOrRefundTotal; //系统退货/退款商品数量

	public ArrayList<OrderBean> getOrderList() {
		return orderList;
	}

	public void setOrderList(ArrayList<OrderBean> orderList) {
		this.orderList = orderList;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getReturnOrRefundTotal() {
		// Parsed through BaseParser on every call; the raw text is never exposed.
		return BaseParser.parseInt(returnOrRefundTotal);
	}

	public void setReturnOrRefundTotal(String returnOrRefundTotal) {
		this.returnOrRefundTotal = returnOrRefundTotal;
	}

	@Override
	public List<OrderBean> expandMore() {
		List<OrderBean> orderBeanList = new ArrayList<>();
		// An order with two goods yields head, goods, goods, foot. A null item array gives head
		// and foot only.
		for (int i = 0; i < orderList.size(); i++) {
			OrderBean orderBean = orderList.get(i);
			orderBeanList.add(cloneHead(orderBean));
			if (orderBean.getItemList() != null) {
				for (int j = 0; j < orderBean.getItemList().length; j++) {
					orderBeanList.add(cloneListItem(orderBean, j));
				}
			}
			orderBeanList.add(cloneFoot(orderBean));
		}
		return orderBeanList;
	}

	@Override
	public OrderBean cloneHead(OrderBean orderBean) {
		OrderBean newBean = new OrderBean();
		newBean.setOrderStatus(String.valueOf(orderBean.getOrderStatus()));
		newBean.setTmallShopName(orderBean.getTmallShopName());
		newBean.setStoreName(orderBean.getStoreName());
		newBean.setSendTime(orderBean.getSendTime());
		newBean.setIsGroupOrder(orderBean.getIsGroupOrder());
		newBean.setIsScanPurchaseOrder(orderBean.getIsScanPurchaseOrder());
		newBean.setTid(orderBean.getTid());
		newBean.setStatus(orderBean.getStatus());
		newBean.setGoodsId(orderBean.getGoodsId());
		newBean.setMoneyId(orderBean.getMoneyId());
		// The + "" concatenation turns the value into its text form for the setter.
		newBean.setDeliveryType(orderBean.getDeliveryType() + "");
		newBean.setQuickDeliveryStatus(orderBean.getQuickDeliveryStatus()+"");
		newBean.setQuickDeliveryStatusLabel(orderBean.getQuickDeliveryStatusLabel());
		newBean.setIsCateringOrder(orderBean.getIsCateringOrder());
		newBean.setRefundStatus(orderBean.getRefundStatus()+"");
		newBean.setReturnGoodsStatus(orderBean.getReturnGoodsStatus()+"");
		newBean.setCityDeliveryStatusTips(orderBean.getCityDeliveryStatusTips());
		newBean.setMultiItemType(1);
		return newBean;
	}

	@Override
	public OrderBean cloneListItem(OrderBean orderBean, int index) {
		OrderBean newBean = new OrderBean();
		newBean.setMultiItemType(2);
		// Each goods row gets a one-element array holding only the goods at index, so each row
		// carries exactly one item.
		OrderGoodsBean[] orderGoodsBeans = { orderBean.getItemList()[index] };
		newBean.setItemList(orderGoodsBeans);
		newBean.setIsIntegralOrder(String.valueOf(orderBean.getIsIntegralOrder()));
		newBean.setSendTime(orderBean.getSendTime());
		newBean.setOrderExplain(orderBean.getOrderExplain());
		newBean.setTid(orderBean.getTid());
		newBean.setGoodsId(orderBean.getGoodsId());
		newBean.setMoneyId(orderBean.getMoneyId());
		// Boolean flags are passed on as the strings "1" or "0".
		newBean.setIsGiftOrder(orderBean.isGiftOrder() ? "1" : "0");
        newBean.setIsCardOrder(orderBean.isCardOrder() ? "1" : "0");
		newBean.setIsCateringOrder(orderBean.getIsCateringOrder());
		// With two goods, only the row for index 1 is marked as the last one.
		if (index == (orderBean.getItemList().length - 1)) {
			newBean.setLastGoodsInList(true);
		}
		return newBean;
	}

	@Override
	public OrderBean cloneFoot(OrderBean orderBean) {
		// Reuses the bean stored in orderList, so its layout type stays 3 after expansion.
		orderBean.setMultiItemType(3);
		return orderBean;
	}

}
