/*
 * Shows the group-buy or bargain block on a product detail page: a titled row of process steps, up
 * to two ongoing-group rows and a more entry. The constructor inflates the layout, binds views and
 * hides the block, and setGroupInfoData decides whether it shows and fills it for one of three
 * modes. The two click handlers read back the bean, group list and mode saved by setGroupInfoData,
 * so they depend on it having run with data that made the block visible. In bargain modes the
 * ongoing-group rows are hidden and the step texts are rewritten; in product mode the group rows
 * are filled from the list.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.view.productDetail.ProDetailGroupItemView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

/**
 * @desc 商品详情-拼团信息，底部流程信息
 */
public class ProDetailGroupInfoUI extends FrameLayout {

    /**
     * These fields are filled by the generated ViewBinder when ButterKnife.bind runs in the
     * constructor and stay null until then.
     */
    @Bind(R.id.group_one_view)
    ProDetailGroupItemView groupOneView;
    @Bind(R.id.group_two_view)
    ProDetailGroupItemView groupTwoView;
    @Bind(R.id.pro_group_other_ll)
    LinearLayout proGroupOtherLl;
    @Bind(R.id.tv_group_title)
    TextView tvGroupTitle;
    @Bind(R.id.tv_group_first_step)
    TextView tvGroupFirstStep;
    @Bind(R.id.tv_group_second_step)
    TextView tvGroupSecondStep;
    @Bind(R.id.tv_group_third_step)
    TextView tvGroupThirdStep;
    @Bind(R.id.tv_group_forth_step)
    TextView tvGroupForthStep;
    @Bind(R.id.tv_group_more)
    TextView tvGroupMore;
    @Bind(R.id.more_group_icon_iv)
    ImageView moreGroupIconIv;
    @Bind(R.id.view_group_step_last)
    View viewGroupStepLast;
    @Bind(R.id.iv_group_step_last)
    ImageView ivGroupStepLast;
    @Bind(R.id.ll_group_introduce)
    LinearLayout llGroupIntroduce;
    @Bind(R.id.more_group_entry_rl)
    RelativeLayout moreGroupEntryRl;
    private Context context;

    /**
     * Saved only when setGroupInfoData makes the block visible, and read later by both click
     * handlers.
     */
    private ProDetailBean mProdetailBean;
    /**
     * Same list passed to setGroupInfoData; the group-row clicks index into it at 0 and 1.
     */
    private List<ProDetailBean.ProDetailGroupBean> proDetailGroupBeanList;

    /**
     * Modes accepted by setGroupInfoData: PRO_TYPE is ordinary group buying, the other two are the
     * bargain modes named by their comments.
     */
    public static final int PRO_TYPE = 0;
    public static final int BARGIN_FREE_TYPE = 1;//免费领商品-规则
    public static final int BARGIN_NORMOR_TYPE = 2;//砍价-规则

    /**
     * Keeps its previous value when a setGroupInfoData call hides the block, and starts at 0,
     * which equals PRO_TYPE.
     */
    private int type;

