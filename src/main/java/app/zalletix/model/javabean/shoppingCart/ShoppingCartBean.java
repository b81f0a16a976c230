/*
 * Describes one cart group for a list built on the BaseRecyclerViewAdapterHelper multi-item
 * adapter. It carries the trade type and title, tax tips, item count, amounts, saved amount, a
 * multi-buy tip, the group's activity items and a group-selected flag. getItemType turns the trade
 * type string into one of two view kinds, so the adapter draws groups of type 4 or 5 with the
 * exception layout and all others with the normal one. Counts and amounts are kept as strings
 * exactly as set, so any sum or comparison must parse them first.
 */
package app.zalletix.model.javabean.shoppingCart;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车bean
 */
public class ShoppingCartBean implements Serializable,MultiItemEntity {
    /**正常视图*/
    public final static int NORMAL_VIEW = 1;
    /**异常视图*/
    public final  static int EXCEPTION_VIEW = 2;
    /**购物车分组类型，4、5 显示为异常视图*/
    private String cartItemTradeType;
    /**购物车分组状态描述*/
    private String cartItemTradeTypeTitle;
    /**税费提示信息*/
    private String taxTips;
    /**分组商品总数量*/
    private String itemTotalNum;
    /**分组商品总金额*/
    private String itemTotalAmount;
    /**分组商品总税费*/
    private String taxAmount;
    /**分组商品应付金额*/
    private String totalAmount;
    /**节省金额*/
    private String saveAmount;
    /**购物车买多件提示语*/
    private String buyMultiItemTips;
    /**
     * When the bean is serialized, this list and each of its elements must also be Serializable,
     * or writing the bean throws NotSerializableException.
     */
    private List<CartActivityItemBean> cartActivityItemList;
    /**是否分组全选*/
    private boolean isItemSelected;

    public String getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(String saveAmount) {
        this.saveAmount = saveAmount;
    }

    /**
     * Matching uses exact string equality. "4" or "5" gives EXCEPTION_VIEW (2), while null, "04",
     * " 4" or any other value gives NORMAL_VIEW (1). A null type raises no exception because the
     * literal is the receiver of equals.
     */
    @Override
    public int getItemType() {
        if("4".equals(cartItemTradeType)||"5".equals(cartItemTradeType)){
            return EXCEPTION_VIEW;
        }else {
            return NORMAL_VIEW;
        }
    }
    public boolean isItemSelected() {
        return isItemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        isItemSelected = itemSelected;
    }

    /**
     * Returns the raw string, unlike ShopCartBean, whose getter of the same name parses it to an
     * int.
     */
    public String getCartItemTradeType() {
        return cartItemTradeType;
    }

    public void setCartItemTradeType(String cartItemTradeType) {
        this.cartItemTradeType = cartItemTradeType;
    }

    public String getCartItemTradeTypeTitle() {
        return cartItemTradeTypeTitle;
    }

    public void setCartItemTradeTypeTitle(String cartItemTradeTypeTitle) {
        this.cartItemTradeTypeTitle = cartItemTradeTypeTitle;
    }

    public String getTaxTips() {
        return taxTips;
    }

    public void setTaxTips(String taxTips) {
        this.taxTips = taxTips;
    }

    public String getItemTotalNum() {
        return itemTotalNum;
    }

    public void setItemTotalNum(String itemTotalNum) {
        this.itemTotalNum = itemTotalNum;
    }

    public String getItemTotalAmount() {
        return itemTotalAmount;
    }

    public void setItemTotalAmount(String itemTotalAmount) {
        this.itemTotalAmount = itemTotalAmount;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getBuyMultiItemTips() {
        return buyMultiItemTips;
    }

    public void setBuyMultiItemTips(String buyMultiItemTips) {
        this.buyMultiItemTips = buyMultiItemTips;
    }

    public List<CartActivityItemBean> getCartActivityItemList() {
        return cartActivityItemList;
    }

    public void setCartActivityItemList(List<CartActivityItemBean> cartActivityItemList) {
        this.cartActivityItemList = cartActivityItemList;
    }

    @Override
    public String toString() {
        // Includes every field, with strings quoted and the activity list printed through its
        // elements' toString, so null values show as 'null'.
        return "ShoppingCartBean{" +
                "cartItemTradeType='" + cartItemTradeType + '\'' +
                ", cartItemTradeTypeTitle='" + cartItemTradeTypeTitle + '\'' +
                ", taxTips='" + taxTips + '\'' +
                ", itemTotalNum='" + itemTotalNum + '\'' +
                ", itemTotalAmount='" + itemTotalAmount + '\'' +
                ", taxAmount='" + taxAmount + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", saveAmount='" + saveAmount + '\'' +
                ", buyMultiItemTips='" + buyMultiItemTips + '\'' +
                ", cartActivityItemList=" + cartActivityItemList +
                ", isItemSelected=" + isItemSelected +
                '}';
    }
}
