/*
 * Drives the shopping cart screen. It loads the available delivery types, then the cart list for
 * the chosen type, and keeps the footer totals, the select-all box and the settle button in step
 * with the selection held in the cart beans. Server requests go through ShopCartPresenter, and the
 * results come back through the View callbacks such as getDeliveryBusinessListFinish and
 * getCartItemListFinish. The delivery header (ShopCartDeliveryLayout) supplies the delivery type,
 * pick-up store and region code that each list request sends, while ShopCartDataModel does the
 * selection bookkeeping on the beans. An edit mode turns the settle button into delete and parks
 * the real selection in mSelectedGoodsMap until editing ends.
 */
package app.zalletix.view.shopcart;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.EventPostCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.model.javabean.shopcart.DeliveryTypeBean;
import app.zalletix.model.javabean.shopcart.DeliveryTypeItemBean;
import app.zalletix.model.javabean.shopcart.ShopCartAmountRequestBean;
import app.zalletix.model.javabean.shopcart.ShopCartBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsPromotionBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsPromotionRequestBean;
import app.zalletix.model.javabean.shopcart.ShopCartRequestBean;
import app.zalletix.model.javabean.shopcart.ShopCartTempBean;
import app.zalletix.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.utils.DividerItemDecoration;
import app.zalletix.utils.EmptyViewHelper;
import app.zalletix.utils.Kv;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customer.addressmanage.addressedit.AddressEditActivity;
import app.zalletix.view.customer.addressmanage.speeddelivery.SpeedDeliveryAddressManageActivity;
import app.zalletix.view.homepage.ProFullCutActivity;
import app.zalletix.view.shopcart.adapter.GoodsCannotBuyListAdapter;
import app.zalletix.view.shopcart.adapter.ShopCartParentAdapter;
import app.zalletix.view.shopcart.delivery.DeliverySelfStoreCache;
import app.zalletix.view.shopcart.delivery.ShopCartDeliveryCallBack;
import app.zalletix.view.shopcart.delivery.ShopCartDeliveryLayout;
import app.zalletix.view.shopcart.event.ShopCartEvent;
import app.zalletix.view.shopcart.view.ShopCartPromotionDialog;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.dialog.DefaultDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ShopCartFragment extends LdyBaseMvpFragment<ShopCartContract.View, ShopCartPresenter>
        implements ShopCartContract.View, IShopCartCallBack, ShopCartDeliveryCallBack, ShopCartPromotionDialog.CallBack {
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.right_text_ctv)
    AppCompatCheckedTextView mRightTextCtv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.cart_list_rv)
    RecyclerView mCartListRv;
    /**
     * 免配送费提示
     */
    @Bind(R.id.free_delivery_fee_tips_tv)
    TextView mFreeDeliveryFeeTipsTv;
    @Bind(R.id.full_check_layout)
    RelativeLayout mFullCheckLayout;
    @Bind(R.id.full_check_cb)
    CheckBox mFullCheckCb;
    @Bind(R.id.settle_btn)
    Button mSettleBtn;
    @Bind(R.id.total_amount_tv)
    TextView mTotalAmountTv;
    @Bind(R.id.save_amount_tv)
    TextView mSaveAmountTv;
    @Bind(R.id.total_amount_title_tv)
    TextView mTotalAmountTitleTv;
    @Bind(R.id.save_amount_title_tv)
    TextView mSaveAmountTitleTv;
    @Bind(R.id.footer_settle_cl)
    ConstraintLayout mFooterSettleCl;
    /**
     * 商家id
     */
    private String mBusinessId;
    /**
     * Filled from the app's current customer coordinates in getIntentData and sent as text with
     * each delivery-type request.
     */
    private String mLongitude;
    private String mLatitude;
    /**
     * 门店 id
     */
    private String mStoreId = "";
    /**
     * Read from the int extra sortType, so a missing extra becomes "0"; it is passed only to the
     * delivery-type request.
     */
    private String mSortType = "";
    /**
     * 是否是从极速送入口来
     */
    private boolean mIsFromFastSendPage = false;
    /**
     * 是否是从次日达入口来
     */
    private boolean mIsFromNextDayPage = false;
    /**
     * Read from the isFromArriveShopPage extra. Like the other entry flags, it reaches the
     * delivery header only when the host is ShopCartActivity.
     */
    private boolean mIsFromArriveShopPage = false;
    /**
     * 购物车是否是跨境商家
     */
    private boolean mIsCrossBorderBusiness = false;
    private ShopCartParentAdapter mParentAdapter;
    /**
     * Last cart list returned by getCartItemListFinish; null until the first successful load. Many
     * handlers read its first shop entry, so they expect a loaded, non-empty list.
     */
    private ShopCartRequestBean mRequestBean;
    /**
     * True while the toolbar toggle is in edit mode. In that mode selection changes stay local and
     * no statistics request is sent.
     */
    private boolean mEditStatus = false;
    /**
     * Carries the delivery type, the thresholds and the edit flag to the adapter and to
     * minAmountStatus. It is updated in place, never replaced.
     */
    private ShopCartTempBean mShopCartTempBean = new ShopCartTempBean();
    /**
     * Header of the list, created in addHeaderView, so it is non-null only after initRv has run.
     */
    private ShopCartDeliveryLayout mDeliveryLayout;
    /**
     * Read from the isDefaultAddress extra and forwarded to the delivery header for the
     * fast-delivery flow.
     */
    private boolean mQuicklyDeliveryDefAddress = false;

    /**
     * Delivery type id of the header's current choice. It is cached by requestShopCartListData and
     * reused by the settle, count and promotion requests that follow.
     */
    private String mDeliveryTypeId = "";
    /**
     * Reset on each list request. Only type 3 fills mPickStoreId and only type 4 fills
     * mRegionCode.
     */
    private String mPickStoreId = "";
    private String mRegionCode = "";
    private String mScanPurchaseStoreId = "";
    /**
     * Keyed by int cart item id. On entering edit mode it is cleared and passed to
     * saveSelectGoods. On leaving, it is passed to showSelectGoods and then cleared and saved
     * again. It is also sent with every cart list request.
     */
    private SparseArray<String> mSelectedGoodsMap = new SparseArray<>();

    /**
     * Takes no arguments; the fragment reads its inputs from the host activity's intent instead.
     */
    public static ShopCartFragment newInstance() {
        return new ShopCartFragment();
    }

    /**
     * Params must carry an Integer under "eventType"; switching on a missing value throws when it
     * is unboxed. TYPE_RESET_SHOP_CART, TYPE_ADDRES_BACK and TYPE_NEXT_DAY_BACK reload delivery
     * types and then the cart. TYPE_RESET_SHOP_CART_LIST reloads only the cart list.
     * TYPE_SELF_CLAIM_SHOP_BACK stores the picked store first, so the reload can read its id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartEvent event) {
        if (event.getParams() != null) {
            Integer eventType = (Integer) event.getParams().get("eventType");
            switch (eventType) {
                case ShopCartEvent.TYPE_RESET_SHOP_CART:
                    //购物车刷新
                    requestData();
                    break;
                // Skipped until the header holds a delivery-type response, because the list
                // request reads the header's current delivery type.
                case ShopCartEvent.TYPE_RESET_SHOP_CART_LIST:
                    //刷新购物车列表
                    if (mDeliveryLayout != null && mDeliveryLayout.getRequestBean() != null) {
                        requestShopCartListData(true);
                    }
                    break;
                case ShopCartEvent.TYPE_SELF_CLAIM_SHOP_BACK:
                    StoreSelfPickUpBean selfPickUpBean = (StoreSelfPickUpBean) event.getParams().get("selfPickupData");
                    // selfPickUpBean is dereferenced directly, so this event has to carry
                    // selfPickupData.
                    DeliverySelfStoreCache selfStoreCache = new DeliverySelfStoreCache(selfPickUpBean.getStoreName(), selfPickUpBean.getStoreId());
                    mDeliveryLayout.setSelfStoreCache(selfStoreCache);
                    requestData();
                    break;
                case ShopCartEvent.TYPE_ADDRES_BACK:
                    requestData();
                    break;
                case ShopCartEvent.TYPE_NEXT_DAY_BACK:
                    requestData();
                    break;
            }
        }
    }

    /**
     * Replaced with a new instance each time getPromotionDialog runs; the field keeps only the
     * latest one.
     */
    private ShopCartPromotionDialog mPromotionDialog;

    private ShopCartPromotionDialog getPromotionDialog() {
        mPromotionDialog = new ShopCartPromotionDialog(mContext).setCallBack(this);
        return mPromotionDialog;
    }

    /**
     * Called by the promotion dialog when a promotion is picked. The presenter's answer lands in
     * submitSwitchCartPromotionFinish or submitSwitchCartPromotionError, and both reload the list
     * without refreshing the cart count.
     */
    @Override
    public void changePromotion(ShopCartGoodsBean goodsBean, ShopCartGoodsPromotionBean promotionBean) {
        getPresenter().submitSwitchCartPromotion(goodsBean.getItemCartId(), promotionBean.getPromotionId(), promotionBean.getPromotionType());
    }

    /**
     * Also reloads the list with refreshShopCartNum false, like the two switch callbacks below.
     */
    @Override
    public void emptyPromotion() {
        requestShopCartListData(false);
    }

    @Override
    public void submitSwitchCartPromotionFinish() {
        requestShopCartListData(false);
    }

    @Override
    public void submitSwitchCartPromotionError() {
        requestShopCartListData(false);
    }

    /**
     * When the host is ShopCartActivity, the toolbar gets a back icon that finishes the screen. In
     * any other host the toolbar height is forced to 44dp instead. In both cases dark status-bar
     * text is applied against the toolbar.
     */
    @Override
    public void setImmersion() {
        if (mContext instanceof ShopCartActivity) {
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            ViewGroup.LayoutParams layoutParams = mToolbar.getLayoutParams();
            layoutParams.height = SizeUtils.dp2px(44);
            mToolbar.setLayoutParams(layoutParams);
        }
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    /**
     * Undoes the EventBus registration made in lazyLoadData, so events stop reaching a fragment
     * whose views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //停止监听
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_shop_cart;
    }

    @Override
    @NonNull
    public ShopCartPresenter createPresenter() {
        return new ShopCartPresenter(mContext);
    }

    /**
     * Order matters. The intent data is read first, and initRv creates the adapter and the
     * delivery header that the bindEvent handlers and every later request use.
     */
    @Override
    protected void onViewCreatedMvp() {
        getIntentData();
        initToolbar();
        initRv();
        bindEvent();
    }

    /**
     * Reads the host activity's intent rather than fragment arguments. An empty businessId falls
     * back to Constants.cust.getBusinessId(). mStoreId is left as given, and getStoreId resolves
     * it later.
     */
    private void getIntentData() {
        Intent intent = getActivity().getIntent();
        mBusinessId = intent.getStringExtra("businessId");
        mStoreId = intent.getStringExtra("storeId");
        mIsFromFastSendPage = intent.getBooleanExtra("isFromFastSendPage", false);
        mIsFromNextDayPage = intent.getBooleanExtra("isFromNextDayPage", false);
        mIsFromArriveShopPage = intent.getBooleanExtra("isFromArriveShopPage", false);
        mSortType = String.valueOf(intent.getIntExtra("sortType", 0));
        mQuicklyDeliveryDefAddress = intent.getBooleanExtra("isDefaultAddress", false);
        if (StringUtils.isEmpty(mBusinessId)) {
            mBusinessId = Constants.cust.getBusinessId();
        }
        mLongitude = String.valueOf(App.getContext().customerLng);
        mLatitude = String.valueOf(App.getContext().customerLat);
    }

    private void initToolbar() {
        setImmersion();
    }

    /**
     * Builds the list in this order: linear layout, dark divider, an empty view that stays hidden
     * for now, the delivery header, and then a click handler for the title rows.
     */
    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mCartListRv.setLayoutManager(layoutManager);
        mParentAdapter = new ShopCartParentAdapter(this);
        mParentAdapter.openLoadAnimation();
        mCartListRv.setAdapter(mParentAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), 1);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.bg_divider_10_dark));
        mCartListRv.addItemDecoration(itemDecoration);
        addEmptyView();
        addHeaderView();
        // A click on a shop's title row toggles all of that shop's goods together.
        mParentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShopCartBean shopCartBean = (ShopCartBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_title_layout:
                        // The old value is read before toggling, because it decides below whether
                        // this was a deselect or a select.
                        boolean isAllSelected = shopCartBean.isAllSelected();
                        ShopCartDataModel.getInstance().setListItmeCheckStatus(!isAllSelected, shopCartBean);
                        // In edit mode only the local state changes and nothing is sent to the
                        // server.
                        if (mEditStatus) {
                            notifyDataSetChanged();
                        } else {
                            // Deselecting clears this shop's amounts locally and recomputes the
                            // footer from the first shop entry. Selecting asks the server for new
                            // totals, and the null goods argument marks the whole shop, which
                            // submitCartItemStatisticsError relies on to revert.
                            if (isAllSelected) {
                                //取消
                                ShopCartDataModel.getInstance().cleanAmountData(shopCartBean);
                                notifyDataSetChanged();
                                // Cross-border carts hide the totals, so the footer is not
                                // recomputed for them.
                                if (!mIsCrossBorderBusiness) {
                                    ShopCartBean shopCartBeanFirst = mRequestBean.getShoppingCartList().get(0);
                                    minAmountStatus(shopCartBeanFirst);
                                }
                            } else {
                                //选中
                                submitCartItemStatistics(shopCartBean, null);
                            }
                        }
                        break;
                }
            }
        });
        mCartListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * The empty view is attached but switched off here. getCartItemListFinish and the error path
     * turn it on when there is nothing to show.
     */
    private void addEmptyView() {
        EmptyViewHelper emptyViewHelper = new EmptyViewHelper(mContext)
                .setImage(R.drawable.empty_image_shopping_cart)
                .setTitle("不要让我独守空车嘛~")
                .setClickTvBg(R.drawable.bg_border_444444_corners_3)
                .setClickTvText("去逛逛")
                .setClickTvVisibility(true);
        mParentAdapter.setEmptyView(emptyViewHelper.getEmptyView());
        mParentAdapter.isUseEmpty(false);
        // throttleFirst drops repeated taps within 500 ms. The GO_HOME event is posted for any
        // listener. Outside MainActivity, MainActivity is also started and this screen is closed.
        RxView.clicks(emptyViewHelper.getEmptyClickTv())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        EventBus.getDefault().post(new ShopCartEvent(Kv.create("eventType", ShopCartEvent.TYPE_GO_HOME)));
                        if (!(mContext instanceof MainActivity)) {
                            startActivity(new Intent(getActivity(), MainActivity.class));
                            finish();
                        }
                    }
                });
    }

    /**
     * The delivery layout serves as the adapter header and reports back through this fragment's
     * ShopCartDeliveryCallBack methods.
     */
    private void addHeaderView() {
        mDeliveryLayout = new ShopCartDeliveryLayout(mContext);
        mDeliveryLayout.setCallBack(this);
        mParentAdapter.addHeaderView(mDeliveryLayout);
        //设置头部不用添加空布局
        mParentAdapter.setHeaderAndEmpty(false);
    }

    /**
     * Wires the edit toggle, the select-all row and the settle button. The first two read
     * mRequestBean directly, so they expect a cart list to have loaded.
     */
    private void bindEvent() {
        RxView.clicks(mRightTextCtv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The checked state is flipped by hand and then becomes the only source of
                        // mEditStatus.
                        mRightTextCtv.setChecked(!mRightTextCtv.isChecked());
                        mEditStatus = mRightTextCtv.isChecked();
                        mRightTextCtv.setText(mEditStatus ? "完成" : "编辑");
                        mSettleBtn.setText(mEditStatus ? "删除" : "去结算");
                        mTotalAmountTv.setVisibility(mEditStatus ? View.GONE : View.VISIBLE);
                        mSaveAmountTv.setVisibility(mEditStatus ? View.GONE : View.VISIBLE);
                        mTotalAmountTitleTv.setVisibility(mEditStatus ? View.GONE : View.VISIBLE);
                        mSaveAmountTitleTv.setVisibility(mEditStatus ? View.GONE : View.VISIBLE);
                        // The fee tip is hidden on every toggle. When edit mode ends on a
                        // non-cross-border cart, minAmountStatus shows it again.
                        mFreeDeliveryFeeTipsTv.setVisibility(View.GONE);
                        mShopCartTempBean.setEditStatus(mEditStatus);
                        mParentAdapter.changeTempBean(mShopCartTempBean);
                        // Cross-border carts show the footer only while editing; other carts
                        // always show it.
                        if (mIsCrossBorderBusiness) {
                            mFooterSettleCl.setVisibility(mEditStatus ? View.VISIBLE : View.GONE);
                        } else {
                            mFooterSettleCl.setVisibility(View.VISIBLE);
                        }
                        // Leaving edit mode puts back the selection saved on entry through
                        // showSelectGoods. The map is then cleared and saved again, so the next
                        // list request sends the restored selection.
                        if (!mEditStatus) {
                            //点击完成
                            ShopCartDataModel.getInstance().showSelectGoods(mRequestBean.getShoppingCartList(), mSelectedGoodsMap);
                            mParentAdapter.notifyDataSetChanged();
                            mSelectedGoodsMap.clear();
                            ShopCartDataModel.getInstance().saveSelectGoods(mRequestBean.getShoppingCartList(), mSelectedGoodsMap);
                            if (!mIsCrossBorderBusiness) {
                                ShopCartBean shopCartBean = mRequestBean.getShoppingCartList().get(0);
                                minAmountStatus(shopCartBean);
                            }
                            // Settle is enabled only if something is selected. Select-all is
                            // ticked only when the model reports a full check and at least one
                            // item is selected. The same pair of checks is repeated after each
                            // server reply below.
                            boolean hasSelectItem = ShopCartDataModel.getInstance().hasSelectItem(mRequestBean.getShoppingCartList());
                            boolean hasItemFullCheck = ShopCartDataModel.getInstance().hasItemFullCheck(mRequestBean.getShoppingCartList());
                            mSettleBtn.setEnabled(hasSelectItem);
                            mFullCheckCb.setChecked(hasItemFullCheck && hasSelectItem);
                        } else {
                            //点击编辑
                            mSelectedGoodsMap.clear();
                            // Entering edit mode stores the current selection first and then
                            // deselects everything, so deletion starts from an empty selection.
                            ShopCartDataModel.getInstance().saveSelectGoods(mRequestBean.getShoppingCartList(), mSelectedGoodsMap);
                            ShopCartDataModel.getInstance().toggleSelectAllGoods(false, mRequestBean.getShoppingCartList());
                            mSettleBtn.setEnabled(false);
                            mFullCheckCb.setChecked(false);
                            mParentAdapter.notifyDataSetChanged();
                        }
                    }
                });

        // The box's old state decides the new one. The model is updated before the box, so
        // notifyDataSetChanged reads the new selection.
        mFullCheckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCheck = mFullCheckCb.isChecked();
                ShopCartDataModel.getInstance().toggleSelectAllGoods(!isCheck, mRequestBean.getShoppingCartList());
                mFullCheckCb.setChecked(!isCheck);
                if (mEditStatus) {
                    notifyDataSetChanged();
                } else {
                    // Outside edit mode, cross-border carts change only locally.
                    if (!mIsCrossBorderBusiness) {
                        // Unchecking clears amounts on the first shop entry only, which is also
                        // the entry the footer reads.
                        if (!mFullCheckCb.isChecked()) {
                            //全部未选中
                            ShopCartBean shopCartBeanFirst = mRequestBean.getShoppingCartList().get(0);
                            ShopCartDataModel.getInstance().cleanAmountData(shopCartBeanFirst);
                            notifyDataSetChanged();
                            minAmountStatus(shopCartBeanFirst);
                        } else {
                            // Checking asks the server for totals of the whole cart. On failure,
                            // submitCartItemStatisticsAllError reverts both the box and the model.
                            submitCartItemStatisticsAll();
                        }
                    }
                }
            }
        });

        // A one-second throttle guards against double submission. While the toggle is checked the
        // button deletes every selected good across the cart; otherwise it settles the first shop
        // entry.
        RxView.clicks(mSettleBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mRequestBean != null) {
                            List<ShopCartBean> shopCartBeans = mRequestBean.getShoppingCartList();
                            if (!ListUtils.isEmpty(shopCartBeans)) {
                                if (mRightTextCtv.isChecked()) {
                                    deleteCartItem(ShopCartDataModel.getInstance().generateSelectedGoodsIdFromAllToDel(mRequestBean));
                                } else {
                                    ShopCartBean shopCartBean = shopCartBeans.get(0);
                                    goOrderSuccess(shopCartBean);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Registration happens here rather than at view creation, and onDestroyView undoes it.
     */
    @Override
    protected void lazyLoadData() {
        //注册监听
        EventBus.getDefault().register(this);
        requestData();
    }

    /**
     * Marks the header as busy, then asks for delivery types. The reply in
     * getDeliveryBusinessListFinish chains into the cart list request.
     */
    private void requestData() {
        mDeliveryLayout.setRequestFinish(false);
        getPresenter().getNewDeliveryBusinessList(mLongitude, mLatitude, mSortType);
    }

    /**
     * A null or empty delivery-type response stops the chain: the header is not fed and the cart
     * list is not requested. Only when the host is ShopCartActivity are the entry flags and the
     * default-address flag passed to the header.
     */
    @Override
    public void getDeliveryBusinessListFinish(DeliveryTypeBean bean) {
        if (bean != null && !ListUtils.isEmpty(bean.getDeliveryTypeList())) {
            if (mContext instanceof ShopCartActivity) {
                mDeliveryLayout.requestBeanFinish(bean, mIsFromNextDayPage, mIsFromFastSendPage, mIsFromArriveShopPage, mQuicklyDeliveryDefAddress);
            } else {
                mDeliveryLayout.requestBeanFinish(bean);
            }
            requestShopCartListData(true);
        }
    }

    /**
     * Reads the header's current delivery type and works out the extra id the server needs for it.
     * It copies the header's thresholds into mShopCartTempBean for minAmountStatus and then
     * requests the list with the saved selection map. A true refreshShopCartNum also asks
     * EventPostCenter to refresh the cart count.
     */
    private void requestShopCartListData(boolean refreshShopCartNum) {
        mDeliveryLayout.setRequestFinish(false);
        if (refreshShopCartNum) {
            EventPostCenter.getInstance().refreshShopCartNum();
        }

        // getNowDeliveryTypeItemBean is dereferenced directly, so a delivery type has to be chosen
        // already.
        mDeliveryTypeId = mDeliveryLayout.getNowDeliveryTypeItemBean().getDeliveryTypeId();
        mPickStoreId = "";
        mRegionCode = "";
        // Example: type "3" sends the header's pick-up store id and an empty region code. Type "4"
        // sends the next-day region code and an empty store id. Type "2" sends both empty.
        if (BaseParser.parseInt(mDeliveryTypeId) == 3) {
            //到店自提
            mPickStoreId = mDeliveryLayout.getStoreId();
        } else if (BaseParser.parseInt(mDeliveryTypeId) == 4) {
            //次日达
            mRegionCode = mDeliveryLayout.getNextDayRegionCode();
        }

        // The thresholds are copied now, so minAmountStatus later compares totals against the type
        // this list was requested for.
        mShopCartTempBean.setDeliveryTypeId(BaseParser.parseInt(mDeliveryTypeId));
        mShopCartTempBean.setNextDayMinDeliveryAmount(mDeliveryLayout.getNextDayMinDeliveryAmount());
        mShopCartTempBean.setNextDayMaxFreeDeliveryAmount(mDeliveryLayout.getNextDayMaxFreeDeliveryAmount());
        mShopCartTempBean.setNextDayMaxFreeDeliveryAmountTips(mDeliveryLayout.getNextDayMaxFreeDeliveryAmountTips());
        mShopCartTempBean.setQuicklyDeliveryMinDeliveryAmount(mDeliveryLayout.getQuicklyDeliveryMinDeliveryAmount());
        mShopCartTempBean.setQuicklyDeliveryMaxFreeDeliveryAmount(mDeliveryLayout.getQuicklyDeliveryMaxFreeDeliveryAmount());
        mShopCartTempBean.setQuicklyDeliveryFeeTips(mDeliveryLayout.getQuicklyDeliveryFeeTips());
        mShopCartTempBean.setRegionCode(mRegionCode);
        getPresenter().getCartItemList(mSelectedGoodsMap, mDeliveryTypeId, mPickStoreId, mRegionCode, mScanPurchaseStoreId);
    }

    /**
     * Clears the header's busy flag before any other check, so a null reply still releases the
     * header.
     */
    @Override
    public void getCartItemListFinish(ShopCartRequestBean bean) {
        mDeliveryLayout.setRequestFinish(true);
        if (bean != null) {
            mRequestBean = bean;
            // The server marks cross-border with 1; any other value counts as an ordinary cart.
            mIsCrossBorderBusiness = mRequestBean.getIsCrossBorderBusiness() == 1;
            mShopCartTempBean.setEditStatus(mEditStatus);
            mShopCartTempBean.setCrossBorderBusiness(mIsCrossBorderBusiness);
            boolean hasEffectiveGoods = false;
            // An empty cart turns on the empty view and hides the footer and the edit toggle.
            if (ListUtils.isEmpty(mRequestBean.getShoppingCartList())) {
                mParentAdapter.setHeaderAndEmpty(false);
                mParentAdapter.isUseEmpty(true);
                mFooterSettleCl.setVisibility(View.GONE);
                mRightTextCtv.setVisibility(View.GONE);
            } else {
                // The edit toggle is offered only when the model finds effective goods in the
                // cart.
                hasEffectiveGoods = ShopCartDataModel.getInstance().hasEffectiveGoods(mRequestBean);
                mTotalAmountTv.setVisibility(View.VISIBLE);
                mSaveAmountTv.setVisibility(View.VISIBLE);
                mTotalAmountTitleTv.setVisibility(View.VISIBLE);
                mSaveAmountTitleTv.setVisibility(View.VISIBLE);
                mRightTextCtv.setVisibility(hasEffectiveGoods ? View.VISIBLE : View.GONE);
                boolean hasSelectItem = ShopCartDataModel.getInstance().hasSelectItem(mRequestBean.getShoppingCartList());
                boolean hasItemFullCheck = ShopCartDataModel.getInstance().hasItemFullCheck(mRequestBean.getShoppingCartList());
                mSettleBtn.setEnabled(hasSelectItem);
                mFullCheckCb.setChecked(hasItemFullCheck && hasSelectItem);
                mSettleBtn.setText(mEditStatus ? "删除" : "去结算");
                mRightTextCtv.setText(mEditStatus ? "完成" : "编辑");
                // Cross-border carts hide all totals and show the footer only while editing with
                // effective goods. Other carts always show the footer and compute totals from the
                // first shop entry.
                if (mIsCrossBorderBusiness) {
                    mFooterSettleCl.setVisibility((hasEffectiveGoods && mEditStatus) ? View.VISIBLE : View.GONE);
                    mTotalAmountTv.setVisibility(View.GONE);
                    mSaveAmountTv.setVisibility(View.GONE);
                    mTotalAmountTitleTv.setVisibility(View.GONE);
                    mSaveAmountTitleTv.setVisibility(View.GONE);
                } else {
                    ShopCartBean shopCartBean = mRequestBean.getShoppingCartList().get(0);
                    mFooterSettleCl.setVisibility(View.VISIBLE);
                    minAmountStatus(shopCartBean);
                }
                // Promotion counts are fetched after each non-empty load, and the reply only
                // redraws the list.
                getPresenter().getCartPromotionCount(mRequestBean, mDeliveryTypeId);
            }
            // When there are delivery types, the header decides what to show and calls back
            // showEmptyUiFinish, which fills the adapter. When there are none, the list is emptied
            // and the header is removed.
            if (!ListUtils.isEmpty(mDeliveryLayout.getDeliveryTypeList())) {
                //显示商品列表有数据时，处理空布局
                mDeliveryLayout.showEmptyUi(hasEffectiveGoods);
            } else {
                mParentAdapter.setHeaderAndEmpty(false);
                mParentAdapter.isUseEmpty(true);
                mParentAdapter.setNewData(null, mShopCartTempBean);
                if (mParentAdapter.getHeaderLayoutCount() > 0) {
                    mParentAdapter.removeAllHeaderView();
                }
            }
        }
    }

    /**
     * On failure the list is cleared, and the empty view shows with the header still displayed.
     */
    @Override
    public void getCartItemListError() {
        mDeliveryLayout.setRequestFinish(true);
        //购物车列表失败需要设置
        mParentAdapter.isUseEmpty(true);
        mParentAdapter.setHeaderAndEmpty(true);
        mParentAdapter.setNewData(null, mShopCartTempBean);
    }

    /**
     * Fills the footer from one shop entry. Totals count only when its trade type is 0 or 11 and
     * it has an amount bean; otherwise both show 0. For type 2 and type 4 the total is checked
     * against that type's minimum and free-delivery thresholds. Example: with minimum 20 and free
     * from 49, a total of 30 shows the fee tip, 50 shows 免配送费, and 15 shows the tip and disables
     * the button, labelled with the formatted 20 followed by 元起送.
     */
    private void minAmountStatus(ShopCartBean shopCartBean) {
        String freeDeliveryS = "免配送费";
        String s = "去结算";
        double totalAmount = 0;
        double saveAmount = 0;
        ShopCartAmountRequestBean amountBean = shopCartBean.getAmountBean();
        // Entries of any other trade type leave both amounts at 0.
        if ((shopCartBean.getCartItemTradeType() == 0 || shopCartBean.getCartItemTradeType() == 11) && amountBean != null) {
            totalAmount = BaseParser.parseDouble(amountBean.getTotalAmount());
            saveAmount = BaseParser.parseDouble(amountBean.getSaveAmount());
        }
        // Type 2 reads the quickly-delivery thresholds and type 4 the next-day ones. Any other
        // type hides the tip and keeps the plain 去结算 label.
        if (mShopCartTempBean.getDeliveryTypeId() == 2) {
            double minAmount = mShopCartTempBean.getQuicklyDeliveryMinDeliveryAmount();
            double maxFreeAmount = mShopCartTempBean.getQuicklyDeliveryMaxFreeDeliveryAmount();
            if (totalAmount >= minAmount) {
                //如果超过了最低配送金额，则底部显示提示（如果店铺有配送费）
                if (totalAmount >= maxFreeAmount) {
                    mFreeDeliveryFeeTipsTv.setText(freeDeliveryS);
                } else {
                    mFreeDeliveryFeeTipsTv.setText(mShopCartTempBean.getQuicklyDeliveryFeeTips());
                }
            } else {
                mFreeDeliveryFeeTipsTv.setText(mShopCartTempBean.getQuicklyDeliveryFeeTips());
                // Only the below-minimum branch touches the button state. It disables it; in every
                // other case the caller's enabled state is left as it was.
                s = StringUtils.formatPrice(String.valueOf(minAmount)) + "元起送";
                mSettleBtn.setEnabled(false);
            }
            // The tip is visible only when the type has a positive free-delivery threshold and the
            // cart is not in edit mode, whatever text was set above.
            mFreeDeliveryFeeTipsTv.setVisibility(maxFreeAmount > 0 && !mShopCartTempBean.isEditStatus() ? View.VISIBLE : View.GONE);
        } else if (mShopCartTempBean.getDeliveryTypeId() == 4) {
            double minAmount = mShopCartTempBean.getNextDayMinDeliveryAmount();
            double maxFreeAmount = mShopCartTempBean.getNextDayMaxFreeDeliveryAmount();
            if (totalAmount >= minAmount) {
                //如果超过了最低配送金额，则底部显示提示（如果店铺有配送费）
                if (totalAmount >= maxFreeAmount) {
                    mFreeDeliveryFeeTipsTv.setText(freeDeliveryS);
                } else {
                    mFreeDeliveryFeeTipsTv.setText(mShopCartTempBean.getNextDayMaxFreeDeliveryAmountTips());
                }
            } else {
                mFreeDeliveryFeeTipsTv.setText(mShopCartTempBean.getNextDayMaxFreeDeliveryAmountTips());
                s = StringUtils.formatPrice(String.valueOf(minAmount)) + "元起送";
                mSettleBtn.setEnabled(false);
            }
            mFreeDeliveryFeeTipsTv.setVisibility(maxFreeAmount > 0 && !mShopCartTempBean.isEditStatus() ? View.VISIBLE : View.GONE);
        } else {
            mFreeDeliveryFeeTipsTv.setVisibility(View.GONE);
        }
        // In edit mode the button always reads 删除 and the totals are hidden, but their text is
        // still updated.
        mSettleBtn.setText(mShopCartTempBean.isEditStatus() ? "删除" : s);
        mTotalAmountTv.setVisibility(mShopCartTempBean.isEditStatus() ? View.GONE : View.VISIBLE);
        mSaveAmountTv.setVisibility(mShopCartTempBean.isEditStatus() ? View.GONE : View.VISIBLE);
        mTotalAmountTitleTv.setVisibility(mShopCartTempBean.isEditStatus() ? View.GONE : View.VISIBLE);
        mSaveAmountTitleTv.setVisibility(mShopCartTempBean.isEditStatus() ? View.GONE : View.VISIBLE);
        // Each amount shows as ¥, a 2dp gap, then the formatted price.
        mTotalAmountTv.setText(new SpanUtils().append("¥").appendSpace(SizeUtils.dp2px(2)).append(StringUtils.formatPrice(totalAmount)).create());
        mSaveAmountTv.setText(new SpanUtils().append("¥").appendSpace(SizeUtils.dp2px(2)).append(StringUtils.formatPrice(saveAmount)).create());
    }

    /**
     * Drops the delivery header from the list if one is attached.
     */
    @Override
    public void onlyExpress() {
        if (mParentAdapter.getHeaderLayoutCount() > 0) {
            mParentAdapter.removeAllHeaderView();
        }
    }

    @Override
    public void deliveryError(String msg) {
        showToast(msg);
    }

    /**
     * When isNextDay is true, the list is shown empty with the header and no empty view. Otherwise
     * the cart list goes into the adapter. In edit mode the selection is first saved and cleared,
     * as when entering edit mode.
     */
    @Override
    public void showEmptyUiFinish(boolean isNextDay, boolean hasEffectiveGoods) {
        //先给数据
        if (isNextDay) {
            mParentAdapter.setHeaderAndEmpty(true);
            mParentAdapter.isUseEmpty(false);
            mParentAdapter.setNewData(null, mShopCartTempBean);
        } else {
            if (mEditStatus) {
                //如果是编辑状态，需要重置
                mSelectedGoodsMap.clear();
                ShopCartDataModel.getInstance().saveSelectGoods(mRequestBean.getShoppingCartList(), mSelectedGoodsMap);
                ShopCartDataModel.getInstance().toggleSelectAllGoods(false, mRequestBean.getShoppingCartList());
                mSettleBtn.setEnabled(false);
                mFullCheckCb.setChecked(false);
            }
            mParentAdapter.isUseEmpty(true);
            mParentAdapter.setHeaderAndEmpty(false);
            mParentAdapter.setNewData(mRequestBean.getShoppingCartList(), mShopCartTempBean);
        }
        //需要滚动到顶部
        mCartListRv.post(new Runnable() {
            @Override
            public void run() {
                // Posted so that the scroll runs after the adapter has taken the new data.
                mCartListRv.scrollToPosition(0);
            }
        });
    }

    /**
     * Changing the delivery type discards the saved edit-mode selection before reloading the list.
     */
    @Override
    public void onDeliveryItemClick(DeliveryTypeBean bean) {
        mSelectedGoodsMap.clear();
        requestShopCartListData(false);
    }

    @Override
    public void toDeliveryAddressAct(Intent intent) {
        startActivity(intent);
    }

    /**
     * Deletes only after the user confirms. deleteCartItemFinish then reloads both the list and
     * the cart count.
     */
    @Override
    public void delGoods(final String goodsId) {
        DefaultDialog.getInstance().getDialog(getActivity())
                .content("确定删除商品？")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteCartItem(goodsId);
                    }
                })
                .show();
    }

    private void deleteCartItem(String goodsIds) {
        getPresenter().deleteCartItem(goodsIds);
    }

    @Override
    public void deleteCartItemFinish() {
        requestShopCartListData(true);
    }

    @Override
    public void goOrderSuccess(ShopCartBean shopCartBean) {
        toSettle(shopCartBean);
    }

    /**
     * Blocks settling when no delivery response is held. For delivery business type 2 an address
     * is checked first. On the default-address path, a missing in-range address opens dialog 2.
     * Otherwise, getIsSetLocationAddress other than "1" opens dialog 1 and a missing in-range
     * address opens dialog 2. Other types go straight to the stock check.
     */
    private void toSettle(ShopCartBean bean) {
        DeliveryTypeBean typeBean = mDeliveryLayout.getRequestBean();
        if (typeBean == null) {
            showToast("找不到配送方式");
        } else {
            DeliveryTypeItemBean itemBean = mDeliveryLayout.getNowDeliveryTypeItemBean();
            int deliveryBusinessType = BaseParser.parseInt(itemBean.getDeliveryBusinessType());
            //查看是否需要设置地址
            if (deliveryBusinessType == 2) {
                if (mDeliveryLayout.isQuicklyDeliveryDefAddress()) {
                    //极速送默认地址流程，判断是否有地址
                    if (!mDeliveryLayout.isQuicklyDeliveryHasAddress()) {
                        showDeliveryAddressDialog(2);
                        return;
                    }
                } else {
                    //极速送非默认地址流程
                    if (!"1".equals(typeBean.getIsSetLocationAddress())) {
                        showDeliveryAddressDialog(1);
                        return;
                    } else if (!mDeliveryLayout.isQuicklyDeliveryHasAddress()) {
                        //业务是极速送，查看是否有地址，如果没有的话，需要弹窗设置地址
                        showDeliveryAddressDialog(2);
                        return;
                    }
                }
            }
            checkStock(bean);
        }
    }

    /**
     * 进入结算页面前，验证库存
     */
    public void checkStock(ShopCartBean bean) {
        // The selected ids and goods come from this one shop entry only. The presenter's success
        // reply arrives in submitShopCartCalcFinish.
        String idsStr = ShopCartDataModel.getInstance().generateSelectIdList(bean);
        List<ShopCartGoodsBean> goodsBeans = ShopCartDataModel.getInstance().generateSelectCartItemList(bean);
        getPresenter().submitNewShoppingCartCalc(idsStr, mDeliveryTypeId, mPickStoreId, mRegionCode, mScanPurchaseStoreId, goodsBeans);
    }

    /**
     * Turns the calculation response into query parameters and opens the order check page with
     * them.
     */
    @Override
    public void submitShopCartCalcFinish(String s, List<ShopCartGoodsBean> goodsBeans) {
        String params = generateOrderCheckH5Params(s, goodsBeans);
        UIHelper.startShopCartCheckOrder(getActivity(), params);
    }

    /**
     * The dialog cannot be dismissed by cancelling. Any button reloads the delivery types and the
     * cart, so the blocked goods are refreshed.
     */
    @Override
    public void showCheckGoodsStatusDialog(DisableGoodsBean bean) {
        if (bean != null) {
            DefaultDialog.getInstance().getDialog(mContext)
                    .title("以下商品暂不能购买")
                    .adapter(new GoodsCannotBuyListAdapter(bean.getCartItemList()), new LinearLayoutManager(getActivity()))
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            requestData();
                        }
                    })
                    .cancelable(false)
                    .show();
        }
    }

    /**
     * Builds a query string in this order: tmallShopId=B, then cartItemDtos[0].cartItemId=7 and
     * cartItemDtos[0].checked=true for each item, then storeId, isPromotion, shopCartType,
     * businessCartType when present, addressId, pickUpStoreId and authToken, joined with &.
     */
    private String generateOrderCheckH5Params(String s, List<ShopCartGoodsBean> goodsBeans) {
        StringBuilder sb = new StringBuilder();
        sb.append("tmallShopId=" + mBusinessId);

        int isPromotion = 0;

        if (!ListUtils.isEmpty(goodsBeans)) {
            int size = goodsBeans.size();
            for (int i = 0; i < size; i++) {
                ShopCartGoodsBean bean = goodsBeans.get(i);
                sb.append("&cartItemDtos[" + i + "].cartItemId=" + bean.getItemCartId());
                sb.append("&cartItemDtos[" + i + "].checked=true");
                // isPromotion is overwritten on each pass, so the value sent is the last item's.
                // An empty list sends 0.
                isPromotion = BaseParser.parseInt(bean.getIsPromotion());
            }
        }
        // storeId comes from the intent or, when that is empty, from Constants.cust.
        sb.append(String.format("&storeId=" + StringUtils.filterNull(getStoreId())));
        sb.append(String.format("&isPromotion=") + StringUtils.filterNull(isPromotion + ""));
        sb.append(String.format("&shopCartType=") + StringUtils.filterNull(mDeliveryTypeId));
        // businessCartType is left out when no delivery response is held, and is 1 when the
        // response has no type list.
        if (mDeliveryLayout.getRequestBean() != null) {
            if (!ListUtils.isEmpty(mDeliveryLayout.getDeliveryTypeList())) {
                sb.append(String.format("&businessCartType=") + StringUtils.filterNull(mDeliveryLayout.getNowDeliveryTypeItemBean().getDeliveryBusinessType()));
            } else {
                sb.append(String.format("&businessCartType=") + 1);
            }
        }
        //地址id
        sb.append(String.format("&addressId=") + StringUtils.filterNull(mDeliveryLayout.getAddressId()));
        //到店自提
        sb.append(String.format("&pickUpStoreId=") + StringUtils.filterNull(mDeliveryLayout.getSelfStoreCache().getSelfStoreId()));
        // s has to be a JSON object; authToken is read from its authToken field.
        String authToken = JSON.parseObject(s).getString("authToken");
        sb.append(String.format("&authToken=") + StringUtils.filterNull(authToken));
        return sb.toString();
    }

    /**
     * @param dialogType 1、没有任何地址  2、收货地址没有在配送范围内
     */
    private void showDeliveryAddressDialog(int dialogType) {
        // Both dialogs open their page from the fragment's context with fromCar set and the
        // delivery response passed as region. Only the new-address page also gets addressDefault.
        if (dialogType == 1) {
            DefaultDialog.getInstance().getDialog(getContext())
                    .content("您还未设置收货地址")
                    .positiveText("新建地址")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            //跳转入新建地址页面
                            Intent intent = new Intent();
                            intent.putExtra("fromCar", true);
                            intent.putExtra("region", mDeliveryLayout.getRequestBean());
                            intent.putExtra("addressDefault", "default");
                            intent.setClass(getContext(), AddressEditActivity.class);
                            getContext().startActivity(intent);
                        }
                    })
                    .show();
        } else if (dialogType == 2) {
            DefaultDialog.getInstance().getDialog(getContext())
                    .content("您当前的地址不在配送范围内，建议您更换配送地址")
                    .positiveText("修改地址")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            //跳转入极速送地址管理页面
                            Intent intent = new Intent();
                            intent.putExtra("fromCar", true);
                            intent.putExtra("region", mDeliveryLayout.getRequestBean());
                            intent.setClass(getContext(), SpeedDeliveryAddressManageActivity.class);
                            getContext().startActivity(intent);
                        }
                    })
                    .show();
        }
    }

    /**
     * 清理购物车异常商品
     */
    @Override
    public void clearExceptionGoods(ShopCartBean shopCartBean) {
        getPresenter().clearExceptionGoods(shopCartBean);
    }

    /**
     * type--- 1:满减 2：N元任选
     */
    @Override
    public void goActivity(String cartActivityItemType, String cartActivityItemTypeId) {
        // A type other than "1" or "2" does nothing.
        if ("1".equals(cartActivityItemType)) {
            //满减
            Intent intent = new Intent();
            intent.putExtra("fullReduceId", cartActivityItemTypeId);
            intent.putExtra("storeId", getStoreId());
            intent.setClass(getActivity(), ProFullCutActivity.class);
            getActivity().startActivity(intent);
        } else if ("2".equals(cartActivityItemType)) {
            //N元
            UIHelper.goNYuanActivity(getActivity(), cartActivityItemTypeId);
        }
    }

    /**
     * A non-empty intent store id wins; an empty one falls back to Constants.cust.
     */
    private String getStoreId() {
        return StringUtils.isEmpty(mStoreId) ? Constants.cust.getStoreId() : mStoreId;
    }

    /**
     * Called after the adapter changes one item's selection. The shop's all-selected flag is
     * recomputed first. Outside edit mode, a shop left with no selection clears its amounts
     * locally; otherwise the server is asked for new totals, including this item.
     */
    @Override
    public void onCheckGoods(ShopCartBean shopCartBean, ShopCartGoodsBean goodsBean) {
        boolean isAllCheck = ShopCartDataModel.getInstance().hasItemFullCheck(shopCartBean);
        shopCartBean.setAllSelected(isAllCheck);
        if (!mEditStatus) {
            boolean isSelectItem = ShopCartDataModel.getInstance().hasSelectItem(shopCartBean);
            if (!isSelectItem) {
                //取消
                ShopCartDataModel.getInstance().cleanAmountData(shopCartBean);
                notifyDataSetChanged();
                if (!mIsCrossBorderBusiness) {
                    ShopCartBean shopCartBeanFirst = mRequestBean.getShoppingCartList().get(0);
                    minAmountStatus(shopCartBeanFirst);
                }
            } else {
                submitCartItemStatistics(shopCartBean, goodsBean);
            }
        } else {
            notifyDataSetChanged();
        }
    }

    private void submitCartItemStatistics(ShopCartBean shopCartBean, ShopCartGoodsBean goodsBean) {
        String selectedGoodsIds = ShopCartDataModel.getInstance().generateSelectIdList(shopCartBean);
        getPresenter().submitCartItemStatistics(shopCartBean, selectedGoodsIds, goodsBean);
    }

    /**
     * Edit-mode variant that checks the item against map, the selection saved before editing.
     * Example: if cart item 15 is not in the map, a count change only redraws the list. If it is
     * in the map, the ids are built against the map and sent.
     */
    private void submitCartItemStatistics(ShopCartBean shopCartBean, ShopCartGoodsBean goodsBean, SparseArray<String> map) {
        int itemCartId = BaseParser.parseInt(goodsBean.getItemCartId());
        // map.get returns "" for absent keys, so items not saved as selected count as unselected.
        String itemCartIdS = map.get(itemCartId, "");
        if (StringUtils.isEmpty(itemCartIdS)) {
            //选中状态不同，不请求
            mParentAdapter.notifyDataSetChanged();
        } else {
            String selectedGoodsIds = ShopCartDataModel.getInstance().generateSelectIdList(shopCartBean, map, false);
            getPresenter().submitCartItemStatistics(shopCartBean, selectedGoodsIds, goodsBean);
        }
    }

    /**
     * The footer is recomputed from the shop the server returned, not from the first entry.
     */
    @Override
    public void submitCartItemStatisticsFinish(ShopCartBean bean) {
        mParentAdapter.notifyDataSetChanged();
        boolean hasSelectItem = ShopCartDataModel.getInstance().hasSelectItem(mRequestBean.getShoppingCartList());
        boolean hasItemFullCheck = ShopCartDataModel.getInstance().hasItemFullCheck(mRequestBean.getShoppingCartList());
        mSettleBtn.setEnabled(hasSelectItem);
        mFullCheckCb.setChecked(hasItemFullCheck && hasSelectItem);
        minAmountStatus(bean);
    }

    /**
     * 统计接口调错时，需要颠倒选中状态
     */
    @Override
    public void submitCartItemStatisticsError(ShopCartBean bean, ShopCartGoodsBean goodsBean) {
        // For a single item, that item's flag is flipped back. For null goods the whole shop was
        // toggled, so its all-selected state is flipped back.
        if (goodsBean != null) {
            boolean isSelected = goodsBean.getIsSelected();
            goodsBean.setIsSelected(isSelected ? "0" : "1");
            boolean isAllCheck = ShopCartDataModel.getInstance().hasItemFullCheck(bean);
            bean.setAllSelected(isAllCheck);
        } else {
            boolean isAllSelected = bean.isAllSelected();
            ShopCartDataModel.getInstance().setListItmeCheckStatus(!isAllSelected, bean);
        }
        mParentAdapter.notifyDataSetChanged();
        //重新计算合计信息
        boolean hasSelectItem = ShopCartDataModel.getInstance().hasSelectItem(mRequestBean.getShoppingCartList());
        boolean hasItemFullCheck = ShopCartDataModel.getInstance().hasItemFullCheck(mRequestBean.getShoppingCartList());
        mSettleBtn.setEnabled(hasSelectItem);
        mFullCheckCb.setChecked(hasItemFullCheck && hasSelectItem);
        minAmountStatus(bean);
    }

    /**
     * The reply comes back through the overload submitCartItemStatisticsAll(ShopCartRequestBean).
     */
    private void submitCartItemStatisticsAll() {
        getPresenter().submitCartItemStatisticsAll(mRequestBean);
    }

    @Override
    public void submitCartItemStatisticsAll(ShopCartRequestBean bean) {
        mParentAdapter.notifyDataSetChanged();
        boolean hasSelectItem = ShopCartDataModel.getInstance().hasSelectItem(mRequestBean.getShoppingCartList());
        boolean hasItemFullCheck = ShopCartDataModel.getInstance().hasItemFullCheck(mRequestBean.getShoppingCartList());
        mSettleBtn.setEnabled(hasSelectItem);
        mFullCheckCb.setChecked(hasItemFullCheck && hasSelectItem);
        // The footer uses the first shop entry of the returned bean, so the reply is expected to
        // hold at least one.
        minAmountStatus(bean.getShoppingCartList().get(0));
    }

    /**
     * The box still shows the new state, so inverting it restores both the box and the model to
     * what they were before the tap.
     */
    @Override
    public void submitCartItemStatisticsAllError() {
        boolean isCheck = mFullCheckCb.isChecked();
        ShopCartDataModel.getInstance().toggleSelectAllGoods(!isCheck, mRequestBean.getShoppingCartList());
        mFullCheckCb.setChecked(!isCheck);
        mParentAdapter.notifyDataSetChanged();
    }

    /**
     * The count reply arrives in getCartItemCountInfoFinish with the same goods and shop beans.
     */
    @Override
    public void changeCartNum(ShopCartGoodsBean goodsBean, String goodsNum, ShopCartBean shopCartBean) {
        getPresenter().getCartItemCountInfo(goodsBean, goodsNum, mDeliveryTypeId, mPickStoreId, mRegionCode, mScanPurchaseStoreId, shopCartBean);
    }

    @Override
    public void getCartPromotionCountFinish(ShopCartRequestBean bean) {
        //刷新列表
        mParentAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the promotion list first; the dialog is shown only once getCartPromotionListFinish
     * arrives.
     */
    @Override
    public void showPromotionDialog(ShopCartGoodsBean goodsBean) {
        getPresenter().getCartPromotionList(goodsBean, mDeliveryTypeId);
    }

    @Override
    public void getCartPromotionListFinish(ShopCartGoodsBean goodsBean, ShopCartGoodsPromotionRequestBean bean) {
        // A new dialog is built for each list, and its callbacks come back to this fragment.
        getPromotionDialog().setNewData(goodsBean, bean).show();
    }

    @Override
    public void getCartPromotionListError() {

    }

    @Override
    public void getCartItemCountInfoFinish(ShopCartBean shopCartBean, ShopCartGoodsBean goodsBean) {
        // Outside edit mode a changed count selects the item and requests totals for it. In edit
        // mode the saved map alone decides whether to ask.
        if (!mEditStatus) {
            //如果是编辑状态，只需要更改数量即可
            //需要先选中要修改的商品数量
            goodsBean.setIsSelected("1");
            boolean isAllCheck = ShopCartDataModel.getInstance().hasItemFullCheck(shopCartBean);
            shopCartBean.setAllSelected(isAllCheck);
            submitCartItemStatistics(shopCartBean, goodsBean);
        } else {
            //直接更改显示
            submitCartItemStatistics(shopCartBean, goodsBean, mSelectedGoodsMap);
        }
        // The cart count is refreshed after either path.
        EventPostCenter.getInstance().refreshShopCartNum();
    }

    //如果需要修改选中状态一定要先设置好选中状态再刷新列表
    private void notifyDataSetChanged() {
        // Example: every shop fully checked enables settle and ticks the box. Some items selected
        // enables settle and clears the box. Nothing selected turns both off.
        boolean hasItemFullCheck = ShopCartDataModel.getInstance().hasItemFullCheck(mRequestBean.getShoppingCartList());
        if (hasItemFullCheck) {
            mSettleBtn.setEnabled(true);
            mFullCheckCb.setChecked(true);
        } else {
            boolean hasSelectItem = ShopCartDataModel.getInstance().hasSelectItem(mRequestBean.getShoppingCartList());
            mSettleBtn.setEnabled(hasSelectItem);
            mFullCheckCb.setChecked(false);
        }
        mParentAdapter.notifyDataSetChanged();
    }
}
