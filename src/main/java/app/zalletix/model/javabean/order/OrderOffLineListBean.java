/*
 * Turns a page of store orders into flat rows for a list that shows each order as a head row, one
 * row per goods item and a foot row. expandMore walks storeOrderList in order and calls the three
 * clone methods. Each clone method builds a new OrderOffLineBean tagged with a row type (1 head, 2
 * item, 3 foot) and the source order's recordId, so every row can be traced to its order.
 */
package app.zalletix.model.javabean.order;

import com.sylarix.androidframe.customView.topListEndView.HeadListFootBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店订单列表
 */

public class OrderOffLineListBean extends HeadListFootBean<OrderOffLineBean> {

    private int total;

    private ArrayList<OrderOffLineBean> storeOrderList;
    public ArrayList<OrderOffLineBean> getStoreOrderList() {
        return storeOrderList;
    }

    public void setStoreOrderList(ArrayList<OrderOffLineBean> storeOrderList) {
        this.storeOrderList = storeOrderList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public List<OrderOffLineBean> expandMore() {
        // Two orders with 3 and 0 goods items yield 5 + 2 = 7 rows: head, three items, foot, then
        // head, foot. A null item array gets the same head and foot rows as an empty one.
        List<OrderOffLineBean> orderBeanList = new ArrayList<>();
        for (int i = 0; i < storeOrderList.size(); i++) {
            OrderOffLineBean orderBean = storeOrderList.get(i);
            //头部
            orderBeanList.add(cloneHead(orderBean));
            //中间部分
            if (orderBean.getItemList() != null) {
                for (int j = 0; j < orderBean.getItemList().length; j++) {

                    orderBeanList.add(cloneListItem(orderBean, j));
                }
            }
            //底部
            orderBeanList.add(cloneFoot(orderBean));

        }
        return orderBeanList;
    }
    @Override
    public OrderOffLineBean cloneHead(OrderOffLineBean orderBean) {
        OrderOffLineBean cloneOrderBean = new OrderOffLineBean();

        cloneOrderBean.setStoreName(orderBean.getStoreName());
        cloneOrderBean.setTime(orderBean.getTime());
        // Only the first goods item is copied into the head row, and only when the array has at
        // least one entry; otherwise the head row's item list stays unset.
        if (orderBean.getItemList() != null && orderBean.getItemList().length > 0) {
            OrderOffLineGoodsBean[] goodsBean = new OrderOffLineGoodsBean[]{orderBean.getItemList()[0]};
            cloneOrderBean.setItemList(goodsBean);
        }
        cloneOrderBean.setRecordId(orderBean.getRecordId());
        cloneOrderBean.setMultiItemType(1);
        return cloneOrderBean;
    }

    @Override
    public OrderOffLineBean cloneListItem(OrderOffLineBean orderBean, int index) {
        OrderOffLineBean cloneOrderBean = new OrderOffLineBean();

        // index must lie within the order's item array; expandMore only passes 0 through length
        // minus 1.
        OrderOffLineGoodsBean[] goodsBean = new OrderOffLineGoodsBean[]{orderBean.getItemList()[index]};
        cloneOrderBean.setItemList(goodsBean);
        cloneOrderBean.setRecordId(orderBean.getRecordId());
        cloneOrderBean.setMultiItemType(2);
        return cloneOrderBean;
    }

    @Override
    public OrderOffLineBean cloneFoot(OrderOffLineBean orderBean) {
        OrderOffLineBean cloneOrderBean = new OrderOffLineBean();

        // Copies the order's consumption money back through the String setter via String.valueOf.
        cloneOrderBean.setConsumpMoney(String.valueOf(orderBean.getConsumpMoney()));
        if (orderBean.getItemList() != null && orderBean.getItemList().length > 0) {
            OrderOffLineGoodsBean[] goodsBean = new OrderOffLineGoodsBean[]{orderBean.getItemList()[0]};
            cloneOrderBean.setItemList(goodsBean);
        }
        cloneOrderBean.setRecordId(orderBean.getRecordId());
        cloneOrderBean.setMultiItemType(3);
        return cloneOrderBean;
    }
}
