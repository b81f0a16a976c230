/*
 * Lets a user pick which goods of an order to return, with a quantity for each. onCreateMvp reads
 * the order id and asks the presenter for the order detail. The detail callback fills the notice
 * and requests the returnable goods, which expandMore flattens into package-header and goods rows.
 * Each check toggle, quantity change or select-all updates mCheckedCache, which maps a package id
 * to its checked goods, and then requests the gifts, coupons and points that the return affects.
 * getGiftListSuccess appends those below the last goods row. The next-step button turns the cache
 * into two JSON strings on the selection bean and opens the apply screen. An
 * ORDER_REFUND_APPLY_SUCCESS broadcast closes this screen.
 */
package app.zalletix.view.order.refundAction;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.MultiPackageBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.model.javabean.order.RefundGiftListBean;
import app.zalletix.model.javabean.order.RefundGoodsSelectionBean;
import app.zalletix.presenter.order.OrderStatusUtil;
import app.zalletix.utils.SysHelper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.system.KeyboardControlMnanager;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.EditNumEditText;
import com.sylarix.module.common.Debug;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择退货商品
 */
public class RefundGoodsSelectionActivity extends LdyBaseMvpActivity<RefundGoodsSelectConstract.View, RefundGoodsSelectPresenter> implements RefundGoodsSelectConstract.View {
    /**
     * Row view types, used both to map each type to its item layout in the adapter and to tell
     * rows apart when walking the data list.
     */
    private final static int Type_Package = 0;
    private final static int Type_Goods = 1;
    private final static int Type_Gift = 2;
    private final static int Type_Coupon = 3;
    private final static int Type_Point = 4;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.return_goods_notice_tv)
    TextView noticeTv;
    @Bind(R.id.refund_goods_rv)
    RecyclerView refundGoodsRv;
    @Bind(R.id.select_all_cb)
    CheckBox selectAllCb;
    @Bind(R.id.select_return_goods_footer_rl)
    RelativeLayout footerRl;
    /**
     * Mirrors the select-all checkbox and is recomputed after each single toggle by comparing
     * mAllReturnNum with the checked count.
     */
    private boolean mIsFullChecked = false;
    /**
     * Number of goods rows across all packages, set once the goods list arrives; it equals the
     * select-all target count.
     */
    private int mAllReturnNum = 0;
    private String mOrderId = "";
    private OrderBean mOrderBean;
    private RefundGoodsSelectionBean mRefundGoodsSelectionBean;
    private RefundGoodsListAdapter mAdapter;
    /**
     * Package id to checked goods. A package key is removed as soon as its list empties, so size()
     * of zero means nothing is checked, and getGiftListByReturnGoods relies on that.
     */
    private ArrayMap<String, ArrayList<OrderGoodsBean>> mCheckedCache = new ArrayMap<>();
    /**
     * Set when a checked item's quantity text changes while typing, and consumed when the keyboard
     * hides, so the gift list is fetched once per edit session instead of on every keystroke.
     */
    private boolean mGiftNeedRefresh;
    /**
     * Once true, for catering or scan-purchase orders, showNotice no longer changes the notice's
     * visibility, so gift results cannot hide it.
     */
    private boolean mNoticeShowAbsolute;
    /**
     * Posted with a delay after the keyboard hides so the footer reappears only after the layout
     * has settled; onDestroy removes it.
     */
    private Runnable mVisibleAction = new Runnable() {
        @Override
        public void run() {
            footerRl.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_refund_goods_selection_new;
    }

    @NonNull
    @Override
    public RefundGoodsSelectPresenter createPresenter() {
        return new RefundGoodsSelectPresenter(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().statusBarColor2(
                R.color.u1city_frame_toolbar_bg_color, true);
    }

    @Override
    protected boolean isRegisterAdjustPAN() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Pending callbacks are removed before unbinding, because unbind nulls footerRl and the
        // delayed action would then dereference null.
        footerRl.removeCallbacks(mVisibleAction);
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreateMvp() {
        mOrderId = getIntent().getStringExtra("order_id");
        setImmersion();
        setU1cityBaseToolBar(toolbar, "选择退货商品");
        refundGoodsRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RefundGoodsListAdapter(null);
        refundGoodsRv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                // Only goods rows register a check_iv click, so item here holds a goods bean.
                final MultiPackageBean item = mAdapter.getItem(position);
                final OrderGoodsBean goodsBean = item.getGoodsBean();
                switch (view.getId()) {
                    case R.id.check_iv:
                        goodsBean.setIsChecked(!goodsBean.getIsChecked());
                        // Checking a row whose quantity is 0 forces it to 1 and redraws the row,
                        // so the quantity editor shows 1. Without this, a checked item would be
                        // sent with a quantity of 0.
                        if ((goodsBean.getSeletedNum() == 0) && goodsBean.getIsChecked()) {
                            goodsBean.setSeletedNum("1");
                            mAdapter.notifyItemChanged(position);
                        }
                        // The cache update also fires the gift request, since isFullCheckingNow is
                        // false.
                        mAdapter.changeCheckedCache(item.getPackageId(), goodsBean.getIsChecked(), goodsBean, false);
                        final int imgResId = goodsBean.getIsChecked() ? R.drawable.img_checkbox_select : R.drawable.img_not_selected;
                        ((ImageView) view).setImageResource(imgResId);
                        // Example: 3 goods in total with 3 checked sets select-all on; unchecking
                        // one gives 2, not 3, and turns it off.
                        mIsFullChecked = (mAllReturnNum == getSelectReturnNum());
                        selectAllCb.setChecked(mIsFullChecked);
                        break;
                    default:
                        break;
                }
            }
        });
        initKeyboardObserver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ORDER_REFUND_APPLY_SUCCESS");
        setIntentFilter(intentFilter);
        // The customer id is turned into a String here with + "".
        getPresenter().getOrderDetailByOrderId(Constants.getCustomerId() + "", mOrderId);
    }

    private void initKeyboardObserver() {
        // Hiding the footer while the keyboard is shown keeps it from sitting above the input.
        // Clearing the flag on show means only edits typed during this keyboard session trigger
        // the refresh on hide.
        KeyboardControlMnanager.observerKeyboardVisibleChange(this,
                new KeyboardControlMnanager.OnKeyboardStateChangeListener() {
                    @Override
                    public void onKeyboardChange(int keyboardHeight, boolean isVisible) {
                        if (isVisible) {
                            footerRl.setVisibility(View.GONE);
                            mGiftNeedRefresh = false;
                        } else {
                            footerRl.postDelayed(mVisibleAction, 200);
                            if (mGiftNeedRefresh) {
                                getGiftListByReturnGoods();
                            }
                        }
                    }
                });
    }

    /**
     * The flag is reset first so that a keyboard hide right after this call does not fire a second
     * request. With nothing checked, no request is made: passing null to getGiftListSuccess just
     * strips the old gift, coupon and point rows locally. Otherwise the flat ItemInfo JSON is
     * rebuilt from the cache and sent. mRefundGoodsSelectionBean must already be set, which holds
     * once goods rows exist.
     */
    private void getGiftListByReturnGoods() {
        mGiftNeedRefresh = false;
        if (mCheckedCache.size() == 0) {
            getGiftListSuccess(null);
        } else {
            getRefundAccountJsonItemInfo();
            getPresenter().getGiftListByReturnGoods(mOrderId, mRefundGoodsSelectionBean.getInfoJsonItemInfo());
        }
    }

    private class RefundGoodsListAdapter extends BaseMultiItemQuickAdapter<MultiPackageBean, RefundGoodsListAdapter.RefundGoodsSelectViewHolder> {
        /**
         * Keyed by the quantity editor's hashCode so that each editor instance gets exactly one
         * watcher. A recycled editor then reuses its watcher instead of gaining one more on every
         * bind.
         */
        private SparseArray<RefundGoodsListAdapter.ReturnNumTextWatcher> mTextWatcherCache = new SparseArray<>();
        /**
         * Shared by every coupon row and built lazily on the first coupon bind.
         */
        private LinearLayout.LayoutParams couponParams;

        public RefundGoodsListAdapter(List<MultiPackageBean> data) {
            super(data);
            addItemType(Type_Package, R.layout.item_select_multipakage_return_goods);
            addItemType(Type_Goods, R.layout.item_select_return_goods);
            addItemType(Type_Gift, R.layout.item_select_return_goods);
            addItemType(Type_Coupon, R.layout.item_select_return_coupon);
            addItemType(Type_Point, R.layout.item_select_return_point);
        }


        @Override
        protected void convert(RefundGoodsSelectViewHolder helper, final MultiPackageBean item) {
            switch (helper.getItemViewType()) {
                case Type_Package:
                    helper.setPackageView(item);
                    break;
                case Type_Goods:
                    helper.setGoodsView(item);
                    break;
                case Type_Gift:
                    helper.setGiftView(item);
                    break;
                case Type_Coupon:
                    helper.setCouponView(item);
                    break;
                case Type_Point:
                    helper.setPointView(item);
                    break;
                default:
                    break;
            }
        }

        /**
         * The EditText tag holds the adapter position set in setGoodsView. A tag that is not an
         * Integer, a missing row or an unchecked row causes no request, so plus and minus taps on
         * unchecked goods stay local.
         */
        private void analyzeRefreshGift(EditText editText) {
            Object tag = editText.getTag();
            if (tag instanceof Integer) {
                Integer integer = (Integer) tag;
                MultiPackageBean multiPackageBean = getItem(integer);
                if (multiPackageBean != null) {
                    OrderGoodsBean goodsBean = multiPackageBean.getGoodsBean();
                    if (goodsBean != null && goodsBean.getIsChecked()) {
                        RefundGoodsSelectionActivity.this.getGiftListByReturnGoods();
                    }
                }
            }
        }

        /**
         * 修改选中商品列表
         *
         * @param packageId         包裹id
         * @param isChecked         是否选中
         * @param goodsBean         商品数据
         * @param isFullCheckingNow 是否全选过程中
         */
        private void changeCheckedCache(String packageId, boolean isChecked, OrderGoodsBean goodsBean, boolean isFullCheckingNow) {
            // contains relies on OrderGoodsBean equality to keep a bean from being listed twice
            // when select-all re-checks goods that are already checked.
            if (isChecked) {
                ArrayList<OrderGoodsBean> goodsList = mCheckedCache.get(packageId);
                if (goodsList == null) {
                    goodsList = new ArrayList<>();
                    goodsList.add(goodsBean);
                    mCheckedCache.put(packageId, goodsList);
                } else {
                    if (!goodsList.contains(goodsBean)) {
                        goodsList.add(goodsBean);
                    }
                }
            } else {
                ArrayList<OrderGoodsBean> goodsList = mCheckedCache.get(packageId);
                if (!ListUtils.isEmpty(goodsList)) {
                    goodsList.remove(goodsBean);
                    // Dropping the emptied package key keeps getSelectReturnNum and both JSON
                    // builders from seeing packages with no goods.
                    if (ListUtils.isEmpty(goodsList)) {
                        mCheckedCache.remove(packageId);
                    }
                }
            }
            // During select-all, the per-item request is skipped and the caller issues a single
            // request after its loop.
            if (!isFullCheckingNow) {
                RefundGoodsSelectionActivity.this.getGiftListByReturnGoods();
            }
        }

        private class ReturnNumTextWatcher implements TextWatcher {
            private EditNumEditText mNumEdit;
            private ImageView mCheckIv;
            /**
             * Updated on every bind, because the watcher stays with a recycled editor while the
             * row it serves changes.
             */
            private int mPosition;

            public ReturnNumTextWatcher(EditNumEditText edit, ImageView checkIv) {
                this.mNumEdit = edit;
                this.mCheckIv = checkIv;
            }

            public void setPosition(int position) {
                mPosition = position;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: the return limit is 3 and the user types 5. The text is reset to "3"
                // with a limit toast, and 3 is stored. Typing 0 on a checked row unchecks it,
                // removes it from the cache (which triggers a gift request) and resyncs
                // select-all.
                int num = BaseParser.parseInt(s.toString().trim());
                final MultiPackageBean item = getItem(mPosition);
                final OrderGoodsBean goodsBean = item.getGoodsBean();
                if (goodsBean.getIsChecked()) {
                    // Only marks the gift list for a later refresh; the fetch waits for the
                    // keyboard to hide.
                    mGiftNeedRefresh = true;
                }
                if (num > goodsBean.getReturnNum()) {
                    num = goodsBean.getReturnNum();
                    mNumEdit.setText("" + num);
                    RefundGoodsSelectionActivity.this.showToast("商品数量已达上限!");
                }
                if ((num == 0) && goodsBean.getIsChecked()) {
                    goodsBean.setIsChecked(false);
                    mAdapter.changeCheckedCache(item.getPackageId(), goodsBean.getIsChecked(), goodsBean, false);

                    mCheckIv.setImageResource(R.drawable.img_not_selected);
                    mIsFullChecked = (mAllReturnNum == getSelectReturnNum());
                    selectAllCb.setChecked(mIsFullChecked);
                }
                // Runs last, so the stored quantity is the capped value even after the checks
                // above.
                goodsBean.setSeletedNum("" + num);
            }
        }

        public class RefundGoodsSelectViewHolder extends BaseViewHolder {
            public RefundGoodsSelectViewHolder(View view) {
                super(view);
            }

            private void setPackageView(MultiPackageBean item) {
                TextView packageNameTv = getView(R.id.multi_package_name_tv);
                StringUtils.setText(packageNameTv, item.getPackageName());
                // setGone's second argument is visibility. The thin top divider is hidden on the
                // first row and on section headers that show their 10dp divider instead.
                setGone(R.id.top_divide_v, (getAdapterPosition() == 0 || item.isShowTopDivide()) ? false : true);
                setGone(R.id.top_divide_10dp, item.isShowTopDivide());
            }

            private void setGoodsView(MultiPackageBean item) {
                // The divider is shown only between two consecutive goods rows, never right under
                // a header or at the top.
                if ((getAdapterPosition() == 0) ||
                        (mAdapter.getItem(getAdapterPosition() - 1).getItemType() == Type_Package)) {
                    setGone(R.id.top_divide, false);
                } else {
                    setGone(R.id.top_divide, true);
                }
                final OrderGoodsBean goodsBean = item.getGoodsBean();
                ImageView checkIv = getView(R.id.check_iv);
                ImageView goodsIv = getView(R.id.item_return_goods_iv);
                TextView goodsTitle = getView(R.id.select_return_goods_title_tv);
                TextView skuTv = getView(R.id.select_return_goods_sku_tv);
                EditNumEditText numEdit = getView(R.id.num_edit);
                StringUtils.setText(goodsTitle, goodsBean.getTitle());
                StringUtils.setText(skuTv, goodsBean.getProductSKU());
                WelreVioImageLoader.getInstance().loadImage(goodsBean.getPicPath(),
                        R.drawable.list_loading_goods2, goodsIv);
                checkIv.setImageResource(goodsBean.getIsChecked() ?
                        R.drawable.img_checkbox_select : R.drawable.img_not_selected);
                addOnClickListener(R.id.check_iv);
                // A new watcher is created and attached only the first time this editor instance
                // is seen.
                ReturnNumTextWatcher numTextWatcher = mTextWatcherCache.get(numEdit.hashCode());
                if (numTextWatcher == null) {
                    numTextWatcher = new ReturnNumTextWatcher(numEdit, checkIv);
                    mTextWatcherCache.put(numEdit.hashCode(), numTextWatcher);
                    numEdit.getEditNumEt().addTextChangedListener(numTextWatcher);
                }
                // The tag and the watcher's position must be set before setText below, because
                // setting the text triggers the watcher. Otherwise it would write this row's
                // quantity into the bean of the row the editor showed before.
                numEdit.getEditNumEt().setTag(getAdapterPosition());
                numTextWatcher.setPosition(getAdapterPosition());
                numEdit.setText("" + goodsBean.getSeletedNum());
                // Max and min bound the plus and minus buttons; typed text is capped separately by
                // the watcher.
                numEdit.setMaxNum(goodsBean.getReturnNum());
                numEdit.setMinNum(0);
                // A fresh listener replaces the previous one on each bind; the limit callbacks
                // only show a toast.
                numEdit.setOnEditNumChangeListener(new EditNumEditText.OnEditNumChangeListener() {
                    @Override
                    public void onReduceNumClick(EditText editText, int currentNum) {
                        analyzeRefreshGift(editText);
                    }

                    @Override
                    public void onIncreaseNumClick(EditText editText, int currentNum) {
                        analyzeRefreshGift(editText);
                    }

                    @Override
                    public void onDisInCrease(boolean isDis) {
                        if (isDis) {
                            RefundGoodsSelectionActivity.this.showToast("商品数量已达上限!");
                        }
                    }

                    @Override
                    public void onDisReduce(boolean isDis) {
                        if (isDis) {
                            RefundGoodsSelectionActivity.this.showToast("商品数量已经为0!");
                        }
                    }
                });
            }

            private void setGiftView(MultiPackageBean item) {
                if ((getAdapterPosition() == 0) ||
                        (mAdapter.getItem(getAdapterPosition() - 1).getItemType() == Type_Package)) {
                    setGone(R.id.top_divide, false);
                } else {
                    setGone(R.id.top_divide, true);
                }
                // Gift rows reuse the goods layout but hide the checkbox and quantity editor and
                // show the fixed return quantity as text.
                setGone(R.id.check_iv, false);
                setGone(R.id.num_edit, false);
                final OrderGoodsBean goodsBean = item.getGoodsBean();
                ImageView goodsIv = getView(R.id.item_return_goods_iv);
                TextView goodsTitle = getView(R.id.select_return_goods_title_tv);
                TextView skuTv = getView(R.id.select_return_goods_sku_tv);
                StringUtils.setText(goodsTitle, goodsBean.getTitle());
                StringUtils.setText(skuTv, goodsBean.getProductSKU());
                WelreVioImageLoader.getInstance().loadImage(goodsBean.getPicPath(),
                        R.drawable.list_loading_goods2, goodsIv);
                TextView tipsTv = getView(R.id.select_return_num_tips_tv);
                tipsTv.setText("退货数量：" + goodsBean.getReturnNum());
            }

            private void setCouponView(MultiPackageBean item) {
                TextView couponTv = getView(R.id.item_select_return_coupon_tv);
                if (couponParams == null) {
                    couponParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    couponParams.setMargins(SizeUtils.dp2px(10f),
                            SizeUtils.dp2px(6f), SizeUtils.dp2px(10f), SizeUtils.dp2px(6f));
                }
                couponTv.setLayoutParams(couponParams);
                final String couponName = item.getCouponName();
                // The fixed hint row added in getGiftListSuccess is matched by its exact text and
                // drawn in the main color; the coupon name rows use the light color.
                if ("已使用的券则在退款时会扣减对应的金额".equals(couponName)) {
                    couponTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                } else {
                    couponTv.setTextColor(ContextCompat.getColor(mContext, R.color.light_text_color));
                }
                couponTv.setText(couponName);
            }

            private void setPointView(MultiPackageBean item) {
                TextView pointNumTv = getView(R.id.point_num_tv);
                pointNumTv.setText("退款成功后预计扣减积分：" + item.getPointNum() + "积分");
            }
        }
    }

    /**
     * Flattens the packages into one header row plus one goods row per item. Packages with no
     * items are skipped, and count tallies the packages that remain. Example: packages with 2 and
     * 1 goods give 5 rows and a footer, while a single package with 3 goods gives just 3 goods
     * rows. If the package list is empty, the adapter data is left unchanged.
     */
    private void expandMore() {
        List<MultiPackageBean> returnGoodsPackageList = mRefundGoodsSelectionBean.getReturnGoodsPackageList();
        if (!ListUtils.isEmpty(returnGoodsPackageList)) {
            int count = 0;
            ArrayList<MultiPackageBean> dataList = new ArrayList<>();
            for (MultiPackageBean packageBean : returnGoodsPackageList) {
                List<OrderGoodsBean> itemList = packageBean.getItemList();
                if (!ListUtils.isEmpty(itemList)) {
                    count++;
                    MultiPackageBean multiPackageBean = new MultiPackageBean();
                    multiPackageBean.setPackageId(packageBean.getPackageId());
                    multiPackageBean.setPackageName(packageBean.getPackageName());
                    dataList.add(multiPackageBean);
                    for (OrderGoodsBean goodsBean : itemList) {
                        MultiPackageBean multiPackageBean1 = new MultiPackageBean();
                        multiPackageBean1.setPackageId(packageBean.getPackageId());
                        multiPackageBean1.setPackageName(packageBean.getPackageName());
                        multiPackageBean1.setGoodsBean(goodsBean);
                        multiPackageBean1.setMultiItemType(Type_Goods);
                        dataList.add(multiPackageBean1);
                    }
                }
            }
            if (count > 1) {
                // The footer count check keeps a repeat load from adding the footer twice.
                if (mAdapter.getFooterLayoutCount() == 0) {
                    View footerView = LayoutInflater.from(this).inflate(R.layout.refund_goods_selection_footer_view, null);
                    mAdapter.addFooterView(footerView);
                }
            } else if (count > 0 && dataList.size() > 0) {
                //只有一个包裹时不显示包裹标题
                dataList.remove(0);
            }
            mAdapter.setNewData(dataList);
        }
    }

    /**
     * Counts every item in every package, matching the number of goods rows expandMore builds.
     */
    private int getAllReturnNum() {
        int count = 0;
        if (!ListUtils.isEmpty(mRefundGoodsSelectionBean.getReturnGoodsPackageList())) {
            for (MultiPackageBean multiPackageBean : mRefundGoodsSelectionBean.getReturnGoodsPackageList()) {
                count += multiPackageBean.getItemList().size();
            }
        }
        return count;
    }

    /**
     * Total checked goods across all packages. It counts items, not quantities.
     */
    private int getSelectReturnNum() {
        int count = 0;
        if (mCheckedCache != null && mCheckedCache.size() > 0) {
            for (int i = 0; i < mCheckedCache.size(); i++) {
                count += mCheckedCache.valueAt(i).size();
            }
        }
        return count;
    }

    @OnClick({R.id.select_all_cb, R.id.select_return_nextStep_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_all_cb:
                // By the time this runs, the click has already toggled the checkbox, so isChecked
                // gives the new state.
                if (!ListUtils.isEmpty(mAdapter.getData())) {
                    mIsFullChecked = selectAllCb.isChecked();
                    if (!mIsFullChecked) {
                        // Unchecking clears the whole cache at once, because the loop below only
                        // adds entries.
                        mCheckedCache.clear();
                    }
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        final MultiPackageBean item = mAdapter.getItem(i);
                        // Only goods rows are touched; gift, coupon and point rows are skipped.
                        if (item.getItemType() == Type_Goods) {
                            OrderGoodsBean goodsBean = item.getGoodsBean();
                            if (mIsFullChecked) {
                                // Select-all also sets each item's quantity to its full returnable
                                // amount.
                                goodsBean.setSeletedNum("" + goodsBean.getReturnNum());
                                mAdapter.changeCheckedCache(item.getPackageId(), mIsFullChecked, goodsBean, true);
                            }
                            goodsBean.setIsChecked(mIsFullChecked);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    // One gift request for the whole batch, since the loop suppressed the per-item
                    // ones.
                    getGiftListByReturnGoods();
                }
                break;
            case R.id.select_return_nextStep_btn:
                // The goods list must exist and at least one item must be checked. Both JSON
                // strings are then written to the bean before it is handed to the apply screen.
                if (mRefundGoodsSelectionBean == null || ListUtils.isEmpty(mRefundGoodsSelectionBean.getReturnGoodsPackageList())) {
                    ToastUtil.showToast(this, "没有可退货的商品");
                } else {
                    if (getSelectReturnNum() <= 0) {
                        ToastUtil.showToast(this, "请选择退货商品~");
                    } else {
                        getCheckedJsonItemInfoJson();
                        getRefundAccountJsonItemInfo();
                        UIHelper.startRefundOrderApply(this, mRefundGoodsSelectionBean, mOrderBean);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the flat form {"ItemInfo":[{"itemOrderId","itemNum","packageId"}]}, with one entry
     * per checked item. Example: package p1 with one item at quantity 2 gives one entry with
     * itemNum 2 and packageId p1. On a JSONException it only logs, and the bean keeps its earlier
     * string.
     */
    private void getRefundAccountJsonItemInfo() {
        try {
            JSONArray jsonArray = new JSONArray();

            for (int i = 0; i < mCheckedCache.size(); i++) {
                String packageId = mCheckedCache.keyAt(i);
                ArrayList<OrderGoodsBean> goodsBeen = mCheckedCache.valueAt(i);
                for (OrderGoodsBean bean : goodsBeen) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("itemOrderId", bean.getItemOrderId());
                    jsonObject.put("itemNum", bean.getSeletedNum());
                    jsonObject.put("packageId", packageId);
                    jsonArray.put(jsonObject);
                }
            }
            JSONObject object = new JSONObject();
            object.put("ItemInfo", jsonArray);
            Debug.e("---ItemInfo:" + object.toString());
            mRefundGoodsSelectionBean.setInfoJsonItemInfo(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the grouped form
     * {"packageList":[{"packageId","itemList":[{"itemOrderId","itemNum"}]}]}, with one package
     * object per cache key, and stores it as the bean's submit JSON.
     */
    private void getCheckedJsonItemInfoJson() {
        try {
            JSONArray jsonArray = new JSONArray();

            for (int i = 0; i < mCheckedCache.size(); i++) {
                String packageId = mCheckedCache.keyAt(i);
                JSONObject packageObject = new JSONObject();
                JSONArray itemList = new JSONArray();
                ArrayList<OrderGoodsBean> goodsBeen = mCheckedCache.valueAt(i);
                for (OrderGoodsBean bean : goodsBeen) {
                    JSONObject jsonItem = new JSONObject();
                    jsonItem.put("itemOrderId", bean.getItemOrderId());
                    jsonItem.put("itemNum", bean.getSeletedNum());
                    itemList.put(jsonItem);
                }
                packageObject.put("packageId", packageId);
                packageObject.put("itemList", itemList);
                jsonArray.put(packageObject);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("packageList", jsonArray);
            Debug.e("--------" + jsonObject.toString());
            mRefundGoodsSelectionBean.setSubmitJsonItemInfo(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showNotice(boolean show) {
        // Ignored once the notice is pinned for catering or scan-purchase orders.
        if (!mNoticeShowAbsolute) {
            noticeTv.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void getOrderDetailSuccess(OrderBean bean) {
        if (bean != null) {
            mOrderBean = bean;
            // The notice is a trumpet icon, a 5dp gap, an optional catering or scan-purchase
            // sentence, and a gift sentence if the order has gifts.
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.appendImage(R.drawable.ic_notice_trumpet_orange);
            spanUtils.appendSpace(SizeUtils.dp2px(5f));
            if (bean.isCateringOrder()) {
                spanUtils.append("订单中部分餐饮商品暂不支持售后，如需售后可联系导购（" + SysHelper.getGuiderAlias(this) + "）或者客服。");
            } else if (bean.isScanPurchaseOrder()) {
                spanUtils.append("该订单支持线下门店退货，如需线下退货可直接联系" + SysHelper.getGuiderAlias(this) + "为您服务。");
            }
            if (OrderStatusUtil.hasGift(bean)) {
                spanUtils.append("部分商品包含赠品，申请退货时需将赠品一并退回哦~");
            }
            noticeTv.setText(spanUtils.create());
            // Only these two order types pin the notice as visible; for other orders, its
            // visibility then follows the gift results through showNotice.
            if (bean.isCateringOrder() || bean.isScanPurchaseOrder()) {
                mNoticeShowAbsolute = true;
                noticeTv.setVisibility(View.VISIBLE);
            }
            // A null detail ends the chain here, so no goods list is requested.
            getPresenter().getReturnGoodsListByOrderId(Constants.getCustomerId(), mOrderId);
        }
    }

    @Override
    public void getReturnGoodsListSuccess(RefundGoodsSelectionBean bean) {
        mRefundGoodsSelectionBean = bean;
        // The total must be known before any toggle compares against it.
        mAllReturnNum = getAllReturnNum();
        expandMore();
    }

    @Override
    public void getGiftListSuccess(RefundGiftListBean listBean) {
        // Works on the adapter's own list in place and then calls notifyDataSetChanged.
        List<MultiPackageBean> dataList = mAdapter.getData();
        MultiPackageBean packageBean;
        // Walks back from the end, removing rows until the last goods row is reached, so earlier
        // gift, coupon and point rows are dropped before fresh ones are added. If there are no
        // goods rows, the list is emptied.
        for (int i = dataList.size() - 1; i >= 0; i--) {
            packageBean = dataList.get(i);
            if (packageBean.getMultiItemType() == Type_Goods) {
                break;
            } else {
                dataList.remove(packageBean);
            }
        }
        // Null comes from getGiftListByReturnGoods when nothing is checked; this leaves only the
        // goods rows.
        if (listBean == null) {
            mAdapter.notifyDataSetChanged();
            showNotice(false);
        } else {
            ArrayList<OrderGoodsBean> returnGiftItemList = listBean.getReturnGiftItemList();
            if (!ListUtils.isEmpty(returnGiftItemList)) {
                showNotice(true);
                MultiPackageBean multiPackageBean = new MultiPackageBean();
                multiPackageBean.setPackageName("退回以下赠品");
                multiPackageBean.setShowTopDivide(true);
                dataList.add(multiPackageBean);
                for (OrderGoodsBean goodsBean : returnGiftItemList) {
                    MultiPackageBean bean = new MultiPackageBean();
                    bean.setGoodsBean(goodsBean);
                    bean.setMultiItemType(Type_Gift);
                    dataList.add(bean);
                }
            } else {
                showNotice(false);
            }
            // The coupon section is a header, the fixed hint row, then one row per coupon name.
            // Example: 2 gifts, 1 coupon and 10 points append 1+2, 1+1+1 and 1 rows, 7 in total.
            String[] returnCouponList = listBean.getReturnCouponList();
            if (returnCouponList != null && returnCouponList.length > 0) {
                MultiPackageBean multiPackageBean = new MultiPackageBean();
                multiPackageBean.setPackageName("退款成功后以下礼券将失效");
                multiPackageBean.setShowTopDivide(true);
                dataList.add(multiPackageBean);
                multiPackageBean = new MultiPackageBean();
                multiPackageBean.setCouponName("已使用的券则在退款时会扣减对应的金额");
                multiPackageBean.setMultiItemType(Type_Coupon);
                dataList.add(multiPackageBean);
                for (int i = 0; i < returnCouponList.length; i++) {
                    MultiPackageBean bean = new MultiPackageBean();
                    bean.setCouponName(returnCouponList[i]);
                    bean.setMultiItemType(Type_Coupon);
                    dataList.add(bean);
                }
            }
            // A point row is added only for a positive point count.
            if (listBean.getPointNum() > 0) {
                MultiPackageBean bean = new MultiPackageBean();
                bean.setPointNum(listBean.getPointNum() + "");
                bean.setMultiItemType(Type_Point);
                dataList.add(bean);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        // A successful refund apply closes this screen.
        if ("ORDER_REFUND_APPLY_SUCCESS".equals(action)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page timing under the same page name that onPause ends with.
        StatService.onPageStart(this, "选择退货商品");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "选择退货商品");
    }
}
