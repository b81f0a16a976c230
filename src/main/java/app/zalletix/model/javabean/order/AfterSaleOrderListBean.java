/*
 * Turns a page of after-sale orders into the flat row list a head/list/foot view shows. expandMore
 * walks orderList and, for each order, asks cloneHead for a header row, cloneListItem for one row
 * per goods entry, then cloneFoot for a footer row. These rows are tagged with layout types 1, 2
 * and 3. Header and goods rows are new beans holding only the fields they need, while the footer
 * row is the original order bean itself.
 */
package app.zalletix.model.javabean.order;

import app.zalletix.model.javabean.storeService.ServiceOrderListBean;

import com.sylarix.androidframe.customView.topListEndView.HeadListFootBean;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleOrderListBean extends HeadListFootBean<ServiceOrderListBean.OrderItemBean> {

    /**
     * Must be set before expandMore runs, since expandMore reads it with no null check.
     */
    private ArrayList<ServiceOrderListBean.OrderItemBean> orderList;

    private int total;

    public ArrayList<ServiceOrderListBean.OrderItemBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(ArrayList<ServiceOrderListBean.OrderItemBean> orderList) {
        this.orderList = orderList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public List<ServiceOrderListBean.OrderItemBean> expandMore() {
        // Rows come out per order as head, goods, then foot. An order with three goods gives five
        // rows, and one with a null item list gives just head and foot.
        List<ServiceOrderListBean.OrderItemBean> orderBeanList = new ArrayList();
        for (int i = 0; i < orderList.size(); i++) {
            ServiceOrderListBean.OrderItemBean orderBean = orderList.get(i);
            orderBeanList.add(cloneHead(orderBean));
            if (orderBean.getItemList() != null) {
                for (int j = 0; j < orderBean.getItemList().size(); j++) {
                    orderBeanList.add(cloneListItem(orderBean, j));
                }
            }
            orderBeanList.add(cloneFoot(orderBean));
        }
        return orderBeanList;
    }

    @Override
    public ServiceOrderListBean.OrderItemBean cloneHead(ServiceOrderListBean.OrderItemBean orderBean) {
        ServiceOrderListBean.OrderItemBean newBean = new ServiceOrderListBean.OrderItemBean();
        newBean.setStoreName(orderBean.getStoreName());
        newBean.setTmallShopId(orderBean.getTmallShopId());
        newBean.setTmallShopName(orderBean.getTmallShopName());
        newBean.setCustomerId(orderBean.getCustomerId());
        newBean.setOrderStatus(String.valueOf(orderBean.getOrderStatus()));
        newBean.setOrderStatusTips(orderBean.getOrderStatusTips());
        newBean.setPayment(orderBean.getPayment());
        newBean.setPaymentTitle(orderBean.getPaymentTitle());
        newBean.setOrderId(orderBean.getOrderId());
        newBean.setMoneyId(orderBean.getMoneyId());
        newBean.setPayButtonTitle(orderBean.getPayButtonTitle());
        newBean.setPayButtonTextColor(orderBean.getPayButtonTextColor());
        newBean.setPayButtonBackgroundColor(orderBean.getPayButtonBackgroundColor());
        // Type 1 marks the header row.
        newBean.setMultiItemType(1);
        return newBean;
    }

    @Override
    public ServiceOrderListBean.OrderItemBean cloneListItem(ServiceOrderListBean.OrderItemBean orderBean, int index) {
        ServiceOrderListBean.OrderItemBean newBean = new ServiceOrderListBean.OrderItemBean();
        // Type 2 marks a goods row. Each one carries a one-entry item list that holds only the
        // goods at index.
        newBean.setMultiItemType(2);
        List<ServiceOrderListBean.OrderItemBean.OrderContentBean> orderGoodsBeans = new ArrayList<>();
        ServiceOrderListBean.OrderItemBean.OrderContentBean orderContentBean = orderBean.getItemList().get(index);
        orderGoodsBeans.add(orderContentBean);
        newBean.setItemList(orderGoodsBeans);
        // Order and money ids are copied so a goods row can be tied back to its order on its own.
        newBean.setOrderId(orderBean.getOrderId());
        newBean.setMoneyId(orderBean.getMoneyId());

        // With three goods, only the row for index 2 gets this flag set here.
        if (index == orderBean.getItemList().size() - 1) {
            newBean.setLastGoodsInList(true);
        }
        return newBean;

    }

    @Override
    public ServiceOrderListBean.OrderItemBean cloneFoot(ServiceOrderListBean.OrderItemBean orderBean) {
        // Changes the layout type on the bean held in orderList itself rather than on a copy, so
        // after expansion those entries report type 3.
        orderBean.setMultiItemType(3);
        return orderBean;
    }
}
