/*
 * Handles the add and remove buttons of a take-away goods list and turns them into cart changes
 * through a ProSkuDialogPresenter. The constructor registers this object as the presenter's dialog
 * and sku contract and as the sku dialog's listener, and init hands the click handler to the
 * adapter, so init must run before the row buttons respond. A plain item changes the cart
 * directly. An item with sku first fetches its sku info, which opens the dialog, and the dialog's
 * addCart then sends the chosen sku. Results come back through takeAwayCartResult or
 * addCartSuccess, which update the row last acted on and redraw the list.
 */
package app.zalletix.view.product.productMenu.takeAwayProduce;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import app.zalletix.R;
import app.zalletix.center.EventPostCenter;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.model.javabean.productDetail.NextDayAddressBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.presenter.productDetail.ProSkuContract;
import app.zalletix.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.presenter.productDetail.ProSkuDialogPresenter;
import app.zalletix.view.productDetail.NewProdetailSkuDialog;

import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;

import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class TakeAwayBuyingView implements NewProdetailSkuDialog.SkuOperationListener,
        ProSkuDialogContract, ProSkuContract {

    private Activity context;

    private TakeAwayGoodsAdapter takeAwayGoodsAdapter;

    private ProSkuDialogPresenter skuDialogPresenter;

    private NewProdetailSkuDialog skuDialog;

    /**
     * Row of the most recent button action. The result callbacks update this bean, so every action
     * path sets it before calling the presenter.
     */
    private TakeAwayGoodsBean takeAwayGoodsBean;

    /**
     * Region code found by skuGoodsAdding and copied onto the sku info in itemSkuInfo. It is null
     * when no local record matched.
     */
    private String regionCode;

    private String storeId;

    public TakeAwayBuyingView(Activity context, @NonNull TakeAwayGoodsAdapter takeAwayGoodsAdapter
            , String storeId) {
        this.context = context;
        this.takeAwayGoodsAdapter = takeAwayGoodsAdapter;
        this.storeId = storeId;
        skuDialogPresenter = new ProSkuDialogPresenter(context);
        skuDialogPresenter.setDialogContract(this);
        skuDialogPresenter.setSkuContract(this);
        skuDialog = new NewProdetailSkuDialog(context);
        skuDialog.setSkuOperationListener(this);
    }

    public void init() {
        takeAwayGoodsAdapter.setTakeAwayGoodsActionListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position;
            TakeAwayGoodsBean takeAwayGoodsBean;
            // The adapter tags each action button with its row position on every bind, and that
            // tag is read here to find the bean.
            position = (int) v.getTag(R.id.tag_position);
            takeAwayGoodsBean = takeAwayGoodsAdapter.getItem(position);
            switch (v.getId()) {
                case R.id.item_take_away_goods_to_shopcart_iv:
                    // Checks run in this order: a stock of 0 shows the under-stock toast before
                    // the sku check, so an item with sku and no stock never fetches sku info.
                    if (takeAwayGoodsBean.getStoreCount() == 0) {
                        ToastUtil.showToast(context, context.getString(R.string.under_stock));
                        return;
                    } else if (takeAwayGoodsBean.isHasSku()) {
                        skuGoodsAdding(v, takeAwayGoodsBean);
                    } else {
                        goodsAdding(v, takeAwayGoodsBean);
                    }
                    break;
                case R.id.item_take_away_goods_num_remove_iv:
                    // Removal stops at zero, and items with sku are refused with a tip to remove
                    // them from the cart instead.
                    if (takeAwayGoodsBean.getItemNum() <= 0) {
                        ToastUtil.showToast(context, context.getString(R.string.cannot_reduce_more));
                        return;
                    } else if (takeAwayGoodsBean.isHasSku()) {
                        ToastUtil.showToast(context, context.getString(R.string.mul_commodity_can_only_be_removed_from_cart_tip));
                        return;
                    } else {
                        goodsRemoving(v, takeAwayGoodsBean);
                    }
                    break;
                case R.id.item_take_away_goods_num_add_iv:
                    // For example, itemNum 3 with storeCount 3 shows the out-of-range toast, which
                    // matches the gray add icon the adapter draws in that case.
                    if (takeAwayGoodsBean.getItemNum() >= takeAwayGoodsBean.getStoreCount()) {
                        ToastUtil.showToast(context, context.getString(R.string.out_of_range));
                        return;
                    } else if (takeAwayGoodsBean.isHasSku()) {
                        skuGoodsAdding(v, takeAwayGoodsBean);
                    } else {
                        goodsAdding(v, takeAwayGoodsBean);
                    }
                    break;
            }
        }
    };

    private void goodsRemoving(View v, TakeAwayGoodsBean takeAwayGoodsBean) {
        this.takeAwayGoodsBean = takeAwayGoodsBean;
        // Same call as goodsAdding except that the fifth argument is 0 instead of 1.
        skuDialogPresenter.changeCartNum(String.valueOf(Constants.getCustomerId()), takeAwayGoodsBean.getLocalItemId(), "1"
                , "0", 0, "", 0, "", v);
    }

    private void goodsAdding(View v, TakeAwayGoodsBean takeAwayGoodsBean) {
        this.takeAwayGoodsBean = takeAwayGoodsBean;
        skuDialogPresenter.changeCartNum(String.valueOf(Constants.getCustomerId()), takeAwayGoodsBean.getLocalItemId(), "1"
                , "0", 1, "", 0, "", v);
    }

    private void skuGoodsAdding(View v, TakeAwayGoodsBean takeAwayGoodsBean) {
        this.takeAwayGoodsBean = takeAwayGoodsBean;
        // Looks up locally stored records whose proId is the item's id and keeps the first
        // record's region code. The presenter gets an empty string in place of a null or empty
        // code.
        List<NextDayAddressBean> proSkuInfoList = DataSupport.where("proId = ?", takeAwayGoodsBean.getLocalItemId()).find(NextDayAddressBean.class);
        if (proSkuInfoList != null && proSkuInfoList.size() != 0)
            regionCode = proSkuInfoList.get(0).getRegionCode();
        else
            regionCode = null;
        skuDialogPresenter.getItemSkuInfo(takeAwayGoodsBean.getLocalItemId(), "0", StringUtils.isEmpty(regionCode)
                ? "" : regionCode, "", v);
    }


    @Override
    public void addCart(Map<String, Object> selectValue, Button mBtnAddCart) {
        // All five keys must be present in selectValue, because toString is called on each value.
        // The fifth argument is 1, as in goodsAdding.
        skuDialogPresenter.changeCartNum(String.valueOf(Constants.getCustomerId()),
                selectValue.get("KEY_SELECT_PRO_ID").toString(),
                selectValue.get("ItemCount").toString(),
                selectValue.get("SkuId").toString(),
                1,
                selectValue.get("ProcessingId").toString(),
                0,
                selectValue.get("RegionCode").toString(),
                mBtnAddCart);
    }

    @Override
    public void buyNow(Map<String, Object> selectValue, Button mBtnOrdering) {

    }

    @Override
    public void getAreaListSuccess(String result) {

    }

    @Override
    public void getAreaListError() {

    }

    @Override
    public void contractError(int contractType, BaseAnalysis baseAnalysis, String contracTass) {
        switch (contractType) {
            default:
                break;
        }
    }

    @Override
    public void takeAwayCartResult(String localItemId, int itemNum, int sku) {
        EventPostCenter.getInstance().refreshShopCartList();
        // Sets the count reported back rather than adding to it. notifyDataSetChanged then redraws
        // the rows so the stepper shows the new number.
        takeAwayGoodsBean.setItemNum(Integer.toString(itemNum));
        takeAwayGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void buyResult(String status) {

    }

    @Override
    public void itemSkuInfo(ProSkuInfoBean proSkuInfoBean) {
        // The fetched sku info is checked for stock again, separately from the list's own count.
        if (proSkuInfoBean.getStoreCount() == 0) {
            ToastUtil.showToast(context, context.getString(R.string.under_stock));
            return;
        }
        List<DeliveryTypeBean> deliveryTypeList = proSkuInfoBean.getDeliveryTypeList();
        // An item whose only delivery type has business type "6" gets a toast instead of the
        // dialog.
        if (!ListUtils.isEmpty(deliveryTypeList) && deliveryTypeList.size() == 1 && "6".equals(deliveryTypeList.get(0).getDeliveryBusinessType())) {
            ToastUtil.showToast(context, context.getString(R.string.please_go_to_special_meal_place_orders));
            return;
        }
        // Copies the row's id and the region code saved by skuGoodsAdding onto the info, then
        // hands it to the dialog with operation type 0.
        proSkuInfoBean.setLocalItemId(takeAwayGoodsBean.getLocalItemId());
        proSkuInfoBean.setRegionCode(regionCode);
        skuDialog.setDataAndOperationType(proSkuInfoBean, 0);
        // show is skipped when the dialog is already open, so a repeated fetch only refreshes its
        // data.
        if (!skuDialog.isShowing()) {
            skuDialog.show();
        }
    }

    @Override
    public void addCartSuccess(int integer) {
        EventPostCenter.getInstance().refreshShopCartList();
        // Adds the returned amount to the current count; for example, itemNum 2 and integer 1
        // store "3".
        takeAwayGoodsBean.setItemNum(Integer.toString(takeAwayGoodsBean.getItemNum() + integer));
        takeAwayGoodsAdapter.notifyDataSetChanged();
    }
}
