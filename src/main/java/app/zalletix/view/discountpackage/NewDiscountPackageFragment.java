/*
 * Shows the items of one discount package in a list and keeps a DiscountBottomBean (count, maximum
 * count, increase flag, per-item SKUs) in step with the hosting DiscountPackageActivity.
 * newInstance stores the package id and position, and onViewCreatedMvp reads them back and sets up
 * the list, the SKU presenter and the SKU dialog. lazyLoadData calls loadData, which sends the
 * current count and SKU JSON to the package presenter; the reply comes back through showListData
 * or showEmptyView. Tapping a SKU control calls showSkuDialog, itemSkuInfo opens the dialog, and
 * buyNow records the chosen SKU, recomputes the limits and reloads the list.
 */
package app.zalletix.view.discountpackage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.discountpackage.DiscountBottomBean;
import app.zalletix.model.javabean.discountpackage.DiscountPackageBean;
import app.zalletix.model.javabean.discountpackage.PackageItemSkuBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.presenter.productDetail.ProSkuContract;
import app.zalletix.presenter.productDetail.ProSkuPresenter;
import app.zalletix.view.productDetail.NewProdetailSkuDialog;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.log.U1CityLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class NewDiscountPackageFragment extends LdyBaseMvpFragment<DiscountPackageContract.FragmentView, DiscountPackageFPresenter> implements DiscountPackageContract.FragmentView,ProSkuContract {
    /**
     * Bundle keys that newInstance writes and onViewCreatedMvp reads.
     */
    public static final String PACKAGE_ID = "package_id";
    public static final String PACKAGE_POSITION = "package_position";

    private DiscountPackageListAdapter mAdapter;
    /**
     * Item whose SKU is being chosen. showSkuDialog sets it, itemSkuInfo and buyNow read it, and
     * buyNow clears it after applying a SKU.
     */
    private DiscountPackageBean.PackageItem mToSkuItem;

    @Bind(R.id.discount_package_empty_view)
    LinearLayout mDiscountPackageEmptyView;
    @Bind(R.id.empty_view_text_tv)
    TextView mEmptyViewTextTv;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private String mPackageId = "";
    /**
     * Stays -1 when the argument is absent. It identifies this fragment's slot each time the
     * bottom bean is handed to the activity.
     */
    private int mPosition = -1;
    private DiscountBottomBean mDiscountBottomBean = new DiscountBottomBean();
    /**
     * Keyed by the local item id parsed to int. setGoodsInfo rebuilds it on every load and buyNow
     * patches single entries.
     */
    private SparseArray<PackageItemSkuBean> mItemInfoArray = new SparseArray<>();
    /**
     * 已选过sku的商品
     */
    private HashMap<String, Boolean> mChosedSkuMap = new HashMap<>();

    private ProSkuPresenter proSkuPresenter;
    private String regionCode;
    private NewProdetailSkuDialog skuDialog;
    /**
     * Kept so the next showListData can remove it before adding a new one, which keeps a single
     * listener on the list.
     */
    private View.OnLayoutChangeListener mLayoutChangeListener;

    public static NewDiscountPackageFragment newInstance(int position, String packageId) {
        NewDiscountPackageFragment fragment = new NewDiscountPackageFragment();
        Bundle args = new Bundle();
        args.putString(PACKAGE_ID, packageId);
        args.putInt(PACKAGE_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    public NewDiscountPackageFragment() {
    }

    public DiscountBottomBean getDiscountBottomBean() {
        return mDiscountBottomBean;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_discount_package;
    }

    @Override
    protected void onViewCreatedMvp() {
        // Assumes the fragment was built by newInstance; without arguments getArguments returns
        // null.
        mPackageId = getArguments().getString(PACKAGE_ID);
        mPosition = getArguments().getInt(PACKAGE_POSITION, -1);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new DiscountPackageListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The picture opens goods detail, while both SKU text views open the SKU dialog
                // for that row.
                switch (view.getId()){
                    case R.id.pic_iv:
                        UIHelper.startGoodsDetail(getActivity(),mAdapter.getItem(position).getLocalItemId());
                        break;
                    case R.id.sku_list_tv:
                        showSkuDialog(mAdapter.getItem(position));
                        break;
                    case R.id.has_sku_tv:
                        showSkuDialog(mAdapter.getItem(position));
                        break;
                }
            }
        });

        proSkuPresenter = new ProSkuPresenter(mContext);
        // The SKU presenter answers through this fragment's ProSkuContract methods, mainly
        // itemSkuInfo.
        proSkuPresenter.setSkuContract(this);

        skuDialog = new NewProdetailSkuDialog(getActivity());
        skuDialog.setSkuOperationListener(new NewProdetailSkuDialog.SkuOperationListener() {
            @Override
            public void buyNow(Map<String, Object> selectValue, Button btn) {
                // Applies the choice only when the selection holds a non-empty KEY_SELECT_SKU and
                // an item is pending.
                if(!StringUtils.isEmpty(selectValue.get("KEY_SELECT_SKU").toString()) && mToSkuItem != null){
                    //套餐商品信息
                    PackageItemSkuBean skuBean = mItemInfoArray.get(BaseParser.parseInt(mToSkuItem.getLocalItemId()));
                    if (skuBean == null) {
                        skuBean = new PackageItemSkuBean();
                    }
                    String skuid = selectValue.get("SkuId").toString();
                    skuBean.setSkuId(skuid);
                    skuBean.setItemId(mToSkuItem.getLocalItemId());
                    mItemInfoArray.put(BaseParser.parseInt(mToSkuItem.getLocalItemId()), skuBean);
                    // Marks the item so that setGoodsInfo flags it with moreSku after the reload.
                    mChosedSkuMap.put(mToSkuItem.getLocalItemId(), true);

                    // 刷新UI
                    onSkuNotify();
                    loadData();
                    mToSkuItem = null;
                }
            }

            @Override
            public void addCart(Map<String, Object> selectValue, Button btn) {

            }
        });
        mChosedSkuMap.clear();
    }

    @NonNull
    @Override
    public DiscountPackageFPresenter createPresenter() {
        return new DiscountPackageFPresenter(mContext);
    }

    @Override
    protected void lazyLoadData() {
        loadData();
    }

    public void loadData() {
        // The JSON comes from the bottom bean's SKU data, which setGoodsInfo and buyNow fill.
        String json = mDiscountBottomBean.getSkuJson();
        U1CityLog.debug("maxNum json:" + json);
        getPresenter().getPackageItemList(mPackageId,
                String.valueOf(mDiscountBottomBean.getCurrentNum()),
                json);
    }

    @Override
    public void showListData(DiscountPackageBean bean) {
        // A null bean changes nothing: the views and the activity's bean stay as they were.
        if (bean != null) {
            showEmptyUI(false);

            setGoodsInfo(bean);

            mAdapter.setNewData(bean.getPackageItemList());

            mDiscountBottomBean.setDiscountPackageBean(bean);

            // Caps the current count at the new maximum. For example, a current count of 5 with
            // maxPackageNum "3" becomes 3 with increase disabled; the maximum is then set to 3
            // either way.
            if (mDiscountBottomBean.getCurrentNum() > BaseParser.parseInt(bean.getMaxPackageNum())) {
                mDiscountBottomBean.setCurrentNum(BaseParser.parseInt(bean.getMaxPackageNum()));
                mDiscountBottomBean.setDisIncrease(true);
            }
            mDiscountBottomBean.setMaxNum(BaseParser.parseInt(bean.getMaxPackageNum()));

            mRecyclerView.removeOnLayoutChangeListener(mLayoutChangeListener);
            // Every layout pass of the list reruns onSkuNotify, so the limits are recomputed after
            // each redraw.
            mLayoutChangeListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    onSkuNotify();
                }
            };
            mRecyclerView.addOnLayoutChangeListener(mLayoutChangeListener);
            ((DiscountPackageActivity)getActivity()).setDiscountBottomBean(mPosition, mDiscountBottomBean);
        }
    }

    /**
     * Rebuilds the per-item SKU entries. An item with SKU flag 1 but an empty skuInfo or skuId
     * gets moreSku and no entry. An item the user already chose a SKU for gets moreSku plus an
     * entry. An item without SKUs gets an entry with sku id "0".
     */
    private void setGoodsInfo(DiscountPackageBean bean) {
        // Drops the previous load's entries, including those added by buyNow, so the server's
        // values replace them.
        mItemInfoArray.clear();
        for (DiscountPackageBean.PackageItem item: bean.getPackageItemList()) {
            if (item.getIsHasSku() == 1) { // 有规格
                if(StringUtils.isEmpty(item.getSkuInfo()) || StringUtils.isEmpty(item.getSkuId())){
                    item.setMoreSku(true);
                    continue;
                }
                if(mChosedSkuMap.containsKey(item.getLocalItemId())) {
                    item.setMoreSku(true);
                }
                //套餐商品信息
                PackageItemSkuBean packageItemInfoBean = new PackageItemSkuBean(item.getSkuId(),item.getLocalItemId());
                mItemInfoArray.put(BaseParser.parseInt(item.getLocalItemId()), packageItemInfoBean);
            }else {
                PackageItemSkuBean packageItemInfoBean = new PackageItemSkuBean("0",item.getLocalItemId());
                mItemInfoArray.put(BaseParser.parseInt(item.getLocalItemId()), packageItemInfoBean);
            }
        }
        mDiscountBottomBean.setSkuBeen(mItemInfoArray);
    }

    @Override
    public void showEmptyView(String errorCode, String errorMsg) {
        // Only these five codes switch to the empty view with the message. Any other code only
        // shows a toast and leaves the list visible.
        if("001".equals(errorCode) || "002".equals(errorCode) ||
                "003".equals(errorCode) || "004".equals(errorCode) ||
                "005".equals(errorCode)) {
            showEmptyUI(true);
            StringUtils.setText(mEmptyViewTextTv, errorMsg);
        } else {
            showToast(errorMsg);
        }

        // With no package bean, onSkuNotify skips restoring the maximum from the package.
        mDiscountBottomBean.setDiscountPackageBean(null);
        ((DiscountPackageActivity)getActivity()).setDiscountBottomBean(mPosition, mDiscountBottomBean);
    }

    /**
     * Exactly one of the empty view and the list is visible.
     */
    private void showEmptyUI(boolean isEmpty) {
        mDiscountPackageEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(!isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * If the bean reports an item without a selected SKU, the count and the maximum are forced to
     * 1 and increase is disabled. Otherwise the maximum is restored from maxPackageNum, and
     * increase is re-enabled only when the maximum exceeds the count; with maximum 3 and count 3
     * the flag keeps its value.
     */
    public void onSkuNotify() {
        if (mDiscountBottomBean.hasNoSelectedSku()) {
            mDiscountBottomBean.setCurrentNum(1);
            mDiscountBottomBean.setMaxNum(1);
            mDiscountBottomBean.setDisIncrease(true);
        } else {
            if (mDiscountBottomBean.getDiscountPackageBean() != null) {
                mDiscountBottomBean.setMaxNum(BaseParser.parseInt(mDiscountBottomBean.getDiscountPackageBean().getMaxPackageNum()));
                if (mDiscountBottomBean.getMaxNum() > mDiscountBottomBean.getCurrentNum()) {
                    mDiscountBottomBean.setDisIncrease(false);
                }
            }
        }
        ((DiscountPackageActivity)getActivity()).setDiscountBottomBean(mPosition, mDiscountBottomBean);
    }

    private void showSkuDialog(DiscountPackageBean.PackageItem packageItem){
        // Stored before the request because itemSkuInfo and buyNow read it later.
        mToSkuItem = packageItem;

        // Looks up locally stored SKU info rows for this item through LitePal. The first row's
        // region code is used.
        List<ProSkuInfoBean> proSkuInfoList = DataSupport
                .where("localItemId = ?", packageItem.getLocalItemId())
                .find(ProSkuInfoBean.class);
        // Reset so that a region code from an earlier item is not sent for this one.
        regionCode = null;
        if (!ListUtils.isEmpty(proSkuInfoList)) {
            ProSkuInfoBean proSkuInfoBean = proSkuInfoList.get(0);
            regionCode = proSkuInfoBean.getRegionCode();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("CustomerId", Constants.getCustomerId());
        map.put("ItemId", packageItem.getLocalItemId());
        map.put("StockType", 0);
        map.put("RegionCode", StringUtils.isEmpty(regionCode) ? "" : regionCode);
        map.put("PackageId",mPackageId);
        // Only items with SKU flag 1 trigger the request. For other items no dialog opens,
        // although mToSkuItem stays set.
        if(packageItem.getIsHasSku() == 1){
            proSkuPresenter.getItemSkuInfo(map);
        }

    }

    @Override
    public void getAreaListSuccess(String addressInfo) {

    }

    @Override
    public void getAreaListError() {

    }

    @Override
    public void itemSkuInfo(ProSkuInfoBean proSkuInfoBean) {
        // A stock count of zero shows a toast instead of the dialog. Otherwise the info is tagged
        // with the pending item's id and business type 2, and the dialog opens in operation type
        // 1, preset with the item's SKU text and its count as a string.
        if (proSkuInfoBean.getStoreCount() != 0) {
            int num = mToSkuItem.getItemNum();
            proSkuInfoBean.setLocalItemId(mToSkuItem.getLocalItemId());
            proSkuInfoBean.setBusinessType(2);
            skuDialog.setDataAndOperationType(proSkuInfoBean, 1);
            skuDialog.setPackageInfo(new StringBuffer(mToSkuItem.getSkuInfo()),""+num);
            skuDialog.show();
        }else {
            showToast("库存不足");
        }
    }
}
