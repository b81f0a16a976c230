/*
 * Shows one discount promotion's items in a pull-to-refresh list, with a header for the banner,
 * membership tip and timing status, and loads pages through the presenter. onCreateMvp sets up the
 * toolbar, scroll-to-top arrow, list and refresh layout, then triggers an auto refresh whose
 * listener asks the presenter for the first page; the adapter's load-more listener asks for later
 * pages. The presenter answers through getPromotionDataSuccess or getPromotionDataFail, which
 * choose between the header and the empty layout and decide whether paging continues. The last
 * successful response is kept for sharing, and its status can start a countdown that requests the
 * first page again when it ends and is stopped in onDestroy.
 */
package app.zalletix.view.promotion;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.utils.SysHelper;
import app.zalletix.utils.ViewHelper;
import app.zalletix.utils.share.ShareUtil;
import app.zalletix.view.MainActivity;
import app.zalletix.view.shopcart.event.MainFragmentEvent;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.module.common.BaseAnalysis;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.engine.QRCodeExtra;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 优惠活动页
 */

public class DiscountPromotionActivity extends LdyBaseMvpActivity<DiscountPromotionContract.View,DiscountPromotionPresenter> implements DiscountPromotionContract.View{

    /**
     * Layout ids for the activity content, the list header, the empty-state view and each item
     * row.
     */
    @LayoutRes
    private static final int LAYOUT_RES_ID = R.layout.activity_discount_promotion;
    @LayoutRes
    private static final int HEAD_VIEW = R.layout.header_promotion_discount;
    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.empty_promotion_discount;
    @LayoutRes
    private static final int ITEM_VIEW_RES_ID = R.layout.item_promotion_discount;

    /**
     * The toolbar shows this title until a response supplies the promotion name; MOB_TAG names the
     * page in the statistics calls made in onResume and onPause.
     */
    private static final String PAGE_TITLE = "限时促销";
    private static final String MOB_TAG = "折扣活动页";

    /**
     * Callers must use these intent extra keys to pass the store and promotion ids as strings; a
     * missing extra leaves the matching field null.
     */
    public static final String INTENT_STORE_ID_KEY = "storeId";
    public static final String INTENT_PROMOTION_ID_KEY = "promotionId";

    /**
     * Tag text used when time display is on but the response carries no tag of its own.
     */
    private static final String DEFAULT_TAG_TITLE = "限时疯抢";
    /**未包含该门店的err_code*/
    private static final String STORE_NOT_INCLUDED = "002";
    /**活动不存在或已结束的err_code*/
    private static final String PROMOTION_NOT_EXIST_OR_END = "001";
    /**
     * Values of the response's time-display flag; only HIDE_PROMOTION_TIME is compared, so any
     * other value shows the tag and status line.
     */
    private static final int HIDE_PROMOTION_TIME = 0;
    private static final int SHOW_PROMOTION_TIME = 1;


    /**
     * The view binder fills these fields when the activity binds, so none of them can be used
     * before that.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    /**分享*/
    @Bind(R.id.toolbar_right_iv)
    ImageView mIvShare;

    @Bind(R.id.promotion_discount_refresh_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.promotion_discount_rv)
    RecyclerView mRvPromotionDisplay;
    @Bind(R.id.promotion_discount_scroll_top_iv)
    ImageView mIvScroll2Top;

    /**
     * Adapter for the item rows; it also holds the header and empty views created in initRv.
     */
    private DiscountPromotionItemAdapter mDiscountPromotionItemAdapter;
    /**
     * The header and empty-layout views and their children are kept so each response can update
     * them without another lookup.
     */
    private View mHeadView;
    private View mEmptyView;
    private ImageView mIvBanner;
    private TextView mTvLevelTip;
    private TextView mTvOpenVip;
    private TextView mTvPromotionTag;
    private TextView mTvPromotionStatusInfo;
    private ImageView mIvEmptyIcon;
    private TextView mTvNoDataTip;
    private Button mBtnGo2Store;

