/*
 * Shows one group-buy entry: a header view with the group's details, then a paged list of other
 * group-buy activities to recommend. On start it reads the item id and flags from the intent and
 * asks the presenter for the group detail. The presenter calls back getGroupDetailSuccess, which
 * settles whether the id is a group detail id or a group id, then requests the first good's
 * product detail and the first recommendation page. Scrolling to the end asks for more pages
 * through the same list call. The header's share callback and the toolbar icon open the share
 * dialog and a poster dialog that is built on first use.
 */
package app.zalletix.view.groupOn.deatil;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.groupOn.GroupOnBean;
import app.zalletix.model.javabean.groupOn.GroupOnDetailBean;
import app.zalletix.model.javabean.groupOn.GroupOnGoodBean;
import app.zalletix.model.javabean.groupOn.GroupOnListBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.PosterSaveTipDialog;
import app.zalletix.view.ShareWithPosterDialog;
import app.zalletix.view.bargain.BargainDetailActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;

import java.text.DecimalFormat;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;

/**
 * Description 拼团详情新
 */
public class GroupOnDetailNewActivity extends LdyBaseMvpActivity<GroupOnDetailConstract.View, GroupOnDetailPresenter> implements GroupOnDetailConstract.View {
    /**
     * 拼团商品Id,groupDetailId拼团详情id，未参与拼团时：groupDetailId为空，传groupId
     */
    public static final String GROUP_ON_ITEM_ID = "groupOnItemId";
    /**
     * 是否弹出分享邀请
     */
    public static final String IS_INVITATION = "isInvitation";
    public static final String IS_FROM_PAYSUCCESS = "isFromPaySuccess";
    /**
     * IS_MYSELF decides how the starting id is sent: as a group detail id when true, as a group id
     * when false.
     */
    public static final String IS_MYSELF = "isMyself";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.main_rv)
    RecyclerView mainRv;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;

    private RecommendAdapter mRecommendAdapter;
    private GroupOnDetailHead mHeaderView; //头布局
    /**
     * Holds either a group detail id or a group id. getGroupDetailSuccess rewrites it, together
     * with mIsMyself, from what the server returned.
     */
    private String mGroupOnItemId; //拼团商品Id
    /**
     * Cleared after the first successful detail load, so the invitation share dialog opens at most
     * once.
     */
    private boolean mIsShowInvitation; //是否需要分享邀请
    /**
     * Null until the first detail load succeeds; getAllGroupActivityList sends nothing while it is
     * null.
     */
    private GroupOnDetailBean mBean; //拼团信息
    private boolean mIsMyself; //是否为自己参加的拼团
    /**
     * First entry of mBean's item list; the poster and the product-detail refresh read from it.
     */
    private GroupOnGoodBean mGroupOnGoodBean; //当前商品信息
    /**
     * Null until getUpdateItemDetailSuccess runs; while it is null the poster uses mBean's group
     * price.
     */
    private ProDetailBean mProDetailBean; //商品详情
    /**
     * Built on first use in showPosterDialog and reused after that, so its save/share callback is
     * set only once.
     */
    private ShareWithPosterDialog mShareWithPosterDialog;

    public ProDetailBean getProDetailBean() {
        return mProDetailBean;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_groupon_detail_new;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @NonNull
    @Override
    public GroupOnDetailPresenter createPresenter() {
        return new GroupOnDetailPresenter(this);
    }

    @Override
    protected void onCreateMvp() {
        // The extras are read and initView runs before the detail request, because the presenter's
        // callbacks write into mHeaderView and mRecommendAdapter, which initView creates.
        setImmersion();
        setU1cityBaseToolBar(toolbar, "拼团详情");
        toolbarRightIv.setImageResource(R.drawable.ic_title_share);
        Intent intent = getIntent();
        mGroupOnItemId = intent.getStringExtra(GROUP_ON_ITEM_ID);
        mIsShowInvitation = intent.getBooleanExtra(IS_INVITATION, false);
        mIsMyself = intent.getBooleanExtra(IS_MYSELF, false);
        initView();
        getNewCustomerGroupDetail();
    }

    private void initView() {
        mainRv.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows arrive only through addData in getGroupListSuccess.
        mRecommendAdapter = new RecommendAdapter(null);
        mainRv.setAdapter(mRecommendAdapter);
        //加载更多
        mRecommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more request fetches the next page. The presenter moves its page index
                // forward only after a successful response.
                getAllGroupActivityList();
            }
        }, mainRv);
        //拼团推荐
        mRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped group's first good counts. A group with no goods, or whose first
                // good has item status 2, opens nothing.
                GroupOnBean bean = (GroupOnBean) adapter.getItem(position);
                List<GroupOnGoodBean> itemList = bean.getItemList();
                if (!ListUtils.isEmpty(itemList)) {
                    GroupOnGoodBean goodBean = itemList.get(0);
                    if (goodBean.getItemStatus() == 2) {
                        //已售罄
                    } else {
                        UIHelper.startGoodsDetail(mContext, goodBean.getLocalItemId(), Constants.cust.getStoreId());
                    }
                }
            }
        });
        //头布局
        mHeaderView = new GroupOnDetailHead(this);
        mHeaderView.setShareCallback(new ShareCallback() {
            @Override
            public void onShareComplete(int responseCode, Platform platform) {
                // The header reports share results here. Response code 8 opens the poster dialog;
                // every other code is ignored.
                if (responseCode == 8) {
                    showPosterDialog();
                }
            }
        });
        // The header is added to the adapter, so it scrolls with the list as its first row, above
        // the recommendations.
        mRecommendAdapter.setHeaderView(mHeaderView);
    }

    /**
     * Needs mBean and mGroupOnGoodBean to be set, which means a detail load that returned at least
     * one good, because both are read directly below.
     */
    public void showPosterDialog() {
        if (mShareWithPosterDialog == null) {
            mShareWithPosterDialog = new ShareWithPosterDialog(GroupOnDetailNewActivity.this);
            mShareWithPosterDialog.setSave2AlbumCallback(new BargainDetailActivity.Save2AlbumCallback() {
                @Override
                public void saveSuccess(String path) {
                    //通知媒体库扫描保存的图片
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(FileUtils.getFileByPath(path))));

                    // After a save, a media-scanner broadcast for the saved file lets the gallery
                    // list it. Then the poster dialog closes and the save tip dialog opens.
                    mShareWithPosterDialog.dismiss();
                    showSaveSuccessDialog();
                }

                @Override
                public void saveFail() {
                    ToastUtil.showToast(mContext, "图片保存失败");
                }

                @Override
                public void shareCompleted(int pSharetatus) {
                    // Statuses 0 and 2 close the dialog and show a toast. Status 1 only shows a
                    // toast and leaves the dialog open. Any other value does nothing.
                    switch (pSharetatus) {
                        case 0:
                            mShareWithPosterDialog.dismiss();
                            ToastUtil.showToast(mContext, "分享成功");
                            break;
                        case 1:
                            ToastUtil.showToast(mContext, "分享失败");
                            break;
                        case 2:
                            mShareWithPosterDialog.dismiss();
                            ToastUtil.showToast(mContext, "取消分享");
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        // The poster gets the computed group price, plus the good's own price, picture and title,
        // and the detail's poster URL.
        double posterBestPrice = getPosterShowPriceByActivityStatus();
        mShareWithPosterDialog.showDialog(2, mGroupOnGoodBean.getPicUrl(),
                mGroupOnGoodBean.getTitle(), posterBestPrice,
                mGroupOnGoodBean.getPrice(), mBean.getGroupDetailPosterUrl());
    }

    /**
     * @return 获取绘制海报价格显示
     */
    private double getPosterShowPriceByActivityStatus() {
        double d;
        // With activity status 1 and product detail loaded, the live group price is used. A range
        // such as "19.90~29.90" gives the part before "~", which is 19.90. A null live price, or
        // any other status, falls back to mBean's group price.
        if (1 == mBean.getGroupActivityStatus() && mProDetailBean != null) {
            //有活动：实时价格
            String price = mProDetailBean.getGroupPrice();
            if (null == price) {//获取不到实时价格时，设置默认价格
                d = mBean.getGroupPrice();
            } else {
                if (price.contains("~")) {
                    d = Double.parseDouble(price.split("~")[0]); //有区间value，默认获取前面的值
                } else {
                    d = Double.parseDouble(price);
                }
            }
        } else {
            //无活动：默认价格
            d = mBean.getGroupPrice();
        }
        return d;
    }

    private void showSaveSuccessDialog() {
        PosterSaveTipDialog posterSaveTipDialog = new PosterSaveTipDialog(GroupOnDetailNewActivity.this);
        posterSaveTipDialog.setCanceledOnTouchOutside(true);
        posterSaveTipDialog.show();
    }

    public void getNewCustomerGroupDetail() {
        // mIsMyself chooses the slot. True sends the id as groupDetailId with an empty groupId;
        // false sends an empty groupDetailId and the id as groupId.
        getPresenter().getNewCustomerGroupDetail(mIsMyself ? mGroupOnItemId : "", mIsMyself ? "" : mGroupOnItemId);
    }

    private void getAllGroupActivityList() {
        if (mBean != null) {
            // The current group activity id is passed as the one to exclude. Group type 1 sends
            // "11"; any other type sends "40".
            getPresenter().getAllGroupActivityList(mBean.getGroupType() == 1 ? "11" : "40", mBean.getGroupActivityId());
        }
    }

    public void getUpdateItemDetail(boolean joinGroupImmediately) {
        if (mGroupOnGoodBean != null) {
            // The customer id is sent as a string, the location comes from the app's stored
            // longitude and latitude, and the stock type is left empty. joinGroupImmediately is
            // passed through to the success callback.
            getPresenter().getUpdateItemDetail(Constants.getCustomerId() + "", mGroupOnGoodBean.getLocalItemId(),
                    App.getContext().customerLng, App.getContext().customerLat, "", joinGroupImmediately);
        }
    }

    @Override
    public void getGroupDetailSuccess(GroupOnDetailBean bean) {
        mBean = bean;
        // An empty or non-positive groupDetailId (for example "0") marks the user as not in this
        // group: the group id becomes the current id and the share icon is hidden. Otherwise the
        // detail id is kept and the icon is shown.
        if (StringUtils.isEmpty(bean.getGroupDetailId()) || BaseParser.parseInt(bean.getGroupDetailId()) <= 0) {
            mGroupOnItemId = bean.getGroupId();
            mIsMyself = false;
            toolbarRightIv.setVisibility(View.GONE);
        } else {
            mGroupOnItemId = bean.getGroupDetailId();
            mIsMyself = true;
            toolbarRightIv.setVisibility(View.VISIBLE);
        }

        if (mBean != null) {
            if (!ListUtils.isEmpty(mBean.getItemList())) {
                // The first good becomes the current one, and its product detail is refreshed
                // without opening the spec panel.
                mGroupOnGoodBean = mBean.getItemList().get(0);
                getUpdateItemDetail(false);
            }
        }

        mHeaderView.setData(bean);
        // Recommendations are first requested here, once mBean can supply the id to exclude.
        getAllGroupActivityList(); //拼团详情获取之后获取推荐的拼团活动列表
        if (mIsShowInvitation) {
            // Reset before the dialog is shown, so a later successful load does not open the
            // invitation again.
            mIsShowInvitation = false;
            mHeaderView.showShareDialog();
        }
    }

    @Override
    public void getGroupListSuccess(GroupOnListBean listBean) {
        if (!ListUtils.isEmpty(listBean.getGroupActivityList())) {
            mRecommendAdapter.addData(listBean.getGroupActivityList());
            // Passes the server total and the presenter's page size of 15 to checkLoadMore.
            checkLoadMore(false, mRecommendAdapter, BaseParser.parseInt(listBean.getTotal()), getPresenter().getPageSize());
        } else {
            // An empty page ends paging.
            mRecommendAdapter.loadMoreEnd();
        }

        //有拼团列表显示推荐（默认是隐藏的）
        if (mRecommendAdapter.getData().size() > 0) {
            // The header's recommend image starts hidden and is shown once any row exists; nothing
            // here hides it again.
            mHeaderView.getRecommedIv().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getUpdateItemDetailSuccess(ProDetailBean bean, boolean joinGroupImmediately) {
        // Stored for the poster price. With joinGroupImmediately set, the header opens the join
        // flow with no SKU info yet.
        mProDetailBean = bean;
        //点击“立即参团”时直接弹出规格相关信息
        if (joinGroupImmediately) {
            mHeaderView.joinGroupImmediately(null);
        }
    }

    @Override
    public void getItemSkuInfoSuccess(ProSkuInfoBean bean) {
        // SKU info from the presenter goes to the same header entry point, this time with data.
        mHeaderView.joinGroupImmediately(bean);
    }

    @OnClick(R.id.toolbar_right_iv)
    public void onViewClicked() {
        mHeaderView.showShareDialog();
    }

    /**
     * Each row shows a recommended group through its first good. It sets the picture, the title
     * and a struck-through original price, grays the button when the item status is 2, and shows a
     * video icon only when SysHelper.isLiveAccountSufficient() is true and a video icon URL
     * exists.
     */
    private class RecommendAdapter extends BaseQuickAdapter<GroupOnBean, BaseViewHolder> {
        /**
         * The pattern "0.00" always gives two decimals, so the group price text can be split three
         * characters from the end.
         */
        private DecimalFormat df = new DecimalFormat("0.00");

        public RecommendAdapter(@Nullable List<GroupOnBean> data) {
            super(R.layout.item_groupon_detail_recommend, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupOnBean item) {
            List<GroupOnGoodBean> itemList = item.getItemList();
            if (!ListUtils.isEmpty(itemList)) {
                GroupOnGoodBean goodBean = itemList.get(0);
                ImageView picIv = helper.getView(R.id.pic_iv);
                WelreVioImageLoader.getInstance().loadImage(goodBean.getPicUrl(), picIv);
                helper.setText(R.id.name_tv, goodBean.getTitle());

                TextView originalPriceTv = helper.getView(R.id.original_price_tv);
                // setFlags replaces the paint flags with strike-through plus anti-aliasing.
                originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                originalPriceTv.setText("¥" + df.format(goodBean.getPrice()));

                View groupOnBtn = helper.getView(R.id.group_on_btn);

                if (goodBean.getItemStatus() == 2) {
                    helper.setGone(R.id.sale_staute_iv, true);
                    groupOnBtn.setBackgroundResource(R.drawable.bg_bargain_price_label_gray);
                } else {
                    helper.setGone(R.id.sale_staute_iv, false);
                    groupOnBtn.setBackgroundResource(R.drawable.bg_bargain_price_label);
                }

                if (SysHelper.isLiveAccountSufficient() && !StringUtils.isEmpty(goodBean.getVideoIconUrl())) {
                    helper.setVisible(R.id.group_on_goods_video_iv, true);
                    WelreVioImageLoader.getInstance().loadImage(goodBean.getVideoIconUrl(), R.drawable.ic_goods_video_default,
                            (ImageView) helper.getView(R.id.group_on_goods_video_iv));
                } else {
                    helper.setVisible(R.id.group_on_goods_video_iv, false);
                }
            }
            // The people count and group price are filled in even when the group has no goods.
            helper.setText(R.id.count_people_tv, item.getCustomerNumLabel());

            TextView groupPriceTv = helper.getView(R.id.group_price_tv);
            String format = df.format(item.getGroupPrice());
            String integer = "";
            String decimals = "";
            // With "0.00" the text is never shorter than four characters. For example, 1234.5
            // becomes "1234.50", which splits into "1234" and ".50"; only the integer part is
            // drawn at 15 dp.
            if (!StringUtils.isEmpty(format) && format.length() > 3) {
                integer = format.substring(0, format.length() - 3);
                decimals = format.substring(format.length() - 3, format.length());
            }
            groupPriceTv.setText(new SpanUtils()
                    .append(item.getGroupNumLabel() + " ¥")
                    .append(integer).setFontSize(15, true)
                    .append(decimals)
                    .create());
        }
    }
}
