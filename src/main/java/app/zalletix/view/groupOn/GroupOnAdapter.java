/*
 * Binds one GroupOnBean per item_group_on row. The row shows the product image, title,
 * struck-through original price, group price with mixed font sizes, group size, participant label,
 * sold-out badge and video badge. Most of these come from the first entry of the bean's item list,
 * which is checked before each use. The group price, group size and participant label come from
 * the bean itself.
 */
package app.zalletix.view.groupOn;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.groupOn.GroupOnBean;
import app.zalletix.utils.SysHelper;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 拼团adapter
 */
public class GroupOnAdapter extends BaseQuickAdapter<GroupOnBean, BaseViewHolder> {
    /**
     * Locale.US fixes the decimal separator as '.', which the price split relies on. The pattern
     * "0.00" always gives two decimals, so 12.5 becomes "12.50".
     */
    DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    public GroupOnAdapter() {
        // Starts empty; the activity fills it through setNewData and addData.
        super(R.layout.item_group_on, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupOnBean groupOnBean) {
        //商品图片
        if (ListUtils.notEmpty(groupOnBean.getItemList()) && groupOnBean.getItemList().get(0) != null) {
            WelreVioImageLoader.getInstance().loadImage(groupOnBean.getItemList().get(0).getPicUrl()
                    , R.drawable.ic_default_pro_bg, ((ImageView) helper.getView(R.id.pic_img_iv)));
        }
        //商品标题
        if (ListUtils.notEmpty(groupOnBean.getItemList()) && groupOnBean.getItemList().get(0) != null) {
            helper.setText(R.id.title_tv, groupOnBean.getItemList().get(0).getTitle());
        }
        //商品原价
        if (ListUtils.notEmpty(groupOnBean.getItemList()) && groupOnBean.getItemList().get(0) != null) {
            TextView originaPriceTv = helper.getView(R.id.original_price_tv);
            StringUtils.setText(originaPriceTv, ("¥" + df.format(groupOnBean.getItemList().get(0).getPrice())));
            // setFlags replaces the paint's flags with strike-through plus anti-aliasing.
            originaPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        //拼团价格
        String showPrice = df.format(groupOnBean.getGroupPrice());
        // For "12.50" this builds "¥" at 12, "12" at 16, "." at 10 and "50" at 12. The true
        // argument makes these sizes dp.
        helper.setText(R.id.groupon_price_tv, new SpanUtils().append("¥").setFontSize(12, true)
                .append(showPrice.split("\\.")[0]).setFontSize(16, true)
                .append(".").setFontSize(10, true)
                .append(showPrice.split("\\.")[1]).setFontSize(12, true)
                .create());
        //团购人数
        helper.setText(R.id.groupon_peopleNum_tv, groupOnBean.getGroupNum() + "人团");
        //多少人参与拼团
        helper.setText(R.id.customer_num_tv, groupOnBean.getCustomerNumLabel());
        //已抢光标识，状态为2时显示
        ImageView sale_staute = helper.getView(R.id.sale_staute_iv);
        //拼团按钮
        TextView button = helper.getView(R.id.tv_group_on);
        if (ListUtils.notEmpty(groupOnBean.getItemList()) && groupOnBean.getItemList().get(0) != null) {
        int staute = groupOnBean.getItemList().get(0).getItemStatus();
        if (!StringUtils.isEmpty(staute + "")) {
            // Item status 2 shows the sold-out badge and a gray button; any other status hides the
            // badge and uses the normal button background.
            if (staute == 2) {
                sale_staute.setVisibility(View.VISIBLE);
                button.setBackgroundResource(R.drawable.bg_bargain_price_label_gray);
            } else {
                sale_staute.setVisibility(View.GONE);
                button.setBackgroundResource(R.drawable.bg_bargain_price_label);
            }
        }
        }
        //视频标签
        if (!SysHelper.isLiveAccountSufficient() || !ListUtils.notEmpty(groupOnBean.getItemList()) || groupOnBean.getItemList().get(0) == null
                || StringUtils.isEmpty(groupOnBean.getItemList().get(0).getVideoIconUrl())) {
            helper.setVisible(R.id.group_on_goods_video_iv, false);
        } else {
            helper.setVisible(R.id.group_on_goods_video_iv, true);
            WelreVioImageLoader.getInstance().loadImage(groupOnBean.getItemList().get(0).getVideoIconUrl()
                    , R.drawable.ic_goods_video_default, ((ImageView) helper.getView(R.id.group_on_goods_video_iv)));
        }
    }
}