    /**
     * Ids read from the launching intent. The promotion id goes into every page request and the
     * share link; the store id goes into goods detail and the share link.
     */
    private String mStoreId;
    private String mPromotionId;
    /**当前活动状态*/
    private int mCurPromotionStatus;
    /**有效的活动时间（毫秒级）*/
    private long mValidPromotionMillisecond;
    /**
     * Last non-null response, which the share button reads; it stays null until the first success,
     * and until then sharing does nothing.
     */
    private DiscountPromotionBean mCurDiscountPromotionBean;
    /**用于计算倒计时的：yyyy-MM-dd HH:mm:ss 格式化*/
    private SimpleDateFormat mDateFormatWithSecond;
    /**显示活动开始时间的：yyyy-MM-dd HH:mm 格式化*/
    private SimpleDateFormat mDateFormatWithoutSecond;
    /**
     * Countdown for a running promotion, or null; a new one is only created while this is null.
     */
    private PromotionCountDown mPromotionCountDown;


    /**
     * Both formats are built once and reused for every response, using the device locale.
     */
    public DiscountPromotionActivity(){
        mDateFormatWithSecond = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        mDateFormatWithoutSecond = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    }


    @NonNull
    @Override
    public DiscountPromotionPresenter createPresenter() {
        // The presenter gets this activity as its view and reports results through the contract
        // callbacks.
        return new DiscountPromotionPresenter(this);
    }


    @Override
    protected void onCreateMvp() {
        // The order matters: the ids must be read before any request, and views must be set up
        // before autoRefresh fires the listener that uses the adapter and presenter.
        setImmersion();
        getIntentData();
        initView();
        initData();
    }


    private void initData() {
        // Fires the refresh listener set in initSrl, so the first load takes the same path as a
        // pull-down.
        mSmartRefreshLayout.autoRefresh();
    }


    private void getIntentData() {
        mStoreId = getIntent().getStringExtra(INTENT_STORE_ID_KEY);
        mPromotionId = getIntent().getStringExtra(INTENT_PROMOTION_ID_KEY);
    }


    private void initView() {
        initToolbar();
        initScrollTopIv();
        initRv();
        initSrl();
    }