    public ProDetailGroupInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailGroupInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated before ButterKnife.bind, because binding looks up the child ids
     * and throws when one is missing; the block then stays hidden until setGroupInfoData shows it.
     */
    public ProDetailGroupInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.pro_detail_group_info_view, this);
        ButterKnife.bind(this, this);
        setVisibility(GONE);
    }

    /***
     * 数据设置
     */
    public void setGroupInfoData(ProDetailBean proDetailBean, List<ProDetailBean.ProDetailGroupBean> proDetailGroupBeanList, int type) {
        // The block is hidden for a null bean and, in product mode only, for a product without a
        // group activity id or with a member price label; bargain modes skip both checks.
        if (proDetailBean == null) {
            setVisibility(GONE);
        } else if (StringUtils.isEmpty(proDetailBean.getGroupActivityId()) && type == PRO_TYPE) {//非拼团商品
            setVisibility(GONE);
        } else if (!StringUtils.isEmpty(proDetailBean.getMemberPriceLabel()) && type == PRO_TYPE) {//会员价商品
            setVisibility(GONE);
        } else {
            // State is saved before the view updates so the click handlers see the same bean, list
            // and mode that were rendered.
            mProdetailBean = proDetailBean;
            this.proDetailGroupBeanList = proDetailGroupBeanList;
            setVisibility(VISIBLE);
            this.type = type;
            // Bargain modes recolor the four step texts; nothing here sets the colors back, so a
            // later product-mode call on the same view keeps them.
            if (type != PRO_TYPE) {
                tvGroupFirstStep.setTextColor(Color.parseColor("#323232"));
                tvGroupSecondStep.setTextColor(Color.parseColor("#323232"));
                tvGroupThirdStep.setTextColor(Color.parseColor("#323232"));
                tvGroupForthStep.setTextColor(Color.parseColor("#323232"));

                //砍价入口-没有拼团正在进行中
                proGroupOtherLl.setVisibility(GONE);
                // The fourth step, its marker and its connector show only when the bean reports a
                // bottom price.
                ivGroupStepLast.setVisibility(proDetailBean.isBottomPrice() ? VISIBLE : GONE);
                viewGroupStepLast.setVisibility(proDetailBean.isBottomPrice() ? VISIBLE : GONE);
                tvGroupForthStep.setVisibility(proDetailBean.isBottomPrice() ? VISIBLE : GONE);
                if (!proDetailBean.isBottomPrice()) {
                    // With only three steps shown, 38dp padding is added on the outer side of the
                    // first and third steps; it is never cleared here, so it stays if a later call
                    // has a bottom price.
                    tvGroupFirstStep.setPadding(0, 0, DimensUtil.dpToPixels(context, 38.0F), 0);
                    tvGroupThirdStep.setPadding(DimensUtil.dpToPixels(context, 38.0F), 0, 0, 0);
                }

                tvGroupTitle.setText("规则介绍");
                tvGroupMore.setText("更多砍价");
                tvGroupFirstStep.setText("发起\n砍价活动");
                tvGroupSecondStep.setText("分享\n好友帮砍");
                // Free-item mode always shows the cut-to-zero text; for the other bargain mode, a
                // bottom price gives the cut-to-lowest-price text and otherwise the
                // buy-after-cutting text, e.g. BARGIN_NORMOR_TYPE with isBottomPrice false gives
                // the buy-after-cutting third step and hides the fourth.
                tvGroupThirdStep.setText(type == BARGIN_FREE_TYPE ? "砍价\n砍至0元" : proDetailBean.isBottomPrice() ? "砍价\n砍至最低价" : "完成\n砍后价购买");
                tvGroupForthStep.setText(type == BARGIN_FREE_TYPE ? "完成\n免费拿走商品" : "完成\n底价购买");
                moreGroupIconIv.setImageResource(R.drawable.ic_move);
            } else {
                // Group type "1" gives the share-with-friends third step and any other non-empty
                // value the invite-new-users text; an empty type leaves the layout's default text.
                if (!StringUtils.isEmpty(proDetailBean.getGroupType())) {
                    tvGroupThirdStep.setText(BaseParser.parseInt(proDetailBean.getGroupType()) == 1 ? "分享\n好友参团" : "邀请新注册\n用户参团");
                }

                // At most two group rows show: two or more entries fill both from indexes 0 and 1
                // with the server time, one entry fills only the first row and hides the second,
                // and an empty or null list hides the group area.
                if (!ListUtils.isEmpty(proDetailGroupBeanList)) {
                    if (proDetailGroupBeanList.size() > 1) {
                        proGroupOtherLl.setVisibility(VISIBLE);
                        groupTwoView.setVisibility(VISIBLE);
                        groupOneView.setVisibility(VISIBLE);
                        groupOneView.setData(proDetailGroupBeanList.get(0), proDetailBean.getServerTime());
                        groupTwoView.setData(proDetailGroupBeanList.get(1), proDetailBean.getServerTime());
                    } else if (proDetailGroupBeanList.size() == 1) {
                        proGroupOtherLl.setVisibility(VISIBLE);
                        groupTwoView.setVisibility(GONE);
                        groupOneView.setVisibility(VISIBLE);
                        groupOneView.setData(proDetailGroupBeanList.get(0), proDetailBean.getServerTime());
                    } else {
                        proGroupOtherLl.setVisibility(GONE);
                    }
                } else {
                    proGroupOtherLl.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Group-row clicks open that group's detail page using the same list indexes the rows were
     * filled from, so a row is clickable only while its entry exists.
     */
    @OnClick({R.id.group_one_view, R.id.group_two_view,R.id.pro_group_introduce_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.group_one_view:
                UIHelper.startGroupOnDetail(context, proDetailGroupBeanList.get(0).getGroupId(), false, false, false);
                break;
            case R.id.group_two_view:
                UIHelper.startGroupOnDetail(context, proDetailGroupBeanList.get(1).getGroupId(), false, false, false);
                break;
            case R.id.pro_group_introduce_ll:
                switch (type){
                    case PRO_TYPE:
                        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
                        // An empty group type falls back to "1" before parsing, so the
                        // introduction page always gets a number; e.g. a group type of "2" is
                        // passed as 2.
                        webPageHandlePresenter.startGroupOnIntroductionPage(BaseParser.parseInt(StringUtils.isEmpty(mProdetailBean.getGroupType()) ? "1" : mProdetailBean.getGroupType()));
                        break;
                    case BARGIN_FREE_TYPE:
                    case BARGIN_NORMOR_TYPE:
                        UIHelper.goBargainRule(context, mProdetailBean.getBargainId());
                        break;
                    default:break;
                }
                break;
             default:break;
        }
    }


    /**
     * Opens a list page chosen by mode; in product mode group type 1 selects "11" and any other
     * parsed value selects "40".
     */
    @OnClick({R.id.more_group_entry_rl})
    public void onClick() {
        switch (type) {
            case PRO_TYPE:
                if(BaseParser.parseInt(mProdetailBean.getGroupType()) == 1) {
                    UIHelper.goGroupOnActivity(context, "11");
                } else {
                    UIHelper.goGroupOnActivity(context, "40");
                }
                break;
            case BARGIN_FREE_TYPE://免费领商品列表
                // The bargain modes pass their own list code, "41" for free items and "42" for
                // ordinary bargains, along with the bargain detail id, and do nothing when no bean
                // has been saved yet.
                if (mProdetailBean != null)
                    UIHelper.goBusinessBargainList(context, "41", mProdetailBean.getBargainDetailId());
                break;
            case BARGIN_NORMOR_TYPE://砍价商品列表
                if (mProdetailBean != null)
                    UIHelper.goBusinessBargainList(context, "42", mProdetailBean.getBargainDetailId());
                break;
            default:
                break;
        }
    }
}
