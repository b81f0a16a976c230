/*
 * Binds each helper entry of a bargain detail into a list row: a circular avatar with a default
 * image, the name, the message, the amount cut, and an optional label.
 */
package app.zalletix.view.bargain;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.bargain.BargainDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 帮砍列表
 */
public class BargainDetailHelpCutAdapter extends BaseQuickAdapter<BargainDetailBean.customerListBean, BaseViewHolder> {
    public BargainDetailHelpCutAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainDetailBean.customerListBean item) {
        WelreVioImageLoader.getInstance().loadCircleImage(item.getPicUrl(),
                R.drawable.img_default_customer, (ImageView) helper.getView(R.id.customer_head_iv));

        helper.setText(R.id.customer_name_tv, item.getCustomerName());
        helper.setText(R.id.customer_content_tv, item.getContent());
        // The amount is concatenated as returned, so an amount of 2.5 reads 砍掉2.5元.
        helper.setText(R.id.bargain_amount_tv, "砍掉" + item.getBargainAmount() + "元");
        // setGone(id, true) shows the label view and false hides it. The else branch is needed
        // because rows are reused, so a row that once had a label would otherwise keep showing it.
        if (!StringUtils.isEmpty(item.getBargainLabel())) {
            helper.setGone(R.id.gei_li_tv, true);
            helper.setText(R.id.gei_li_tv, item.getBargainLabel());
        }else{
            helper.setGone(R.id.gei_li_tv, false);
        }
    }
}
