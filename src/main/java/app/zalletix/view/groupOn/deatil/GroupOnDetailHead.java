/*
 * Builds the header of a group-buy detail screen. setData takes a GroupOnDetailBean and runs a
 * fixed series of init steps covering goods info, the countdown block, status banners, action
 * buttons, the member avatar grid and a rolling customer strip. Flags set early in that series
 * (mIsDisable, then mIsTiming) are read by later steps, so the order matters. Clicks reach
 * onViewClicked and branch on view id and the bean's button type into sharing, SKU selection or
 * navigation. As a join callback, onJoinIntercepte answers the join outcome with toasts, dialogs
 * or checkout.
 */
package app.zalletix.view.groupOn.deatil;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.groupOn.CustomerModel;
import app.zalletix.model.javabean.groupOn.GroupOnDetailBean;
import app.zalletix.model.javabean.groupOn.GroupOnGoodBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.presenter.groupon.GroupOperator;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customizedView.RollingCarouselView;
import app.zalletix.view.productDetail.NewProdetailSkuDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.U1CityOutdateUtils;
import com.sylarix.module.widget.BaseDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welrevio.umengcenter.share.ShareCallback;

/**
 * Must be created with a GroupOnDetailNewActivity as its Context, since the constructor casts it;
 * that activity supplies the intent extras, presenter, product detail and refresh calls used
 * below.
 */
