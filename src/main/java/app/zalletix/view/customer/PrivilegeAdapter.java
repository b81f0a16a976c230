/*
 * Binds each membership level row to a card with its background picture, level name and level
 * number, and compares that level with the member's own state held in three adapter fields. The
 * host sets the current level, points and growth value through the setters, and convert reads them
 * at bind time. From them it decides three things: whether the row gets the current-level mark,
 * how much growth value is still needed, and whether an upgrade-with-points action is offered.
 * Clicks on the action text and on the row container are registered as child clicks for the
 * adapter's listener.
 */
package app.zalletix.view.customer;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.AllPrivilegeBean;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;

public class PrivilegeAdapter extends BaseQuickAdapter<AllPrivilegeBean, BaseViewHolder> {
    private Context mContext;
    /** 当前等级 */
    private int currentLevel = 1;
    /** 当前积分 */
    private int currentPoint = 0;
    /** 当前成长值 */
    private int currentGrowthValue = 0;

    public PrivilegeAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllPrivilegeBean item) {
        ImageView backgroundIv = helper.getView(R.id.item_privilege_background_iv);
        String picUrl = item.getPicUrl();
        // With no URL the image view is reset to the placeholder.
        if (!StringUtils.isEmpty(picUrl)) {
            // The URL is passed through PictureSpaceCenter with 600 before loading, and
            // bg_member_card2 doubles as the loading placeholder.
            picUrl = PictureSpaceCenter.getHandledUrl(mContext, picUrl, 600);
            WelreVioImageLoader.getInstance().loadImage(picUrl,R.drawable.bg_member_card2,backgroundIv);
        } else {
            backgroundIv.setImageResource(R.drawable.bg_member_card2);
        }
        helper.setText(R.id.item_privilege_name_tv, item.getPrivilegeVIPLevelName());
        helper.setText(R.id.item_privilege_level_num_tv, "Lv" + item.getPrivilegeVIPLevel());

        ImageView levelNumIv = helper.getView(R.id.item_privilege_level_num_iv);
        TextView growthValueTv = helper.getView(R.id.item_privilege_growthvalue_tv);
        RelativeLayout actionRl = helper.getView(R.id.item_privilege_action_rl);
        TextView costPointTv = helper.getView(R.id.item_privilege_cost_point_tv);
        TextView actionTv = helper.getView(R.id.item_privilege_action_tv);
        ImageView currentMarkIv = helper.getView(R.id.item_privilege_current_mark_iv);
        /** 是否更高等级 */
        boolean isHigherLevel = currentLevel < item.getPrivilegeVIPLevel();
        /** 是否积分足够 */
        boolean hasEnoughPoint = currentPoint >= item.getReachConsumptionPoint();

        // Equal levels mark the row as the member's own level. Both branches set the mark and the
        // icon, so a recycled row never keeps another row's state.
        if (currentLevel == item.getPrivilegeVIPLevel()) {
            levelNumIv.setImageResource(R.drawable.ic_time);
            currentMarkIv.setVisibility(View.VISIBLE);
        } else {
            currentMarkIv.setVisibility(View.GONE);
            levelNumIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.drawable_bg_oval));
        }

        if (isHigherLevel) {
            // Growth still needed is the target minus the current value. For example, 1000
            // required and 400 held gives '还需 600 成长值可升级', with the number bold at 16dp.
            String growthValue = "" + (item.getReachGrowthValue() - currentGrowthValue);
            SpannableStringBuilder growthValueBuilder = new SpanUtils()
                    .append("还需 ")
                    .append(growthValue).setBold()
                    .setFontSize(DimensUtil.dpToPixels(mContext, 16))
                    .append(" 成长值可升级").create();
            growthValueTv.setText(growthValueBuilder);
        } else {
            growthValueTv.setText("");
        }

        // The upgrade box appears only for higher levels whose getIsEnabledUpdate is 1. With
        // enough points it shows the full cost, otherwise the shortfall: 500 required and 300 held
        // gives '还需 200', while 600 held gives '消耗 500'.
        if (isHigherLevel && item.getIsEnabledUpdate() == 1) {
            actionRl.setVisibility(View.VISIBLE);
            String appendText = hasEnoughPoint ? "消耗 " : "还需 ";
            String point = hasEnoughPoint ? ("" + item.getReachConsumptionPoint()) :
                    ("" + (item.getReachConsumptionPoint() - currentPoint));
            SpannableStringBuilder costPointBuilder = new SpanUtils()
                    .append(appendText)
                    .append(point).setBold()
                    .setFontSize(DimensUtil.dpToPixels(mContext, 16))
                    .append(" 积分立即升级").create();
            costPointTv.setText(costPointBuilder);
        } else {
            actionRl.setVisibility(View.GONE);
        }

        // The action text is '立即升级' whenever the points cover the cost, and '赚取积分' for a higher
        // level without enough points. In any other case the text is left as the view already
        // holds it.
        if (hasEnoughPoint) {
            actionTv.setText("立即升级");
        } else {
            if (isHigherLevel) {
                actionTv.setText("赚取积分");
            }
        }

        helper.addOnClickListener(R.id.item_privilege_action_tv);
        helper.addOnClickListener(R.id.item_privilege_view_rl);
    }

    /**
     * Each setter only stores its value. Rows already on screen change only when they are bound
     * again, so the host should call the setters before setting data, or notify the adapter
     * afterwards.
     */
    public void setCurrentGrowthValue(int currentGrowthValue) {
        this.currentGrowthValue = currentGrowthValue;
    }

    public void setCurrentPoint(int currentPoint) {
        this.currentPoint = currentPoint;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }
}
