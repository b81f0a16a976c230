/*
 * Reads and rewrites the selection state of a shopping cart that is held as shops, each holding
 * activity groups, each holding goods. Most methods act only on shops whose trade type is at most
 * 3 or exactly 11. saveSelectGoods copies the selection into a SparseArray keyed by the parsed
 * cart-item id. showSelectGoods or generateSelectIdList can later push that selection back onto
 * freshly loaded beans, so these calls must share the same array. Selected ids become comma lists
 * or a JSON body, and amount texts from a separate bean are merged onto the activity groups.
 */
package app.zalletix.view.shopcart;

import android.util.SparseArray;

import app.zalletix.model.javabean.shopcart.ShopCartActivityBean;
import app.zalletix.model.javabean.shopcart.ShopCartAmountActivityBean;
import app.zalletix.model.javabean.shopcart.ShopCartAmountRequestBean;
import app.zalletix.model.javabean.shopcart.ShopCartBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.model.javabean.shopcart.ShopCartRequestBean;
import app.zalletix.model.javabean.shopcart.ShopCartSubmitBean;

import com.alibaba.fastjson.JSON;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopCartDataModel {

    private static final String TAG = "ShopCartDataModel";

    private ShopCartDataModel(){}

    /**
     * Holder idiom: the instance is built when SingletonHolder is first loaded, on the first call,
     * and JVM class initialization makes that creation happen once.
     */
    public static ShopCartDataModel getInstance(){
        return SingletonHolder.singleton;
    }

    static class SingletonHolder{
        private static ShopCartDataModel singleton = new ShopCartDataModel();
    }

    /**
     * Returns true as soon as one goods item in a shop of trade type at most 3, or 11, is
     * selected; other shops are skipped even if their goods are marked.
     */
    public boolean hasSelectItem(List<ShopCartBean> cartBeanList){
        for (ShopCartBean shopCartBean : cartBeanList) {
            if (shopCartBean.getCartItemTradeType() <= 3 || shopCartBean.getCartItemTradeType()==11){
                for (ShopCartActivityBean cartActivityBean : shopCartBean.getCartActivityItemList()) {
                    for (ShopCartGoodsBean goodsBean : cartActivityBean.getCartItemList()) {
                        if (goodsBean.getIsSelected())return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Unlike the list version, this does not check the trade type, so any shop passed in is
     * scanned.
     */
    public boolean hasSelectItem(ShopCartBean shopCartBean){
        for (ShopCartActivityBean cartActivityBean : shopCartBean.getCartActivityItemList()) {
            for (ShopCartGoodsBean goodsBean : cartActivityBean.getCartItemList()) {
                if (goodsBean.getIsSelected())return true;
            }
        }
        return false;
    }


    /**
     * Only checks whether a shop with a selectable trade type exists, not whether it holds goods;
     * a null bean gives false.
     */
    public boolean hasEffectiveGoods(ShopCartRequestBean shopCartRequestBean){
        if (shopCartRequestBean!=null){
            List<ShopCartBean> shopCartBeanList = shopCartRequestBean.getShoppingCartList();
            if (!ListUtils.isEmpty(shopCartBeanList)){
                for (ShopCartBean shopCartBean : shopCartBeanList) {
                    if (shopCartBean.getCartItemTradeType() <= 3 || shopCartBean.getCartItemTradeType()==11){
                        return true;
                    }
                }
            }
        }
        return false;
    }



    /**
     * 当商店下的活动种类的选中状态发生变化时，让这个list的数据中所有的item(左侧选择框)选中状态可以跟随变化
     *
     * @param isCheck  是否将这个list中的商品全部设置为check
     * @param shopCartBean
     */
    public void setListItmeCheckStatus( boolean isCheck,ShopCartBean shopCartBean) {
        // Every goods item gets "1" or "0". The shop's all-selected flag is written inside the
        // group loop, so a shop with no activity groups keeps its old flag.
        for (ShopCartActivityBean cartActivityBean : shopCartBean.getCartActivityItemList()) {
            for (ShopCartGoodsBean goodsBean : cartActivityBean.getCartItemList()) {
                goodsBean.setIsSelected(isCheck?"1":"0");
            }
            shopCartBean.setAllSelected(isCheck);
        }
    }

    /**
     * 将数据列表中所有的格式为商店-》商店活动大类-》商品(左侧选择)这种结构的数据，将他们的check全部设置为指定状态
     *
     * @param ischeck
     */
    public void toggleSelectAllGoods(boolean ischeck, List<ShopCartBean> shopCartBeans) {
        // 全选
        if (!ListUtils.isEmpty(shopCartBeans)) {
            // Shops outside the selectable trade types keep their goods' states untouched.
            for (ShopCartBean shopCartBean : shopCartBeans) {
                if (shopCartBean.getCartItemTradeType() <= 3 || shopCartBean.getCartItemTradeType()==11){
                    setListItmeCheckStatus(ischeck,shopCartBean);
                }
            }
        }
    }

    /**
     * Only adds entries and never removes them, so goods that were deselected stay in the array
     * unless it is cleared first. The key is the parsed id and the value is the raw id string, so
     * id "25" is stored as 25 -> "25", and a repeat just overwrites itself.
     */
    public void saveSelectGoods(List<ShopCartBean> shopCartBeans, SparseArray<String> SPARSE_ALL_CHECKBOX) {
        if (!ListUtils.isEmpty(shopCartBeans)) {
            for (ShopCartBean shopCartBean : shopCartBeans) {
                if (shopCartBean.getCartItemTradeType() <= 3 || shopCartBean.getCartItemTradeType()==11){
                    for (ShopCartActivityBean cartActivityBean : shopCartBean.getCartActivityItemList()) {
                        for (ShopCartGoodsBean goodsBean : cartActivityBean.getCartItemList()) {
                            if (goodsBean.getIsSelected()) {
                                SPARSE_ALL_CHECKBOX.put(BaseParser.parseInt(goodsBean.getItemCartId()), goodsBean.getItemCartId());
                            }
                        }
                    }
                }
            }
        }
    }

    public void showSelectGoods(List<ShopCartBean> shopCartBeans, SparseArray<String> SPARSE_ALL_CHECKBOX) {
        if (!ListUtils.isEmpty(shopCartBeans)) {
            for (ShopCartBean shopCartBean : shopCartBeans) {
                if (shopCartBean.getCartItemTradeType() <= 3 || shopCartBean.getCartItemTradeType()==11){
                    for (ShopCartActivityBean cartActivityBean : shopCartBean.getCartActivityItemList()) {
                        for (ShopCartGoodsBean goodsBean : cartActivityBean.getCartItemList()) {
                            // A missing key yields the default "", which deselects the item. Goods
                            // absent from the record therefore end up unselected rather than
                            // keeping their old state.
                            String value = SPARSE_ALL_CHECKBOX.get(BaseParser.parseInt(goodsBean.getItemCartId()), "");
                            if (!StringUtils.isEmpty(value)) {
                                goodsBean.setIsSelected("1");
                            } else {
                                goodsBean.setIsSelected("0");
                            }
                        }
                    }
                    // Recomputed after restoring, so the shop checkbox matches its goods.
                    boolean isAllCheck = hasItemFullCheck(shopCartBean);
                    shopCartBean.setAllSelected(isAllCheck);
                }
            }
        }
    }

    /**
     * Single-shop form of the list version, with the same trade-type filter and the same add-only
     * behaviour.
     */
    public void saveSelectGoods(ShopCartBean shopCartBean, SparseArray<String> SPARSE_ALL_CHECKBOX) {
        if (shopCartBean.getCartItemTradeType() <= 3 || shopCartBean.getCartItemTradeType()==11){
            for (ShopCartActivityBean cartActivityBean : shopCartBean.getCartActivityItemList()) {
                for (ShopCartGoodsBean goodsBean : cartActivityBean.getCartItemList()) {
                    if (goodsBean.getIsSelected()) {
                        SPARSE_ALL_CHECKBOX.put(BaseParser.parseInt(goodsBean.getItemCartId()), goodsBean.getItemCartId());
                    }
                }
            }
        }
    }

    /**
     * 找出所有的选中的id list,在当前购物车数据基础上
     *
     * @param shopCartRequestBean
     * @return id list,比如a，b，c...n
     */
    public String generateSelectedGoodsIdFromAllToDel(ShopCartRequestBean shopCartRequestBean) {
        StringBuilder sb = new StringBuilder();
        for (ShopCartBean shopCartBean : shopCartRequestBean.getShoppingCartList()) {
            if (shopCartBean.getCartItemTradeType() <= 3 || shopCartBean.getCartItemTradeType()==11){
                List<ShopCartActivityBean> cartActivityBeanList = shopCartBean.getCartActivityItemList();
                for (ShopCartActivityBean cartActivityBean : cartActivityBeanList) {
                    for (ShopCartGoodsBean cartGoodsBean : cartActivityBean.getCartItemList()) {
                        if (cartGoodsBean.getIsSelected()) {
                            sb.append(cartGoodsBean.getItemCartId() + ",");
                        }
                    }
                }
            }
        }
        // Drops the trailing comma: selected ids 12 and 15 build "12,15," and return "12,15"; with
        // no selection the result is "".
        return !StringUtils.isEmpty(sb.toString()) ? sb.toString().substring(0, sb.toString().length() - 1) : "";
    }

    public String generateSelectedGoodsIdToDel(ShopCartBean shopCartBean) {
        StringBuilder sb = new StringBuilder();

            // No trade-type filter here. An empty activity list, like a shop with nothing
            // selected, yields "".
            List<ShopCartActivityBean> cartActivityBeanList = shopCartBean.getCartActivityItemList();
            if (!ListUtils.isEmpty(cartActivityBeanList)) {
                for (ShopCartActivityBean cartActivityBean : cartActivityBeanList) {
                    for (ShopCartGoodsBean cartGoodsBean : cartActivityBean.getCartItemList()) {
                        if (cartGoodsBean.getIsSelected()) {
                            sb.append(cartGoodsBean.getItemCartId() + ",");
                        }
                    }
                }
            }
        return !StringUtils.isEmpty(sb.toString()) ? sb.toString().substring(0, sb.toString().length() - 1) : "";
    }

    /**
     * Collects every goods id in the shop whatever its selection state, in the same comma-joined
     * format.
     */
    public String generateExceptionGoodsIds(ShopCartBean shopCartBean) {
        StringBuilder sb = new StringBuilder();
        for (ShopCartActivityBean cartActivityBean : shopCartBean.getCartActivityItemList()) {
            for (ShopCartGoodsBean cartGoodsBean : cartActivityBean.getCartItemList()) {
                sb.append(cartGoodsBean.getItemCartId() + ",");
            }
        }
        return !StringUtils.isEmpty(sb.toString()) ? sb.toString().substring(0, sb.toString().length() - 1) : "";
    }

    public boolean hasItemFullCheck(List<ShopCartBean> shopCartBeans) {
        // An empty list yields false. A non-empty list with no selectable shop yields true,
        // because flag starts true. The first selectable shop with an unselected item ends the
        // scan with false.
        boolean flag = true;
        if (!ListUtils.isEmpty(shopCartBeans)) {
            for (ShopCartBean shopCartBean : shopCartBeans) {
                if (shopCartBean.getCartItemTradeType() <= 3 || shopCartBean.getCartItemTradeType()==11){
                    flag = hasItemFullCheck(shopCartBean);
                    if (!flag)
                        return flag;
                }
            }
            return flag;
        }
        return false;
    }

    //在该商店大类所有的活动类别也全部选中
    public boolean hasItemFullCheck( ShopCartBean shopCartBean) {
        // A selectable shop with no goods counts as fully checked, while every other trade type
        // gives false.
        boolean flag = true;
        if (shopCartBean.getCartItemTradeType() <= 3 || shopCartBean.getCartItemTradeType()==11){
            for (ShopCartActivityBean cartActivityBean : shopCartBean.getCartActivityItemList()) {
                for (ShopCartGoodsBean goodsBean : cartActivityBean.getCartItemList()) {
                    if (!goodsBean.getIsSelected()) {
                        flag = false;
                        // The break leaves only the inner loop, so later groups are still scanned.
                        // Because flag is already false, the result does not change.
                        break;
                    }
                }
            }
        }else {
            flag = false;
        }
        return flag;
    }




    public ShopCartBean setAmountBean(ShopCartBean shopCartBean) {
        if (shopCartBean.getAmountBean() != null){
            ShopCartAmountRequestBean shopCartAmountRequestBean = shopCartBean.getAmountBean();
            // Amount groups are indexed by parsed type id, so each cart group finds its texts in
            // one lookup; if two amount groups share an id, only the later one is kept.
            SparseArray<ShopCartAmountActivityBean> sparseArray = new SparseArray<>();
            for (ShopCartAmountActivityBean shopCartAmountActivityBean : shopCartAmountRequestBean.getCartActivityItemList()) {
                sparseArray.put(BaseParser.parseInt(shopCartAmountActivityBean.getCartActivityItemTypeId()),shopCartAmountActivityBean);
            }
            // The amount bean's group list is detached once indexed; the SparseArray still holds
            // the references for the lookups below.
            shopCartAmountRequestBean.setCartActivityItemList(null);
            List<ShopCartActivityBean> shopCartActivityBeans = shopCartBean.getCartActivityItemList();
            for (ShopCartActivityBean shopCartActivityBean : shopCartActivityBeans) {
                ShopCartAmountActivityBean shopCartAmountActivityBean = sparseArray.get(BaseParser.parseInt(shopCartActivityBean.getCartActivityItemTypeId()));
                if (shopCartAmountActivityBean != null){
                    shopCartActivityBean.setAmountActivityItemTitle(shopCartAmountActivityBean.getCartActivityItemTitle());
                    shopCartActivityBean.setAmountActivityItemSubTitle(shopCartAmountActivityBean.getCartActivityItemSubTitle());
                    shopCartActivityBean.setAmountActivityItemTips(shopCartAmountActivityBean.getCartActivityItemTips());
                }else {
                    shopCartActivityBean.setAmountActivityItemTitle("");
                    shopCartActivityBean.setAmountActivityItemSubTitle("");
                    shopCartActivityBean.setAmountActivityItemTips("");
                }
            }
        }
        return shopCartBean;
    }

    /**
     * Clears the amount bean and every group's amount texts, which undoes setAmountBean's merge.
     */
    public void cleanAmountData(ShopCartBean shopCartBeanList) {
        shopCartBeanList.setAmountBean(null);
        List<ShopCartActivityBean> list = shopCartBeanList.getCartActivityItemList();
        for (ShopCartActivityBean shopCartActivityBean : list) {
            shopCartActivityBean.setAmountActivityItemTitle("");
            shopCartActivityBean.setAmountActivityItemSubTitle("");
            shopCartActivityBean.setAmountActivityItemTips("");
        }
    }

    public List<ShopCartGoodsBean> generateSelectCartItemList(ShopCartBean shopCartBean) {
        List<ShopCartGoodsBean> list = new ArrayList<ShopCartGoodsBean>();
        for (ShopCartActivityBean cartActivityBean : shopCartBean.getCartActivityItemList()) {
            for (ShopCartGoodsBean goodsBean : cartActivityBean.getCartItemList()) {
                if (goodsBean.getIsSelected()) {
                    // The list holds references to the goods beans themselves, so changing an
                    // entry changes the cart data.
                    list.add(goodsBean);
                }
            }
        }
        return list;
    }

    public String generateSelectIdList(ShopCartBean shopCartBean) {
        // With a null record, each goods item's own isSelected flag decides, and isChangeData has
        // no effect.
        return generateSelectIdList(shopCartBean,null,true);
    }

    public String generateSelectIdList(ShopCartBean shopCartBean, SparseArray<String>SPARSE_ALL_CHECKBOX) {
        // Defaults isChangeData to true, so ids found in the record also mark their goods as
        // selected.
        return generateSelectIdList(shopCartBean,SPARSE_ALL_CHECKBOX,true);
    }

    /**
     * @param shopCartBean
     * @param SPARSE_ALL_CHECKBOX
     * @param isChangeData 是否将未处于已选取状态的数据设置为已选状态,false表示不改变数据对象;true则相反
     * @return
     */
    public String generateSelectIdList(ShopCartBean shopCartBean, SparseArray<String>SPARSE_ALL_CHECKBOX,boolean isChangeData) {
        String selectIds = "";
        if (shopCartBean != null) {
            ShopCartSubmitBean shopCartSubmitBean = new ShopCartSubmitBean();
            List<ShopCartSubmitBean.ItemCartId> list = new ArrayList<ShopCartSubmitBean.ItemCartId>();
            for (ShopCartActivityBean cartActivityBean : shopCartBean.getCartActivityItemList()) {
                for (ShopCartGoodsBean goodsBean : cartActivityBean.getCartItemList()) {
                    if (SPARSE_ALL_CHECKBOX == null){
                        //未传入选中记录时，按商品当前的选中状态收集
                        if (goodsBean.getIsSelected()) {
                            // ItemCartId is an inner class and needs an enclosing instance, so a
                            // fresh ShopCartSubmitBean is created for each id just to construct
                            // it.
                            ShopCartSubmitBean.ItemCartId itemCartId = new ShopCartSubmitBean().new ItemCartId();
                            itemCartId.setItemCartId(goodsBean.getItemCartId());
                            list.add(itemCartId);
                        }
                    }else {
                        //按传入的选中记录收集
                        int value = BaseParser.parseInt(goodsBean.getItemCartId());
                        String str = SPARSE_ALL_CHECKBOX.get(value, "");
                        if (!StringUtils.isEmpty(str)) {
                            ShopCartSubmitBean.ItemCartId itemCartId = new ShopCartSubmitBean().new ItemCartId();
                            itemCartId.setItemCartId(goodsBean.getItemCartId());
                            // This branch only sets goods to selected; goods missing from the
                            // record keep their current state.
                            if (isChangeData){
                                //同时把商品的选中状态设置为与选中记录一致
                                goodsBean.setIsSelected("1");
                            }
                            list.add(itemCartId);
                        }
                    }
                }
                // The same list is assigned again after each group. If the shop has no activity
                // groups, itemCartIds is never assigned.
                shopCartSubmitBean.setItemCartIds(list);
            }
            selectIds = JSON.toJSONString(shopCartSubmitBean);
            // When no id was collected, the result is "" rather than a JSON body with an empty
            // array.
            if(ListUtils.isEmpty(shopCartSubmitBean.getItemCartIds())){
                selectIds = "";
            }else if(selectIds.contains("itemCartIds")){
                // Renames the key, so {"itemCartIds":[...]} becomes {"ItemCartIds":[...]}. The
                // per-item itemCartId keys lack the trailing s and are left unchanged.
                selectIds = selectIds.replace("itemCartIds","ItemCartIds");
            }
        }
        return selectIds;
    }
}
