/*
 * Handles adding takeaway goods to the cart and removing them for rows of a list adapter. addNum
 * and removeNum check stock and count, remember the row position and goods, then change the cart
 * count directly or, for SKU goods, fetch SKU info and open the SKU dialog. Presenter callbacks
 * update the remembered goods' count and refresh only that row. Only one operation is tracked at a
 * time, so a newer tap replaces mPosition and mGoodsBean before an older result returns.
 */
package app.zalletix.view.product.productMenu.takeAwayProduce;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.zalletix.R;
import app.zalletix.center.EventPostCenter;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.model.javabean.productDetail.NextDayAddressBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.presenter.productDetail.ProSkuContract;
import app.zalletix.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.presenter.productDetail.ProSkuDialogPresenter;
import app.zalletix.view.productDetail.NewProdetailSkuDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;

import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class TakeAwayBuyingHelper implements NewProdetailSkuDialog.SkuOperationListener, ProSkuDialogContract, ProSkuContract {

    private BaseQuickAdapter        mAdapter;
    private Context                 mContext;
    private GoodsBean               mGoodsBean;
    private NewProdetailSkuDialog   mSkuDialog;
    private ProSkuDialogPresenter   mSkuDialogPresenter;

    /**
     * Row and goods of the latest accepted add or remove; the result callbacks write back to
     * these.
     */
    private int mPosition;
    private String mRegionCode;

    /**
     * Points the dialog and the presenter back at this helper, so dialog choices and server
     * results both arrive here.
     */
    public TakeAwayBuyingHelper(Activity context, BaseQuickAdapter adapter) {
        mContext = context;
        mAdapter = adapter;
        mSkuDialog = new NewProdetailSkuDialog(context);
        mSkuDialog.setSkuOperationListener(this);
        mSkuDialogPresenter = new ProSkuDialogPresenter(context);
        mSkuDialogPresenter.setDialogContract(this);
        mSkuDialogPresenter.setSkuContract(this);
    }

    /**
     * 增加商品
     */
    public void addNum(View v, int position, GoodsBean goodsBean) {
        if (goodsBean != null) {
            // Zero stock is reported separately from a full cart. For example, stock 3 with 3
            // already in the cart gets the out-of-range toast instead.
            if (goodsBean.getStoreCount() == 0) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.under_stock));
                return;
            }

            if (goodsBean.getItemNum() >= goodsBean.getStoreCount()) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.out_of_range));
            } else {
                mPosition = position;
                mGoodsBean = goodsBean;
                if (mGoodsBean.isHasSku()) {
                    skuGoodsAdding(v);
                } else {
                    goodsAdding(v);
                }
            }
        }
    }

    /**
     * 移除商品
     */
    public void removeNum(View v,  int position, GoodsBean goodsBean) {
        // Removal is refused at a count of zero and for SKU goods, so only plain goods are reduced
        // from the row.
        if (goodsBean.getItemNum() <= 0) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.cannot_reduce_more));
        } else if (goodsBean.isHasSku()) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.mul_commodity_can_only_be_removed_from_cart_tip));
        } else {
            mPosition = position;
            mGoodsBean = goodsBean;
            goodsRemoving(v);
        }
    }

    /**
     * Looks up a stored region code for these goods in the local database; the first matching
     * record wins, and a missing or empty code is sent as an empty string.
     */
    private void skuGoodsAdding(View v) {
        List<NextDayAddressBean> proSkuInfoList = DataSupport
                .where("proId = ?", mGoodsBean.getLocalItemId()).find(NextDayAddressBean.class);
        mRegionCode = null;
        if (proSkuInfoList != null && proSkuInfoList.size() != 0) {
            mRegionCode = proSkuInfoList.get(0).getRegionCode();
        }
        mSkuDialogPresenter.getItemSkuInfo(
                mGoodsBean.getLocalItemId(),
                Integer.toString(0),
                StringUtils.isEmpty(mRegionCode) ? "" : mRegionCode,
                "",
                v);
    }

    /**
     * Plain goods change by one unit with SKU id "0"; the int 1 here, against 0 in goodsRemoving,
     * is the only difference between adding and removing.
     */
    private void goodsAdding(View v) {
        mSkuDialogPresenter.changeCartNum(
                Integer.toString(Constants.getCustomerId()),
                mGoodsBean.getLocalItemId(),
                "1",
                "0",
                1,
                "",
                0,
                "",
                v);
    }

    private void goodsRemoving(View v) {
        mSkuDialogPresenter.changeCartNum(
                Integer.toString(Constants.getCustomerId()),
                mGoodsBean.getLocalItemId(),
                "1",
                "0",
                0,
                "",
                0,
                "",
                v);
    }

    //----------------------------------------------- Sku Dialog Callbacks

    @Override
    public void buyNow(Map<String, Object> selectValue, Button btn) {

    }

    /**
     * Called by the SKU dialog with the selected values; each key read here must be present,
     * because toString is called on every value.
     */
    @Override
    public void addCart(Map<String, Object> selectValue, Button btn) {
        mSkuDialogPresenter.changeCartNum(
                Integer.toString(Constants.getCustomerId()),
                selectValue.get("KEY_SELECT_PRO_ID").toString(),
                selectValue.get("ItemCount").toString(),
                selectValue.get("SkuId").toString(),
                1,
                selectValue.get("ProcessingId").toString(),
                0,
                selectValue.get("RegionCode").toString(),
                btn);
    }

    /**
     * Adds the returned amount to the remembered goods and redraws only that row. For example, a
     * count of 2 plus addNum 1 stores "3".
     */
    @Override
    public void addCartSuccess(int addNum) {
        EventPostCenter.getInstance().refreshShopCartNum();
        mGoodsBean.setItemNum(Integer.toString(mGoodsBean.getItemNum() + addNum));
        mAdapter.notifyItemChanged(mPosition);
    }


    /**
     * Here the server's count replaces the local one instead of being added to it.
     */
    @Override
    public void takeAwayCartResult(String localItemId, int itemNum, int sku) {
        EventPostCenter.getInstance().refreshShopCartNum();
        mGoodsBean.setItemNum(Integer.toString(itemNum));
        mAdapter.notifyItemChanged(mPosition);
    }

    @Override
    public void buyResult(String params) {

    }

    @Override
    public void contractError(int errorEvent, BaseAnalysis baseAnalysis, String params) {

    }



    @Override
    public void itemSkuInfo(ProSkuInfoBean proSkuInfoBean) {

        // Zero stock, or a single delivery type with business type "6", stops before the dialog
        // opens, and each case shows its own toast.
        if (proSkuInfoBean.getStoreCount() == 0) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.under_stock));
            return;
        }

        //判断是否只有一种配送方式且业务类型为6
        List<DeliveryTypeBean> deliveryTypeList = proSkuInfoBean.getDeliveryTypeList();
        if (!ListUtils.isEmpty(deliveryTypeList)
                && deliveryTypeList.size() == 1
                && "6".equals(deliveryTypeList.get(0).getDeliveryBusinessType())) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.please_go_to_special_meal_place_orders));
            return;
        }

        // Copies the local item id and the region code found in skuGoodsAdding onto the SKU data
        // before it is handed to the dialog.
        proSkuInfoBean.setLocalItemId(mGoodsBean.getLocalItemId());
        proSkuInfoBean.setRegionCode(mRegionCode);

        mSkuDialog.setDataAndOperationType(proSkuInfoBean, 0);
        // The dialog is reused: its data is refreshed even while it is open, and show is called
        // only when it is not already showing.
        if (!mSkuDialog.isShowing()) {
            mSkuDialog.show();
        }
    }

    @Override
    public void getAreaListSuccess(String param) {

    }

    @Override
    public void getAreaListError() {

    }
}
