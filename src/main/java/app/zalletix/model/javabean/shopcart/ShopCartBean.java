/*
 * Describes one shopping cart group whose trade type is stored as a string but read back as an
 * int. getCartItemTradeType and getItemType parse the same stored string, so a group's list view
 * type is its trade type number itself. ShoppingCartBean, by contrast, maps trade types onto two
 * view kinds. The all-selected flag, amount bean, activity list and tax tips are plain held
 * values.
 */
package app.zalletix.model.javabean.shopcart;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.util.List;

public class ShopCartBean extends ShopCartBaseBean {

    private String cartItemTradeType;
    private String cartItemTradeTypeTitle;
    private List<ShopCartActivityBean> cartActivityItemList;
    private ShopCartAmountRequestBean amountBean;
    private String taxTips;
    private boolean isAllSelected;//是否全選
    public boolean isAllSelected() {
        return isAllSelected;
    }

    public void setAllSelected(boolean allSelected) {
        isAllSelected = allSelected;
    }


    /**
     * Parsing happens on every call while the stored value stays a string, so the setter and
     * getter take and return different types.
     */
    public int getCartItemTradeType() {
        return BaseParser.parseInt(cartItemTradeType);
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


    public List<ShopCartActivityBean> getCartActivityItemList() {
        return cartActivityItemList;
    }

    public void setCartActivityItemList(List<ShopCartActivityBean> cartActivityItemList) {
        this.cartActivityItemList = cartActivityItemList;
    }

    public ShopCartAmountRequestBean getAmountBean() {
        return amountBean;
    }

    public void setAmountBean(ShopCartAmountRequestBean amountBean) {
        this.amountBean = amountBean;
    }

    public String getTaxTips() {
        return taxTips;
    }

    public void setTaxTips(String taxTips) {
        this.taxTips = taxTips;
    }

    @Override
    public int getItemType() {
        return BaseParser.parseInt(cartItemTradeType);
    }

    /**
     * Equality and hashing come from ShopCartBaseBean; these overrides add nothing of their own.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