public class GroupOnDetailHead extends LinearLayout implements GroupOperator.JoinGroupCallback{
    @Bind(R.id.pic_iv)
    ImageView picIv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.group_price_tv)
    TextView groupPriceTv;
    @Bind(R.id.original_price_tv)
    TextView originalPriceTv;
    @Bind(R.id.count_people_tv)
    TextView countPeopleTv;
    @Bind(R.id.time_count_view)
    GroupOnTimeCountView timeCountView;
    @Bind(R.id.timing_ll)
    LinearLayout timingLl;
    @Bind(R.id.new_group_hint)
    TextView newGroupHint;
    @Bind(R.id.surplus_num_tv)
    TextView surplusNumTv;

    @Bind(R.id.cancel_reason_tv)
    TextView cancelReasonTv;
    @Bind(R.id.cancel_ll)
    LinearLayout cancelLl;
    @Bind(R.id.hint_tv)
    TextView hintTv;
    @Bind(R.id.success_tv)
    TextView successTv;
    @Bind(R.id.action_btn)
    Button actionBtn;

    @Bind(R.id.success_button_ll)
    LinearLayout successButtonLl;
    @Bind(R.id.more_groupon_tv)
    TextView moreGrouponTv;
    @Bind(R.id.to_order_btn)
    Button toOrderBtn;
    @Bind(R.id.to_more_group_btn)
    Button toMoreGroupBtn;
    @Bind(R.id.share_hint_tv)
    TextView shareHintTv;
    @Bind(R.id.member_rv)
    RecyclerView memberRv;

    @Bind(R.id.info_ll)
    LinearLayout infoLl;
    @Bind(R.id.recommend_iv)
    ImageView recommendIv;
    @Bind(R.id.roll_customer_view)
    RollingCarouselView rollCustomerView;



    private boolean mIsTiming;//当前活动是否在计时
    /**
     * False means the member grid is collapsed to seven cells with a more icon at position 6; read
     * by MemberAdapter and flipped to true by the item click listener.
     */
    private boolean mIsExpanded;

    private GroupOnDetailNewActivity mActivity;
    /**
     * Formats prices with exactly two decimals, e.g. 12.5 becomes "12.50"; initGoodsInfo relies on
     * that fixed three-character tail to split the group price.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private MemberAdapter mMemberAdapter;
    /**
     * Last bean passed to setData; the click handlers and showShareDialog read it, so they depend
     * on setData having run first.
     */
    private GroupOnDetailBean mBean;

    private NewProdetailSkuDialog proSkuDialog;
    /**
     * Cached SKU info; once set, the action button skips the SKU request, and joinGroupImmediately
     * can be called with null to reuse it.
     */
    private ProSkuInfoBean mProSkuInfoBean;
    private ShareCallback mShareCallback;

    /**
     * Return value of the last share dialog call, exposed through getQrTargetUrl.
     */
    private String mQrTargetUrl;
    /**
     * True when the status title contains the activity-invalid text; it hides the countdown and
     * keeps initActionView out of the bottom-subtitle button path.
     */
    private boolean mIsDisable;
    /**
     * The params memberRv had from the layout, kept so initMemberView can restore them after it
     * has replaced them with a computed width.
     */
    private ViewGroup.LayoutParams mMemberRvParams;

    public void setShareCallback(ShareCallback shareCallback) {
        mShareCallback = shareCallback;
    }

    public GroupOnDetailHead(Context context) {
        this(context, null);
    }

    public GroupOnDetailHead(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates into this layout before ButterKnife.bind because binding looks up ids among the
     * children just added; the member params are captured right after binding, before
     * initMemberView can change them.
     */
    public GroupOnDetailHead(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (GroupOnDetailNewActivity) context;
        inflate(context, R.layout.head_groupon_detail, this);
        ButterKnife.bind(this);
        mMemberRvParams = memberRv.getLayoutParams();
        proSkuDialog = new NewProdetailSkuDialog(mActivity);
    }

    /**
     * Clears every bound view field; setData or click handling after this would run into null
     * views.
     */
    public void destroy(){
        ButterKnife.unbind(this);
    }

    public View getRecommedIv(){
        return recommendIv;
    }

    /**
     * A null bean is ignored and the previous display stays. mIsDisable is computed before the
     * init calls because initTimingView and initActionView read it, and initTimingView must
     * precede initStatusAlertView, which hides all banners while mIsTiming is true.
     */
    public void setData(GroupOnDetailBean bean){
        if(bean != null){
            mBean = bean;
            //判断活动是否失效
            String status = bean.getStatusTitle();
            if(!StringUtils.isEmpty(status) && status.contains("活动失效") ){
                mIsDisable = true;
            }else{
                mIsDisable = false;
            }

            initGoodsInfo(bean);
            initTimingView(bean);
            initStatusAlertView(bean);
            initActionView(bean);
            initMemberView(bean);
            initRollingCustomer(bean);
        }
    }

    


    /**
     * Only the first goods item is shown; with an empty list the picture, name and original price
     * keep whatever they showed before.
     */
    private void initGoodsInfo(GroupOnDetailBean bean){
        ArrayList<GroupOnGoodBean> list = bean.getItemList();
        if(!ListUtils.isEmpty(list)){
            GroupOnGoodBean  groupOnGoodBean = list.get(0);
            WelreVioImageLoader.getInstance().loadImage(groupOnGoodBean.getPicUrl(),picIv);
            nameTv.setText(groupOnGoodBean.getTitle());
            // Sets the paint flags outright, so the paint ends up with only strike-through and
            // anti-aliasing.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            originalPriceTv.setText("原价 ¥" + df.format(groupOnGoodBean.getPrice()));
        }
        countPeopleTv.setText(bean.getCustomerNumLabel());

        // Splits the price at its last three characters so the integer and decimal parts get
        // different sizes: 12.5 formats as "12.50", giving yuan "12" and fen ".50", shown as ¥ at
        // 12sp, 12 at 15sp and .50 at 12sp.
        String priceStr = df.format(bean.getGroupPrice());
        String yuan = "";
        String fen = "";
        // With three characters or fewer, both parts stay empty and only the label and currency
        // sign appear.
        if(!StringUtils.isEmpty(priceStr) && priceStr.length() > 3){
            yuan = priceStr.substring(0,priceStr.length() - 3);
            fen = priceStr.substring(priceStr.length() - 3,priceStr.length());
        }

        groupPriceTv.setText(
                new SpanUtils().append("拼团价：").setFontSize(15, true)
                .append("¥").setFontSize(12, true)
                .append(yuan).setFontSize(15, true)
                .append(fen).setFontSize(12, true)
                .create());

    }

    /**
     * The countdown block shows only when activity status and group status both equal 1 and the
     * activity is not disabled; this same condition sets mIsTiming for initStatusAlertView.
     */
    private void initTimingView(GroupOnDetailBean bean){
        if(bean.getGroupActivityStatus() == 1 && bean.getGroupStatus() == 1 && !mIsDisable){
            mIsTiming = true;
            timingLl.setVisibility(View.VISIBLE);

            // The opening wording is added only when the activity was started with
            // isFromPaySuccess true and the viewer's role type is 1. Either way the remaining
            // count is colored with main_color, so a surplus of 2 shows a highlighted 2 between
            // the fixed texts.
            boolean fromPaysuccess = mActivity.getIntent().getBooleanExtra("isFromPaySuccess", false);
            if(fromPaysuccess && bean.getCustomerRoleType() == 1){
                surplusNumTv.setText(
                        new SpanUtils().append("开团成功，还差").append(""+bean.getSurplusNum())
                        .setForegroundColor(U1CityOutdateUtils.getColor(R.color.main_color))
                                .append("人成团").create());
            }else{
                surplusNumTv.setText(
                        new SpanUtils().append("还差").append(""+bean.getSurplusNum())
                                .setForegroundColor(U1CityOutdateUtils.getColor(R.color.main_color))
                                .append("人成团").create());
            }

            timeCountView.setTimeData(bean);
            String subTitle = bean.getStatusSubTitle();
            if(!StringUtils.isEmpty(subTitle)){
                newGroupHint.setText(subTitle);
                newGroupHint.setVisibility(View.VISIBLE);
            }else{
                newGroupHint.setVisibility(View.GONE);
            }
        }else{
            mIsTiming = false;
            timingLl.setVisibility(View.GONE);
        }
    }

    /**
     * Hides all three banners, then shows at most one, chosen by substrings of the status title:
     * the success text wins first, then the merchant-cancel text (with the subtitle as reason),
     * else the title itself in hintTv. Nothing shows while timing or when the title is empty.
     */
    private void initStatusAlertView(GroupOnDetailBean bean){
        String status = bean.getStatusTitle();
        if(StringUtils.isEmpty(status) || mIsTiming){
            cancelLl.setVisibility(View.GONE);
            hintTv.setVisibility(View.GONE);
            successTv.setVisibility(View.GONE);
        }else{
            cancelLl.setVisibility(View.GONE);
            hintTv.setVisibility(View.GONE);
            successTv.setVisibility(View.GONE);
            if(status.contains("拼团成功")){
                successTv.setText(status);
                successTv.setVisibility(View.VISIBLE);
            }else if(status.contains("商家取消")){
                cancelReasonTv.setText(bean.getStatusSubTitle());
                cancelLl.setVisibility(View.VISIBLE);
            }else{
                hintTv.setText(status);
                hintTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides every action view first so a repeated setData leaves no buttons over from the previous
     * bean.
     */
    private void initActionView(GroupOnDetailBean bean){
        actionBtn.setVisibility(GONE);
        successButtonLl.setVisibility(GONE);
        moreGrouponTv.setVisibility(GONE);
        shareHintTv.setVisibility(GONE);
        toOrderBtn.setVisibility(GONE);
        toMoreGroupBtn.setVisibility(GONE);

        String buttonText = bean.getButtonText();
        ArrayList<GroupOnDetailBean.ButtonSubTitleBean> bottomSubTitleList = bean.getBottomSubTitleList();
        // On success, each subtitle of type 2 reveals the more-groups button and type 3 the order
        // button, so both can appear; otherwise the first subtitle's text goes on actionBtn.
        if(StringUtils.isEmpty(buttonText) && !mIsDisable){//无按钮文本显示，底部文案是按钮
            //判断是否是已成团状态，
            String status = bean.getStatusTitle();

            if(!StringUtils.isEmpty(status) && status.contains("拼团成功")){
                successButtonLl.setVisibility(VISIBLE);

                if(!ListUtils.isEmpty(bottomSubTitleList)){
                    for(GroupOnDetailBean.ButtonSubTitleBean titleBean : bottomSubTitleList){
                        if(titleBean.getBottomSubTitleType() == 2){
                            toMoreGroupBtn.setVisibility(VISIBLE);
                        }else if(titleBean.getBottomSubTitleType() == 3){
                            toOrderBtn.setVisibility(VISIBLE);
                        }
                    }
                }
            }else{
                if(!ListUtils.isEmpty(bottomSubTitleList)){
                    actionBtn.setText(bottomSubTitleList.get(0).getBottomSubTitle());
                    actionBtn.setVisibility(VISIBLE);
                }
            }
        }else {

            // Reached when button text exists or the activity is disabled; a disabled activity
            // with empty text gets no actionBtn. Only the first subtitle's type picks the hint: 1
            // shows the share hint, 2 the more-groups link.
            if(!StringUtils.isEmpty(buttonText)){
                actionBtn.setText(buttonText);
                actionBtn.setVisibility(VISIBLE);
            }

            if(!ListUtils.isEmpty(bottomSubTitleList)){
                int type = bottomSubTitleList.get(0).getBottomSubTitleType();
                if(type == 1){
                    shareHintTv.setVisibility(VISIBLE);
                }else if(type == 2){
                    moreGrouponTv.setVisibility(VISIBLE);
                }
            }
        }

    }

    /**
     * Up to seven members get one column each and a row width scaled to the count; more than seven
     * restore the original params, use a seven-column grid and start collapsed.
     */
    private void initMemberView(GroupOnDetailBean bean){
        ArrayList<CustomerModel> list = bean.getGroupCustomerList();
        if(ListUtils.isEmpty(list)){
            memberRv.setVisibility(GONE);
        }else{
            memberRv.setVisibility(VISIBLE);
            if(list.size() > 7){
                mIsExpanded = false;
                memberRv.setLayoutManager(new GridLayoutManager(mActivity,7));
                memberRv.setLayoutParams(mMemberRvParams);
            }else{
                mIsExpanded = true;
                memberRv.setLayoutManager(new GridLayoutManager(mActivity,list.size()));

                int rvWidth = DimensUtil.getDisplayWidth(mActivity);
                // Each cell is a seventh of the screen width minus 68dp, times the count: on a
                // 1080px screen at density 3, (1080 - 204) / 7 = 125 by integer division, so three
                // members give a 375px row.
                rvWidth = (rvWidth - DimensUtil.dpToPixels(mActivity,68))/7 * list.size();
                memberRv.setLayoutParams(new LinearLayout.LayoutParams(rvWidth ,LayoutParams.WRAP_CONTENT));
            }

            // The adapter and its listener are built once; later calls only swap in the new list,
            // and the listener keeps reading the live mIsExpanded.
            if(mMemberAdapter == null){
                mMemberAdapter = new MemberAdapter(list);
                mMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // In collapsed mode position 6 is the more icon; tapping it expands the
                        // grid once, and the refresh makes getItemCount return the full list, laid
                        // out in the same seven-column grid.
                        if(!mIsExpanded && position == 6){
                            mIsExpanded = !mIsExpanded;
                            mMemberAdapter.notifyDataSetChanged();
                        }
                    }
                });
                memberRv.setAdapter(mMemberAdapter);
            }else{
                mMemberAdapter.setNewData(list);
            }

        }
    }

    /**
     * The carousel shows only with more than three customers; each customer gets its own
     * GroupSuccessCustomerView, and the whole list is handed over through setViews.
     */
    private void initRollingCustomer(GroupOnDetailBean bean){
        ArrayList<CustomerModel> list = bean.getRollCustomerList();
        if(ListUtils.isEmpty(list) || list.size() <= 3){
            rollCustomerView.setVisibility(GONE);
        }else{
            rollCustomerView.setVisibility(VISIBLE);
            List<View> views = new ArrayList<>();
            for(CustomerModel customerModel : list){
                GroupSuccessCustomerView customerView = new GroupSuccessCustomerView(mActivity);
                customerView.setData(customerModel);
                views.add(customerView);
            }
            rollCustomerView.setViews(views);
        }
    }


    private class MemberAdapter extends BaseQuickAdapter<CustomerModel,BaseViewHolder> {

        public MemberAdapter(@Nullable List<CustomerModel> data) {
            super(R.layout.item_activity_group_detail, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomerModel item) {
            ImageView imageView = helper.getView(R.id.item_iv_group_image);

            // Position 6 in collapsed mode shows the more icon in place of the seventh avatar;
            // every other cell loads a circular picture with a default placeholder.
            if(!mIsExpanded && helper.getAdapterPosition() == 6){
                imageView.setImageResource(R.drawable.ic_gengduo);
            }else{
                WelreVioImageLoader.getInstance().loadCircleImage(item.getPicUrl(), R.drawable.img_default_customer, imageView);
            }

            // isColonel() is passed as the visibility flag, so the label shows only on items where
            // it is true.
            helper.setGone(R.id.item_iv_group_label, item.isColonel());
        }


        @Override
        public int getItemCount() {

            if(mIsExpanded){
                return mData.size();
            }else{
                return mData.size() > 7 ? 7 : mData.size();
            }
        }
    }

    /**
     * Does nothing when the user is not logged in, setData has not run, or the item list is empty;
     * otherwise it opens the share dialog for the first item and keeps the returned URL.
     */
    public void showShareDialog(){

        if(!Constants.hasLogined() || mBean == null){
            return;
        }
        ArrayList<GroupOnGoodBean> list = mBean.getItemList();
        if(!ListUtils.isEmpty(list)){
            GroupOnGoodBean goodBean = list.get(0);
            mQrTargetUrl = UIHelper.shareGroupDetailDialog(mActivity,mBean.getGroupDetailId(),"" + mBean.getSurplusNum(),"",
                    goodBean.getStoreId(),goodBean.getTitle(),goodBean.getPicUrl(),
                    mBean.getWxMiniProgramCodeUrl(),mBean.getWxMiniProgramUserName(),
                    mShareCallback);
        }

    }

    /**
     * A non-null argument replaces the cached SKU info, while null reuses it. The call returns
     * early until both the activity's product detail and SKU info exist; then the SKU is tagged
     * with the join item id and parsed stock type, and the dialog reports back through this
     * class's callbacks.
     */
    public void joinGroupImmediately(ProSkuInfoBean skuInfoBean){

        if(skuInfoBean != null){
            mProSkuInfoBean = skuInfoBean;
        }

        if(mActivity.getProDetailBean() == null ||mProSkuInfoBean == null){
            return;
        }

        GroupOperator.JoinGroupOnParams jParams = generateJoinGroupParams(mBean,true);
        mProSkuInfoBean.setLocalItemId(jParams.itemId);
        mProSkuInfoBean.setStockType(BaseParser.parseInt(jParams.stockType));
        proSkuDialog.setSkuOperationListener(new ProSkuOperatorListener(mActivity,mActivity.getProDetailBean(),jParams,this));
        proSkuDialog.setDataAndOperationType(mProSkuInfoBean, 3);
        proSkuDialog.show();
    }



    /**
     * Builds the request from the current customer, location and store plus the first goods item,
     * so the bean's item list must be non-empty. isJoin true targets the existing group through
     * its head detail id and group id; false sets both to "0".
     */
    private GroupOperator.JoinGroupOnParams generateJoinGroupParams(GroupOnDetailBean bean, boolean isJoin){

        GroupOperator.JoinGroupOnParams params = new GroupOperator.JoinGroupOnParams();
        params.customerId = String.valueOf(Constants.getCustomerId());
        params.groupActivityId = bean.getGroupActivityId();

        params.itemId = bean.getItemList().get(0).getLocalItemId();
        
        params.itemType = "1";
        params.longitude = "" + App.getContext().customerLng;
        params.latitude = "" + App.getContext().customerLat;
        params.storeId = "" + SysHelper.getCurrentStoreId(mActivity);

        //parentId
        if(isJoin){
            params.headGroupDetailId = bean.getHeadGroupDetailId();
            params.groupId = bean.getGroupDetailId();
        }else{
            params.headGroupDetailId = "0";
            params.groupId = "0";
        }

        return params;
    }


    /**
     * A notice dialog whose only button dismisses it.
     */
    private void notifyWaittingComplete() {
        BaseDialog d = new BaseDialog(mActivity, R.layout.dialog_waitting_group_complete) {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_i_known:
                        dismiss();
                        break;

                }
            }
        };
        View vIknown = d.findViewById(R.id.tv_i_known);
        vIknown.setOnClickListener(d);
        d.show();
    }


    /**
     * Offers only the pay action, since the join button and its divider are hidden. Paying builds
     * an OrderBean from the unpaid order id and number and opens the payment screen.
     */
    private void notifyHasNotPayOrder(final String orderParams, final String proType, final String noPayOrderId, final String nPayOrderNo, final boolean isJoin) {
        BaseDialog d = new BaseDialog(mActivity, R.layout.dialog_has_not_pay_order) {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_go_pay:
                        OrderBean orderBean = new OrderBean();
                        orderBean.setTid(noPayOrderId);
                        orderBean.setTaobaoTradeId(nPayOrderNo);
                        UIHelper.startPayOrder(mActivity, orderBean);
                        dismiss();
                        break;
                    case R.id.tv_go_join_group:
                        UIHelper.startCheckOrder(mActivity, orderParams);
                        dismiss();
                }
            }
        };
        TextView vToPay = (TextView) d.findViewById(R.id.tv_go_pay);
        TextView vGoJoinOrOpenGroup = (TextView) d.findViewById(R.id.tv_go_join_group);
        View vmVDiv = d.findViewById(R.id.vw_v_div);

        vGoJoinOrOpenGroup.setVisibility(View.GONE);
        vmVDiv.setVisibility(View.GONE);
        vGoJoinOrOpenGroup.setOnClickListener(d);
        vToPay.setOnClickListener(d);
        d.show();
    }

    /**
     * The start and progress callbacks of the join flow change nothing in this header.
     */
    @Override
    public void onStartReqProInfo() {

    }

    @Override
    public void onReqProInfoComplete(int code, ContentValues values) {

    }

    @Override
    public void onStartReqBuyPro() {

    }

    /**
     * Maps the join outcome code: 2 shows a toast and reloads the group detail, 5 shows the
     * waiting dialog, 4 reads the unpaid order from values and offers payment, and 0 opens
     * checkout with the returned params and closes the activity; other codes do nothing.
     */
    @Override
    public void onJoinIntercepte(int code, ContentValues values) {
        if (code == 2) {//活动已结束
            ToastUtil.showToast(mActivity, "活动已结束~");
            mActivity.getNewCustomerGroupDetail();
        } else if (code == 5) {//拼团中
            notifyWaittingComplete();
        } else if (code == 4) {
            String orderParams = values.getAsString("orderParams");
            String proType = values.getAsString("proType");
            String noPayOrderId = values.getAsString("orderId");
            String noPayOrderNo = values.getAsString("orderNo");
            notifyHasNotPayOrder(orderParams, proType, noPayOrderId, noPayOrderNo, false);
        }else if (code == 0) {
            String h5Params = values.getAsString("orderParams");
            UIHelper.startCheckOrder(mActivity,h5Params);
            mActivity.finish();
        }

    }

    /**
     * Every branch reads mBean, so this handler depends on setData having supplied a bean.
     */
    @OnClick({R.id.goods_rl,R.id.action_btn,R.id.to_order_btn,R.id.to_more_group_btn,R.id.more_groupon_tv,R.id.rule_desc_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rule_desc_iv:
                WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(mActivity);
                webPageHandlePresenter.startGroupOnIntroductionPage(mBean.getGroupType());
                break;
            case R.id.to_order_btn:
                UIHelper.startOrderDetail(mActivity, mBean.getOrderId());
                break;
            case R.id.to_more_group_btn:
            case R.id.more_groupon_tv:
                // Group type 1 selects "11"; every other type selects "40".
                UIHelper.goGroupOnActivity(mActivity, mBean.getGroupType() == 1 ? "11" : "40");

                break;

            case R.id.action_btn:
                // Type 2 runs the join flow in steps: it first fetches SKU info through the
                // presenter, then the product detail through the activity if that is missing, and
                // only with both calls joinGroupImmediately. Type 1 shares, 3 opens the goods
                // page, and any other type opens the group list.
                switch (mBean.getButtonTextType()){
                    case 1:
                        showShareDialog();
                        break;
                    case 2:
                        ArrayList<GroupOnGoodBean> list = mBean.getItemList();
                        if(!ListUtils.isEmpty(list)){
                            if(mProSkuInfoBean == null){
                                GroupOnGoodBean goodBean = list.get(0);
                                Map<String,Object> map = new HashMap<>();
                                map.put("CustomerId",Constants.getCustomerId());
                                map.put("ItemId",goodBean.getLocalItemId());
                                mActivity.getPresenter().getItemSkuInfo(map);
                            }else {
                                if(mActivity.getProDetailBean() == null){
                                    mActivity.getUpdateItemDetail(true);
                                }else{
                                    joinGroupImmediately(mProSkuInfoBean);
                                }

                            }
                        }
                        break;
                    case 3:
                        UIHelper.startGoodsDetail(mActivity,mBean.getItemList().get(0).getLocalItemId(),Constants.cust.getStoreId());
                        break;
                    default:
                        UIHelper.goGroupOnActivity(mActivity, mBean.getGroupType() == 1 ? "11" : "40");
                        break;
                }

                break;
            case R.id.goods_rl://去商品页
                // With an empty item list the click has no effect.
                if(!ListUtils.isEmpty(mBean.getItemList())){
                    UIHelper.startGoodsDetail(mActivity,mBean.getItemList().get(0).getLocalItemId(),Constants.cust.getStoreId());
                }
                break;
        }
    }

    /**
     * Null until showShareDialog has opened a share dialog.
     */
    public String getQrTargetUrl() {
        return mQrTargetUrl;
    }
}
