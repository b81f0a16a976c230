/*
 * Shows the result of a membership purchase. onCreate reads the order number from the intent,
 * requests the success details for it and posts a MeFragmentEvent. When the reply arrives,
 * initViews stores the parsed bean in mBean and fills in the expiry date, the tips, and either a
 * gift list or a plain enter-area button. Clicks on the bottom button and the area link go through
 * onViewClicked. It uses mBean to either open the member area or submit the gift claim, which then
 * opens an order check page and closes this screen. mBean stays null until a reply is parsed, so
 * clicks before that do nothing.
 */
package app.zalletix.view.pay;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.event.MeFragmentEvent;
import app.zalletix.model.javabean.pay.BlackVipPaySuccessBean;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购买会员成功页面
 */
public class PayVipSuccessActivity extends LdyBaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.base_ll)
    LinearLayout baseLl;
    @Bind(R.id.validity_date_tv)
    TextView validityDateTv;
    @Bind(R.id.tips_tv)
    TextView tipsTv;
    @Bind(R.id.gift_rv)
    RecyclerView giftRv;
    @Bind(R.id.gift_ll)
    LinearLayout giftLl;
    @Bind(R.id.btn_text_tv)
    TextView btnTextTv;
    @Bind(R.id.bottom_btn_ll)
    LinearLayout bottomBtnLl;
    @Bind(R.id.to_viparea_tv)
    TextView toVipareaTv;

    /**
     * Read once from the "orderNo" intent extra and sent as the only key of the info request; it
     * is null if the caller did not put that extra.
     */
    private String orderNo;
    /**
     * Set only by initViews when a non-null bean is parsed. Both click paths check it for null,
     * and submitSVIPGiftItem reads its order id.
     */
    private BlackVipPaySuccessBean mBean;
    /**
     * Created on the first reply that has gifts, then reused through setNewData if another reply
     * arrives.
     */
    private GiftAdapter mGiftAdapter;


    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_pay_vip_success;
    }

    @Override
    protected void onCreate() {
        orderNo = getIntent().getStringExtra("orderNo");
        setImmersion();
        setU1cityBaseToolBar(toolbar, "支付页面");
        // The request is asynchronous, so the views are filled later by initViews rather than
        // during onCreate.
        getPaySVIPSuccessInfo();
        // Posted on every creation of this screen, without waiting for the request above or its
        // outcome.
        EventBus.getDefault().post(new MeFragmentEvent(true));
    }

    //获取黑卡成功信息
    private void getPaySVIPSuccessInfo(){
        // The reply can arrive after the activity is gone, which is why onResult checks
        // isDestroyed before touching any view.
        RequestApi.getInstance().getPaySVIPSuccessInfo(orderNo, new StandardCallback(this, false, false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                if(isDestroyed()){
                    return;
                }
                // A null analysis or an empty result leaves the layout as inflated and mBean null,
                // so both clickable views stay inert.
                if(analysis != null && !StringUtils.isEmpty(analysis.getResult())){
                    BlackVipPaySuccessBean bean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), BlackVipPaySuccessBean.class);
                    initViews(bean);
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                showToast(baseAnalysis.msg());
            }

            @Override
            public void onError(int type) {

            }
        });
    }

    //提交领取黑卡成功赠品
    private void submitSVIPGiftItem(){
        // The loading dialog is shown here and dismissed in onResult and in both
        // onError callbacks.
        showRequestLoading();
        // mBean is non-null here because this method is only reached from onViewClicked after its
        // null check.
        RequestApi.getInstance().submitSVIPGiftItem(mBean.getOrderId(), new StandardCallback(this, false, false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // Dismissing before the isDestroyed check closes the dialog even when the activity
                // has already been destroyed.
                dismissRequestLoading();
                if(isDestroyed()){
                    return;
                }
                StringBuilder builder = new StringBuilder();
                // Builds a query-style string from the logged-in customer in Constants.cust. For
                // example, guider 12 and store 34 give "guideId=12&storeId=34&isGiftOrder=1"; the
                // gift flag is always 1.
                builder.append("guideId=").append(Constants.cust.getGuiderId()).append("&storeId=").append(Constants.cust.getStoreId()).append("&isGiftOrder=1");
                UIHelper.startVipCheckOrder(PayVipSuccessActivity.this, builder.toString());
                // Finishing here means back navigation from the order check page does not return
                // to this screen.
                finishAnimation();
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                dismissRequestLoading();
                showToast(baseAnalysis.msg());
            }

            @Override
            public void onError(int type) {
                dismissRequestLoading();
            }
        });
    }

    //根据获取的Bean初始化数据
    private void initViews(BlackVipPaySuccessBean bean) {
        // A null bean changes nothing, including mBean, so an earlier bean stays in effect.
        if(bean != null){
            mBean = bean;
            // An empty date or empty tips keep whatever text the layout already holds.
            if(!StringUtils.isEmpty(bean.getValidDate())){
                validityDateTv.setText("有效期至" + bean.getValidDate());
            }

            if(!StringUtils.isEmpty(bean.getGiftTips())){
                tipsTv.setText(bean.getGiftTips());
            }

            // With no gifts, the bottom button reads "进入专区" and leads to the member area itself.
            // The separate link is therefore hidden; INVISIBLE keeps its space in the layout.
            if(ListUtils.isEmpty(bean.getGiftItemList())){
                btnTextTv.setText("进入专区");
                toVipareaTv.setVisibility(View.INVISIBLE);
                giftRv.setVisibility(View.GONE);
            }else{
                btnTextTv.setText("立即领取");
                toVipareaTv.setVisibility(View.VISIBLE);
                giftLl.setVisibility(View.VISIBLE);
                // A fresh layout manager is set on every reply that has gifts, even when the
                // adapter is reused.
                giftRv.setLayoutManager(new LinearLayoutManager(this));
                if(mGiftAdapter == null){
                    mGiftAdapter = new GiftAdapter(bean.getGiftItemList());
                    giftRv.setAdapter(mGiftAdapter);
                }else{
                    mGiftAdapter.setNewData(bean.getGiftItemList());
                }
                giftRv.setVisibility(View.VISIBLE);
            }

            // The bottom button appears only after a non-null bean has been applied.
            bottomBtnLl.setVisibility(View.VISIBLE);
        }

    }


    @OnClick({R.id.bottom_btn_ll, R.id.to_viparea_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_btn_ll:

                if(mBean != null){
                    // Follows the same rule as initViews, so the button does what its label says:
                    // no gifts opens the member area, and gifts submits the claim.
                    if(ListUtils.isEmpty(mBean.getGiftItemList())){
                        UIHelper.goMemberArea(this);
                        finishAnimation();
                    }else{
                        submitSVIPGiftItem();
                    }
                }
                break;
            case R.id.to_viparea_tv:
                if(mBean != null){
                    // The link acts only when gifts exist, matching initViews, which makes it
                    // visible only in that case.
                    if(!ListUtils.isEmpty(mBean.getGiftItemList())) {
                        UIHelper.goMemberArea(this);
                        finishAnimation();
                    }
                }
                break;
        }
    }

    /**
     * 赠品适配器
     */
    private class GiftAdapter extends BaseQuickAdapter<BlackVipPaySuccessBean.BlackVipGiftBean, BaseViewHolder>{

        /**
         * Each row inflates the gift item layout; the list may be null.
         */
        public GiftAdapter(@Nullable List<BlackVipPaySuccessBean.BlackVipGiftBean> data) {
            super(R.layout.item_paysuccess_blackvip_gift, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BlackVipPaySuccessBean.BlackVipGiftBean item) {
            // For each gift, loads its picture URL into pic_iv and puts its title into name_tv.
            ImageView picIv = (ImageView)helper.getView(R.id.pic_iv);
            WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), picIv);

            helper.setText(R.id.name_tv, item.getTitle());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
