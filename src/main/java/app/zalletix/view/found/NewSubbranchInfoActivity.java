/*
 * Detail screen for one branch store, opened with a SubbranchInfoBean in the intent. onCreateMvp
 * binds views, reads the intent, then builds a refreshable list with a header holding the
 * pictures, name, address, phone numbers and explanation. Each refresh or load-more asks the
 * presenter for a page of sale articles; the presenter answers through showSubbranchInfoData,
 * which keeps the response in newSubbranchInfoBean. Later address, visit and share actions read
 * that response or the intent bean. Phone taps open a confirm dialog that places a call after the
 * phone permission is granted; the visit button switches the user's store and returns to
 * MainActivity.
 */
package app.zalletix.view.found;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.model.event.SwitchStoreEvent;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.found.NewSubbranchInfoBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.utils.share.ShareUtil;
import app.zalletix.view.BannerAdapter;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customView.CallConfirmDialog;
import app.zalletix.view.product.productArea.speedinesss.SpeedinessActivity;
import app.zalletix.view.shopcart.event.MainFragmentEvent;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.permission.U1CityPermission;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.view.SingleTipsShareDialog;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NewSubbranchInfoActivity extends LdyBaseMvpActivity<SubbranchInfoContract.View, SubbranchInfoPresenter> implements SubbranchInfoContract.View {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_subbranch)
    RecyclerView rcvSubbranch;
    @Bind(R.id.srl_subbranch)
    SmartRefreshLayout srlSubbranch;
    @Bind(R.id.btn_visit)
    Button btnVisit;

    /**
     * Main list of sale articles; it also owns the header view built in initHeadView.
     */
    private SubbranchInfoAdapter mAdapter;

    /**
     * Latest presenter response, or null before the first one; the address and visit actions read
     * its store model.
     */
    private NewSubbranchInfoBean newSubbranchInfoBean;

    // 分店信息
    private SubbranchInfoBean subbranchInfoBean;
    /**
     * Header views found in initHeadView and filled in by showSubbranchInfoData and
     * showBannerPager.
     */
    private LinearLayout mAddressLl;
    private LinearLayout mCallLl;
    /**
     * Created on the first phone tap and reused for later taps.
     */
    private CallConfirmDialog confirmDialog;

    private RecyclerView mSubbranchPhoneRv;
    private TextView mSubbranchNameTv;
    private TextView mSubbranchAddressTv;
    private MyAdapter phoneNunAdapter;
    private TextView mFastSendTv;
    /**
     * When true, the fast-send link stays hidden, so the screen never offers a link back to the
     * page that opened it.
     */
    private boolean mIsFromFastSendPage;
    private LinearLayout mStoreExplainLl;
    private TextView mStoreExplainTv;
    private ViewPager vpSubbranch;//分店图片viewpager
    private ArrayList<BaseModel> banners;
    private BannerAdapter bannerAdapter;
    private ImageView ivSubbranch;
    private LinearLayout saleInfoHead;

    @Override
    protected void onCreateMvp(){

        // The order matters: initData must fill subbranchInfoBean before initRecycleView installs
        // listeners that read its store id and city, and the refresh is started before
        // initHeadView has created the header views that showSubbranchInfoData writes to.
        ButterKnife.bind(this);
        initData();
        initView();
        initRecycleView();
        initHeadView();
    }

    private void initData(){
        Intent intent = getIntent();
        // The refresh, load-more and share code all dereference this bean, so the launching intent
        // must carry it under this key.
        subbranchInfoBean =  (SubbranchInfoBean) intent.getSerializableExtra("subbranchInfo");
        mIsFromFastSendPage = intent.getBooleanExtra("isFromFastSendPage", false);

    }

    private void initView(){
        setImmersion();
        initTittle();
        bindEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the statistics service can
        // match the visit's start and end.
        StatService.onPageStart(this, "分店详情");
    }

    private void initTittle(){
        toolbarTitle.setText("分店详情");
        toolbarRightIv.setImageResource(R.drawable.ic_title_share);
        toolbarRightIv.setVisibility(View.VISIBLE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_new_subbranch_info;
    }


    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }
    @NonNull
    @Override
    public SubbranchInfoPresenter createPresenter() {
        return new SubbranchInfoPresenter(this);
    }

    private void initRecycleView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvSubbranch.setLayoutManager(layoutManager);
        mAdapter = new SubbranchInfoAdapter();
        rcvSubbranch.setAdapter(mAdapter);
        // The header does not push the content down while refreshing, and the content takes no
        // touches until the refresh ends.
        srlSubbranch.setEnableHeaderTranslationContent(false);
        srlSubbranch.setDisableContentWhenRefresh(true);
        srlSubbranch.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down asks for the first page (true); the stored customer longitude and
                // latitude are turned into strings by concatenating them with an empty string.
                getPresenter().getStoreSaleInfoList(true, subbranchInfoBean.getStoreId(), ""+App.getContext().customerLng,  ""+App.getContext().customerLat, subbranchInfoBean.getCity());
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for the next page (false) with the same store, coordinates and
                // city as a refresh.
                getPresenter().getStoreSaleInfoList(false, subbranchInfoBean.getStoreId(), ""+App.getContext().customerLng,  ""+App.getContext().customerLat, subbranchInfoBean.getCity());
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped article by its wiki id, turned into a string.
                UIHelper.startArticleDetail(NewSubbranchInfoActivity.this,""+mAdapter.getData().get(position).getItemWikipediaId());
            }
        });
        //自动刷新
        srlSubbranch.autoRefresh();

    }

    private void initHeadView(){
        // The header is inflated without a parent and handed to the list adapter, so it scrolls
        // together with the articles.
        View headView = LayoutInflater.from(this).inflate(R.layout.head_subbranch_info, null);
        mAdapter.addHeaderView(headView);
        ivSubbranch = ButterKnife.findById(headView,R.id.iv_subbranch);
        vpSubbranch = ButterKnife.findById(headView,R.id.vp_subbranch);
        mAddressLl =  ButterKnife.findById(headView,R.id.address_ll);
        mCallLl = ButterKnife.findById(headView,R.id.call_ll);
        mSubbranchPhoneRv = ButterKnife.findById(headView, R.id.subbranch_phone_rv);
        mSubbranchNameTv = ButterKnife.findById(headView, R.id.subbranch_name_tv);
        mSubbranchAddressTv = ButterKnife.findById(headView, R.id.subbranch_address_tv);

        mFastSendTv = ButterKnife.findById(headView, R.id.fast_send_tv);
        mStoreExplainLl = ButterKnife.findById(headView, R.id.store_explain_ll);
        mStoreExplainTv = ButterKnife.findById(headView, R.id.store_explain_tv);
        saleInfoHead = ButterKnife.findById(headView, R.id.sale_info_head);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Phone numbers are laid out in one horizontal row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSubbranchPhoneRv.setLayoutManager(layoutManager);
        phoneNunAdapter = new MyAdapter(R.layout.item_subbranch_phone);
        mSubbranchPhoneRv.setAdapter(phoneNunAdapter);

        //点击快速送专区
        RxView.clicks(mFastSendTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(NewSubbranchInfoActivity.this, SpeedinessActivity.class));
                    }
                });
        // Same one-second throttle; this handler is not moved to the main thread.
        RxView.clicks(mAddressLl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Before any response has loaded, an empty bean is sent to the map screen;
                        // afterwards it carries the store's coordinates, name and address.
                        SubbranchInfoBean infoBean = new SubbranchInfoBean();
                        if(newSubbranchInfoBean!=null && newSubbranchInfoBean.getTmallShopStoreModel()!=null){
                            infoBean.setLat(newSubbranchInfoBean.getTmallShopStoreModel().getLat());
                            infoBean.setLng(newSubbranchInfoBean.getTmallShopStoreModel().getLng());
                            infoBean.setStoreName(newSubbranchInfoBean.getTmallShopStoreModel().getStoreName());
                            infoBean.setAddress(newSubbranchInfoBean.getTmallShopStoreModel().getAddress());
                        }
                        Intent intent = new Intent();
                        intent.putExtra("detail_subbranch_info", infoBean);
                        intent.setClass(NewSubbranchInfoActivity.this, SubbranchMapActivity.class);
                        startActivity(intent, false);
                    }

                });


        mSubbranchPhoneRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10dp gap to the right of each phone item.
                outRect.right = DimensUtil.dpToPixels(view.getContext(), 10f);
            }
        });

        phoneNunAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Empty numbers are ignored, so a tap on a blank entry opens no dialog.
                String phoneNum = (String) adapter.getData().get(position);
                if(!StringUtils.isEmpty(phoneNum)){
                    callSubbranch(phoneNum);
                }
            }
        });

    }

    /**
     * Asks before calling. The dialog is reused, but both listeners are replaced on every call so
     * they use the number just tapped. The keep button requests CALL_PHONE and starts a
     * direct-call intent only when granted; the confirm button only closes the dialog.
     */
    private void callSubbranch(final String phoneNum) {
        if (confirmDialog == null) {
            confirmDialog = new CallConfirmDialog(this);
        }
        confirmDialog.setCustomTitle("是否拨打" + phoneNum);
        confirmDialog.show();
        confirmDialog.setKeepListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CALL action dials at once without showing the dialer, which is why the
                // permission request wraps it.
                final Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNum));
                new U1CityPermission.Builder(NewSubbranchInfoActivity.this)//上下文对象
                        .setListener(new OnPermissionListener() {
                            @Override
                            public void onPermissionSuccessful() {
                                startActivity(intent);
                                confirmDialog.dismiss();
                            }

                            @Override
                            public void onPermissionFailure() {
                                // On refusal the dialog closes and a toast reports the failure; no
                                // call is made.
                                confirmDialog.dismiss();
                                showToast("权限请求失败");
                            }
                        })//回调接口
                        .build()
                        .request(new String[][]{{Manifest.permission.CALL_PHONE}});

            }
        });
        confirmDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    @Override
    public void showSubbranchInfoData(boolean isRefresh, NewSubbranchInfoBean subbranchInfoBean) {
        srlSubbranch.finishRefresh();
        newSubbranchInfoBean = subbranchInfoBean;

        // Header data is replaced only on a refresh with a store model; load-more pages only
        // append articles.
        if(subbranchInfoBean.getTmallShopStoreModel()!=null && isRefresh){
            showBannerPager(subbranchInfoBean);
            StringUtils.setText(mSubbranchNameTv, subbranchInfoBean.getTmallShopStoreModel().getStoreName());
            StringUtils.setText(mSubbranchAddressTv, subbranchInfoBean.getTmallShopStoreModel().getAddress());
            phoneNunAdapter.setNewData(subbranchInfoBean.getTmallShopStoreModel().getMobileList());
            // Visible only when this screen was not opened from the fast-send page and the flag is
            // exactly "1"; for example, a flag of "0" or an empty flag hides it.
            mFastSendTv.setVisibility(!mIsFromFastSendPage && !StringUtils.isEmpty(subbranchInfoBean.getIsShowQuickDelivery()) && subbranchInfoBean.getIsShowQuickDelivery().equals("1") ? View.VISIBLE : View.GONE);//快速送专区
            // Given an alias, the label is the alias followed by the area suffix; with an empty
            // alias, the fixed default label is used.
            StringUtils.setText(mFastSendTv, !StringUtils.isEmpty(subbranchInfoBean.getQuickDeliveryAlias())?(subbranchInfoBean.getQuickDeliveryAlias()+"专区") : "快速送专区");
            btnVisit.setVisibility(subbranchInfoBean.isOpenSwitchStore()?View.VISIBLE:View.GONE);


            if (!StringUtils.isEmpty(subbranchInfoBean.getTmallShopStoreModel().getStoreExplain())) {
                mStoreExplainLl.setVisibility(View.VISIBLE);
                mStoreExplainTv.setText(subbranchInfoBean.getTmallShopStoreModel().getStoreExplain());
            } else {
                mStoreExplainLl.setVisibility(View.GONE);
            }
        }
        // A refresh replaces the article list; a load-more appends the page to what is already
        // shown.
        if(isRefresh){
            mAdapter.setNewData(subbranchInfoBean.getItemWikipediaModels());
        }else{
            mAdapter.addData(subbranchInfoBean.getItemWikipediaModels());
        }
        // The sale-info heading shows only while the adapter holds at least one article, counted
        // after the new page is applied.
        saleInfoHead.setVisibility(ListUtils.isEmpty(mAdapter.getData())?View.GONE:View.VISIBLE);
        // The response's total is parsed to an int and passed with 10 to the base class's
        // checkLoadMore, along with the list adapter.
        checkLoadMore(isRefresh, mAdapter, BaseParser.parseInt(subbranchInfoBean.getTotal()), 10);


    }

    /**
     * 显示分店图片
     */
    private void showBannerPager(NewSubbranchInfoBean subbranchInfoBean){
        // Builds one banner model per picture URL; with no URLs the pager is hidden and a default
        // image shows instead.
        String[] picsPathList = subbranchInfoBean.getTmallShopStoreModel().getPicUrl();

        banners = new ArrayList<>();
        if (picsPathList!=null && picsPathList.length>0) {
            vpSubbranch.setVisibility(View.VISIBLE);
            ivSubbranch.setVisibility(View.GONE);
            for (int i = 0; i < picsPathList.length; i++) {
                BaseModel baseBanner = new BaseModel();
                baseBanner.setPicUrl(picsPathList[i]);
                banners.add(baseBanner);
            }
        }else{
            vpSubbranch.setVisibility(View.GONE);
            ivSubbranch.setVisibility(View.VISIBLE);
            ivSubbranch.setImageResource(R.drawable.ic_img_default);
        }
        // Each call sets a new banner adapter over the new list, so a reload shows its pictures.
        bannerAdapter = new BannerAdapter(this,banners, DimensUtil.dpToPixels(this,180),
                ImageView.ScaleType.CENTER_CROP, 1, R.drawable.ic_default_pro_bg);
        // With no pictures the pager still receives an adapter, over an empty list, while it stays
        // hidden.
        vpSubbranch.setAdapter(bannerAdapter);

    }

    @Override
    public void onError() {
        // A failed request only ends the refresh animation; the data already on screen stays.
        srlSubbranch.finishRefresh();
    }

    private void bindEvent(){
        RxView.clicks(toolbarRightIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        shareToThirdpart();
                    }
                });
    }

    /**
     * Shares a link to this store's H5 detail page with a fixed summary line. The title comes from
     * the cached customer's store name. The URL carries the intent store's id, the customer's
     * guider id and the customer id, and common share parameters are added before it is handed to
     * the share dialog.
     */
    private void shareToThirdpart() {
        //        分享内容
        if (Constants.cust == null) {
            // getCustomer is called only when the cached customer is missing; the lines below then
            // read Constants.cust directly.
            Constants.getCustomer();
        }

        String imageurl = Constants.getDefaultImageUrl();
        String title = Constants.cust.getStoreName();
        String targeturl = Constants.getLdyH5Url() + "/storeDetail?storeId=" + subbranchInfoBean.getStoreId() +
                "&guideId=" + Constants.cust.getGuiderId() + "&shareAgentId=" + Constants.getCustomerId();
        String summary = "这个门店值得一逛";

        ShareBean shareData = new ShareBean();
        shareData.setTitle(title);
        shareData.setContent(summary);
        shareData.setImageDesc(imageurl);
        shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));

        // The platform list is derived from the share content, and the dialog shows those
        // platforms.
        Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
        SingleTipsShareDialog singleTipsShareDialog = new SingleTipsShareDialog(this);
        ShareUtil.share(this, shareData, platforms, singleTipsShareDialog, null);

    }

    @OnClick(R.id.btn_visit)
    public void onViewClicked() {
       showRequestLoading();
        // Relies on an earlier response, since the store model in newSubbranchInfoBean is
        // dereferenced. The loading indicator is dismissed on both success and error.
        RequestApi.getInstance().submitSwitchStore(newSubbranchInfoBean.getTmallShopStoreModel().getStoreId(), new StandardCallback(this,true) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                dismissRequestLoading();
                // On success, other screens are told to reload and are sent the new store's id,
                // name, area code and coordinates. The id is saved as the user's store and written
                // into the cached data for the "me" page.
                EventBus.getDefault().post(new MainFragmentEvent());
                SwitchStoreEvent switchStoreEvent = new SwitchStoreEvent();
                switchStoreEvent.setStoreId(newSubbranchInfoBean.getTmallShopStoreModel().getStoreId());
                switchStoreEvent.setStoreName(newSubbranchInfoBean.getTmallShopStoreModel().getStoreName());
                switchStoreEvent.setCityCode(newSubbranchInfoBean.getTmallShopStoreModel().getAreaCode());
                switchStoreEvent.setLongitude(newSubbranchInfoBean.getTmallShopStoreModel().getLng());
                switchStoreEvent.setLatitude(newSubbranchInfoBean.getTmallShopStoreModel().getLat());
                EventBus.getDefault().post(switchStoreEvent);
                UserBean userBean = new UserBean();
                userBean.setStoreId(newSubbranchInfoBean.getTmallShopStoreModel().getStoreId());
                Constants.saveUserBean(userBean);
                SqliteUtils.getInstance().updateStoreIdInMeFragmentCache(newSubbranchInfoBean.getTmallShopStoreModel().getStoreId());
                Intent intent = new Intent(NewSubbranchInfoActivity.this,MainActivity.class);
                // CLEAR_TOP closes the activities above an existing MainActivity, so back
                // navigation does not return to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void onError(int type) {
                dismissRequestLoading();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "分店详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreateMvp after the base class's own teardown.
        ButterKnife.unbind(this);
    }

    /**
     * Adapter for the row of phone numbers, each shown as a plain string.
     */
    public class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public MyAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Every number but the last gets an enumeration comma after it. For example, with data
            // ["111","222"], position 0 shows "111、" and position 1, which equals size minus 1,
            // shows "222". This adapter has no header, so the adapter position matches the data
            // index.
            helper.setText(R.id.phone_tv,  helper.getAdapterPosition()!=(getData().size()-1)? item+"、" : item);
        }
    }
}