    private void initSrl() {
        //内容不跟随下拉而动
        mSmartRefreshLayout.setEnableHeaderTranslationContent(false);
        //刷新时禁止操作内容
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        //设置刷新事件
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // true marks a refresh, so the result replaces the rows instead of being appended.
                loadDiscountPromotionData(true);
            }
        });
    }


    /**
     * 请求数据
     * @param pIsLoadByRefresh true:下拉刷新
     */
    private void loadDiscountPromotionData(boolean pIsLoadByRefresh) {
        // The presenter tracks paging itself; this only says whether to restart from the first
        // page and which promotion to fetch.
        getPresenter().getPromotionItemList(pIsLoadByRefresh, mPromotionId);
    }


    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL ,false);
        mRvPromotionDisplay.setLayoutManager(linearLayoutManager);
        // The empty view is attached but switched off, so nothing empty shows before the first
        // response; both the success and fail callbacks switch it on.
        mDiscountPromotionItemAdapter = new DiscountPromotionItemAdapter(this,ITEM_VIEW_RES_ID);
        //设置空布局
        mEmptyView = getEmptyView();
        mDiscountPromotionItemAdapter.setEmptyView(mEmptyView);
        //默认不使用空布局
        mDiscountPromotionItemAdapter.isUseEmpty(false);
        // Because setHeaderAndEmpty is false, the header is hidden whenever the empty layout
        // shows, so an empty or failed load shows only the empty view.
        mHeadView = getHeadView();
        mDiscountPromotionItemAdapter.addHeaderView(mHeadView);
        //显示空布局时不同时显示headView
        mDiscountPromotionItemAdapter.setHeaderAndEmpty(false);
        //上拉加载监听
        mDiscountPromotionItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // false makes the next page append to the existing rows.
                loadDiscountPromotionData(false);
            }
        },mRvPromotionDisplay);
        //item点击监听
        mDiscountPromotionItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                go2GoodsDetail(position);
            }
        });
        mRvPromotionDisplay.setAdapter(mDiscountPromotionItemAdapter);
        mRvPromotionDisplay.setHasFixedSize(true);
    }


    private View getHeadView() {
        View headView = LayoutInflater.from(this).inflate(HEAD_VIEW, null);
        mIvBanner = (ImageView) headView.findViewById(R.id.head_promotion_discount_banner_iv);
        mTvLevelTip = (TextView) headView.findViewById(R.id.head_promotion_discount_level_tips_tv);
        mTvOpenVip = (TextView) headView.findViewById(R.id.head_promotion_discount_open_vip_tv);
        mTvPromotionTag = (TextView) headView.findViewById(R.id.head_promotion_discount_promotion_tag_tv);
        mTvPromotionStatusInfo = (TextView) headView.findViewById(R.id.head_promotion_discount_promotion_status_info_tv);

        // The link text uses the configured premium membership name when one is set, and a fixed
        // default otherwise.
        if (TextUtils.isEmpty(SysHelper.getSvipName())) {
            mTvOpenVip.setText("开通黑卡会员 >");
        } else {
            mTvOpenVip.setText(String.format("开通%s >", SysHelper.getSvipName()));
        }
        //开通vip
        mTvOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.goMemberArea(DiscountPromotionActivity.this);
            }
        });

        return headView;
    }




    private View getEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(EMPTY_VIEW_RES_ID, null);
        mIvEmptyIcon = (ImageView) emptyView.findViewById(R.id.empty_promotion_discount_icon_iv);
        mTvNoDataTip = (TextView) emptyView.findViewById(R.id.empty_promotion_discount_no_data_tip_tv);
        mBtnGo2Store = (Button) emptyView.findViewById(R.id.empty_promotion_discount_go_2_store_btn);

        // The shared shape helper styles the button's text color and border.
        ShapeUtil.getInstance().setLightTextColorStroke(mBtnGo2Store);
        mBtnGo2Store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2Home();
            }
        });

        return emptyView;
    }


    /**
     * Opens the main screen, posts an event that selects its main fragment, and then closes this
     * page.
     */
    private void go2Home() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        //设置mainFragment的页面选择
        EventBus.getDefault().post(new MainFragmentEvent(true));
        // Finishing removes this page from the back stack, so going back from the main screen does
        // not return to the empty promotion.
        finish();
    }


    private void go2GoodsDetail(int pClickItemPosition) {
        // The clicked row is read from the adapter's data; the store id comes from the intent, not
        // from the response.
        DiscountPromotionBean.ItemListBean item = mDiscountPromotionItemAdapter.getData().get(pClickItemPosition);
        UIHelper.startGoodsDetail(this,item.getLocalItemId(),mStoreId);
    }


    private void initScrollTopIv() {
        //控制回顶部显示
        ViewHelper.showScrollTopArrowForRv(mRvPromotionDisplay, mIvScroll2Top);
        //滚动到顶部
        RxView.clicks(mIvScroll2Top).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // throttleFirst ignores further clicks for one second after one is
                        // handled. The arrow is hidden right away instead of waiting for the
                        // scroll listener.
                        mRvPromotionDisplay.scrollToPosition(0);
                        mIvScroll2Top.setVisibility(View.GONE);
                    }
                });
    }


    private void initToolbar() {
        // The fixed page title is later replaced by the promotion name on each successful
        // response.
        setU1cityBaseToolBar(mToolbar, PAGE_TITLE);
        ((View) mIvShare.getParent()).setVisibility(View.VISIBLE);
        // The share icon sits in the toolbar's right slot; elsewhere its parent container is what
        // gets shown or hidden.
        mIvShare.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_title_share));
        //设置左侧返回监听
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // Uses the same one-second throttle as the scroll arrow, so a double tap opens sharing
        // only once.
        RxView.clicks(findViewById(R.id.toolbar_right_iv))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        sharePromotionPage();
                    }
                });
    }


    private void sharePromotionPage() {
        // Returns early until a response with a promotion name has arrived.
        if (mCurDiscountPromotionBean == null||StringUtils.isEmpty(mCurDiscountPromotionBean.getPromotionName())) return;

        String title = mCurDiscountPromotionBean.getPromotionName();
        // The link combines the H5 base URL with the promotion id, the current guide id and the
        // store id; the common share parameters are added just before it is set on the share data.
        String targetUrl = String.format("%s/easyAgentPromotion?easyPromotionId=%s&guideId=%s&storeId=%s", Constants.getLdyH5Url(),
                mPromotionId, Constants.cust.getGuiderId(), mStoreId);
        String content;
        String storeName = "";
        String picUrl = "";
        // Uses the default image URL when the promotion has no picture. The store name falls back
        // to empty, and the content then starts directly with the slogan.
        if (!TextUtils.isEmpty(mCurDiscountPromotionBean.getPicUrl())) {
            picUrl = mCurDiscountPromotionBean.getPicUrl();
        } else {
            picUrl = Constants.getDefaultImageUrl();
        }
        if (!StringUtils.isEmpty(mCurDiscountPromotionBean.getBusinessName())) {
            storeName = mCurDiscountPromotionBean.getBusinessName();
        }
        content = String.format("%s最新热门活动，立即来抢~", storeName);

        ShareBean shareData = new ShareBean();
        shareData.setTitle(title);
        shareData.setImageDesc(picUrl);
        shareData.setContent(content);
        shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targetUrl));
        // The QR extra gives the share sheet a caption for its QR code option.
        QRCodeExtra qrCodeExtra = new QRCodeExtra();
        qrCodeExtra.setQrName("扫码查看更多商品信息");
        shareData.setExtra(qrCodeExtra);

        Platform[] displayList = SharePlatformCenter.getSharePlatform(shareData);
        ShareUtil.share(DiscountPromotionActivity.this, shareData, displayList, null, null);
    }


    @Override
    public void setImmersion() {
        //沉浸
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }


    @Override
    protected int setLayoutResId() {
        return LAYOUT_RES_ID;
    }


    @Override
    public void getPromotionDataSuccess(boolean pIsLoadByRefresh, DiscountPromotionBean pResult) {
        // The refresh is ended and refreshing re-enabled on every success, including load-more
        // responses.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        //当请求成功，首次加载时无数据会使用空布局
        mDiscountPromotionItemAdapter.isUseEmpty(true);
        // A null result on refresh clears the list, so the empty layout appears with whatever text
        // it last had. On load more it only ends loading.
        if(pResult == null){
            if (pIsLoadByRefresh) {
                mDiscountPromotionItemAdapter.setNewData(null);
            } else {
                mDiscountPromotionItemAdapter.loadMoreEnd(true);
            }
            return;
        }
        // The response is stored before the status check, so sharing and the title use it even for
        // an ended promotion.
        mCurDiscountPromotionBean = pResult;
        mCurPromotionStatus = pResult.getPromotionStatus();
        setU1cityBaseToolBar(mToolbar, mCurDiscountPromotionBean.getPromotionName());
        //活动已结束
        if(mCurPromotionStatus == 4){
            ((View) mIvShare.getParent()).setVisibility(View.INVISIBLE);
            // For status 4 the rows are cleared and the empty layout shows the ended text with the
            // share container invisible; nothing else from the response is bound.
            mTvNoDataTip.setText(R.string.u_are_late_promotion_ended);
            mDiscountPromotionItemAdapter.setNewData(null);
            return;
        }
        // total is the server's item count across all pages, used below to decide whether paging
        // continues.
        int total = pResult.getTotal();
        List<DiscountPromotionBean.ItemListBean> itemList = pResult.getItemList();
        // A missing list is handled like a null response: a refresh empties the rows and a load
        // more just ends.
        if (itemList == null) {
            if (pIsLoadByRefresh) {
                mDiscountPromotionItemAdapter.setNewData(null);
            } else {
                mDiscountPromotionItemAdapter.loadMoreEnd(true);
            }
            return;
        }

        //当没有数据时，设置空布局view
        if (ListUtils.isEmpty(mDiscountPromotionItemAdapter.getData()) && ListUtils.isEmpty(itemList)) {
            //显示空布局时不显示分享
            ((View) mIvShare.getParent()).setVisibility(View.GONE);
            // Empty current rows and an empty new page mean there is nothing to show, so the empty
            // layout gets its icon and text. The check looks at rows already shown, so a refresh
            // that returns no items while older rows exist binds the header instead.
            mIvEmptyIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.empty_image_product_list));
            mTvNoDataTip.setText(R.string.no_related_goods_tips);
        } else {
            //进行headView的数据绑定和view显示
            setHeadView(pResult);
        }

        if (pIsLoadByRefresh) {
            // A refresh replaces the rows and a load more appends; either way this happens after
            // the header or empty state is set.
            mDiscountPromotionItemAdapter.setNewData(itemList);
        } else {
            mDiscountPromotionItemAdapter.addData(itemList);
        }

        // 未加载完全部数据时启用上拉加载
        if ((!ListUtils.isEmpty(itemList)) && mDiscountPromotionItemAdapter.getData().size() < total) {
            // For example, with total 25 and 10 rows after the first page, 10 < 25 keeps paging
            // on; once a third page brings the count to 25, 25 is not below 25 and loading ends.
            // An empty page also ends loading.
            checkLoadMore(pIsLoadByRefresh, mDiscountPromotionItemAdapter, total, getPresenter().getPageSize());
        } else {
            // 停止加载更多
            mDiscountPromotionItemAdapter.loadMoreEnd(true);
        }
    }


    private void setHeadView(DiscountPromotionBean pResult) {
        //活动文案
        if (!StringUtils.isEmpty(pResult.getPromotionTips())) {
            mTvLevelTip.setVisibility(View.VISIBLE);
            mTvLevelTip.setText(pResult.getPromotionTips());
        } else {
            mTvLevelTip.setVisibility(View.GONE);
        }

        //会员等级描述
        if (StringUtils.isEmpty(pResult.getSvipSummary())) {
            mTvOpenVip.setVisibility(View.GONE);
        } else {
            // A non-empty membership summary overwrites the promotion tips in the same text view
            // and forces it visible, so the summary wins when both are set.
            mTvLevelTip.setVisibility(View.VISIBLE);
            mTvLevelTip.setText(pResult.getSvipSummary());
            mTvOpenVip.setVisibility(View.VISIBLE);
        }
        //将活动状态同步到adapter
        mDiscountPromotionItemAdapter.setCurPromotionStatus(mCurPromotionStatus);
        //活动已结束
        if(mCurPromotionStatus == 4){
            ((View) mIvShare.getParent()).setVisibility(View.GONE);
            // An ended promotion skips the banner and timing binding; the share container is
            // hidden and the empty layout is enabled with the ended text.
            mTvNoDataTip.setText(R.string.u_are_late_promotion_ended);
            mDiscountPromotionItemAdapter.isUseEmpty(true);
            return;
        }

        //活动顶部banner
        ((View) mIvShare.getParent()).setVisibility(View.VISIBLE);
        // The height is the screen width divided by 750, times the server value. For example, 300
        // on a 1080-pixel-wide screen gives 1.44 * 300 = 432. The new params are ConstraintLayout
        // ones, so the banner's parent must be a ConstraintLayout.
        if (!StringUtils.isEmpty(pResult.getAdvertisementHeight())) {
            int height = (int) ((DimensUtil.getDisplayWidth(this) / 750f * BaseParser.parseInt(pResult.getAdvertisementHeight())));
            mIvBanner.setLayoutParams(new ConstraintLayout.LayoutParams(DimensUtil.getDisplayWidth(this), height));
        }
        if (!StringUtils.isEmpty(pResult.getPicUrl())) {
            mIvBanner.setVisibility(View.VISIBLE);
            // The picture helper adjusts the URL before loading, and a loading placeholder shows
            // until the image arrives.
            String url = PictureSpaceCenter.getHandledUrl(this, pResult.getPicUrl(), 800);
            WelreVioImageLoader.getInstance().loadImage(url, R.drawable.list_loading_goods2, mIvBanner);
        } else {
            mIvBanner.setVisibility(View.GONE);
        }

        //是否显示top的: 活动tag和：活动获取时间段
        if (pResult.getIsShowPromotionTime() == HIDE_PROMOTION_TIME) {
            mTvPromotionTag.setVisibility(View.GONE);
            mTvPromotionStatusInfo.setVisibility(View.GONE);
        } else {
            mTvPromotionTag.setVisibility(View.VISIBLE);
            mTvPromotionStatusInfo.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(pResult.getPromotionTag())) {
                mTvPromotionTag.setText(DEFAULT_TAG_TITLE);
            } else {
                mTvPromotionTag.setText(pResult.getPromotionTag());
            }
            // Status text and color come from setCountDown, which only runs when time display is
            // on.
            setCountDown(pResult);
        }
    }


    private void setCountDown(DiscountPromotionBean pResult) {
        // The countdown is measured from the server's time rather than the device clock.
        String nowTime = pResult.getServerTime();
        String endTime = pResult.getEndTime();
        Date startDate;
        // Status 1 shows the start time, 2 counts down to the end, 3 shows a paused text and 4 an
        // ended text; any other value leaves the status line as it was.
        switch (mCurPromotionStatus) {
            case 1:
                //有正在运行中的计时就清空
                if(mPromotionCountDown != null){
                    // A running countdown is stopped and dropped first, so it cannot overwrite the
                    // start time shown below.
                    mPromotionCountDown.onFinish();
                    mPromotionCountDown = null;
                }
                startDate = null;
                try {
                    // parse reads from the start of the string and ignores trailing text, so a
                    // start time with seconds still parses. It is shown again without seconds, and
                    // a parse failure leaves the text unset.
                    startDate = mDateFormatWithoutSecond.parse(pResult.getStartTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mTvPromotionStatusInfo.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                if (startDate != null) {
                    mTvPromotionStatusInfo.setText(String.format("%s开始", mDateFormatWithoutSecond.format(startDate)));
                }
                break;
            case 2:
                mTvPromotionStatusInfo.setTextColor(ContextCompat.getColor(this, R.color.dark_text_color));
                try {
                    // The remaining time is end minus server time in milliseconds; for example,
                    // times one hour apart give 3,600,000.
                    mValidPromotionMillisecond = mDateFormatWithSecond.parse(endTime).getTime() - mDateFormatWithSecond.parse(nowTime).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A countdown only starts when time remains and none is already running, so later
                // refreshes during the same run keep the existing timer.
                if(mValidPromotionMillisecond > 0 && mPromotionCountDown == null){
                    mPromotionCountDown = new PromotionCountDown();
                    mPromotionCountDown.setCountdownListener(new PromotionCountDown.CountdownListener() {
                        @Override
                        public void onTick(SpannableStringBuilder pCountDownText) {
                            mTvPromotionStatusInfo.setText(pCountDownText);
                        }

                        @Override
                        public void onFinish() {
                            // When the countdown runs out, the first page is requested again so
                            // the status the server now reports is shown.
                            getPresenter().getPromotionItemList(true, mPromotionId);
                        }
                    });
                    // Ticks every 1000 ms, and each tick replaces the status text with the
                    // formatted remaining time.
                    mPromotionCountDown.startCountdown(mValidPromotionMillisecond,1000);
                }
                break;
            case 3:
                if(mPromotionCountDown != null){
                    // Any running countdown is stopped so it cannot overwrite the paused text.
                    mPromotionCountDown.onFinish();
                    mPromotionCountDown = null;
                }
                mTvPromotionStatusInfo.setTextColor(ContextCompat.getColor(this, R.color.light_text_color));
                mTvPromotionStatusInfo.setText("已暂停");
                break;
            case 4:
                mTvPromotionStatusInfo.setTextColor(ContextCompat.getColor(this, R.color.light_text_color));
                mTvPromotionStatusInfo.setText("已结束");
                break;
            default:
                break;
        }
    }


    @Override
    public void getPromotionDataFail(BaseAnalysis pBaseAnalysis) {
        // As on success, the refresh is ended and re-enabled whichever kind of request failed.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        //上拉加载失败时保留已加载数据
        if (mDiscountPromotionItemAdapter.isLoading()) {
            // While a page is loading, a failure keeps the existing rows and only marks load more
            // as failed.
            mDiscountPromotionItemAdapter.loadMoreFail();
            return;
        }
        //当请求失败，首次加载时无数据会使用空布局
        mDiscountPromotionItemAdapter.isUseEmpty(true);
        // Otherwise the rows are emptied and the empty layout shows the message carried by the
        // analysis object.
        mDiscountPromotionItemAdapter.setNewData(null);
        //显示空布局时不显示分享
        ((View) mIvShare.getParent()).setVisibility(View.GONE);

        mTvNoDataTip.setText(pBaseAnalysis.msg());
    }


    @Override
    protected void onResume() {
        // Page start and end are paired across resume and pause under the same tag, so each visit
        // is timed.
        super.onResume();
        //百度自定义页面统计
        StatService.onPageStart(this, MOB_TAG);
    }


    @Override
    protected void onPause() {
        super.onPause();
        //百度自定义页面统计
        StatService.onPageEnd(this, MOB_TAG);
    }


    @Override
    protected void onDestroy() {
        // Stops the countdown before teardown so no further ticks or reloads touch this activity.
        if(mPromotionCountDown != null){
            mPromotionCountDown.onFinish();
            mPromotionCountDown = null;
        }
        super.onDestroy();
    }

}
