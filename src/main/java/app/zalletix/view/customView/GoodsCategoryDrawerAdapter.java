/*
 * Binds one brand bean to a cell of the brand drawer grid. The brand name goes into the text view,
 * and the logo URL is loaded into the image view with a loading placeholder. The bean's checked
 * flag drives the selected look. The adapter keeps no selection state of its own: the owning view
 * toggles the bean and asks for that position to be redrawn, and convert repaints from the flag.
 */
package app.zalletix.view.customView;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;

public class GoodsCategoryDrawerAdapter extends BaseQuickAdapter<GoodsAllBrandBean, BaseViewHolder> {

    public GoodsCategoryDrawerAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsAllBrandBean item) {
        TextView tvName = helper.getView(R.id.item_goods_drawer_layout_tv);
        tvName.setText(item.getBrandName());
        ImageView ivLogo = helper.getView(R.id.item_goods_drawer_layout_iv);
        WelreVioImageLoader.getInstance().loadImage(item.getBrandLogo(), R.drawable.list_loading_goods2, ivLogo);
        ImageView checkStatusIv = helper.getView(R.id.item_goods_drawer_layout_select_iv);
        // Both branches set the tick visibility, the logo stroke and the text colour, so a
        // recycled cell never keeps the look of a brand bound to it before.
        if (item.isChecked()) {
            checkStatusIv.setVisibility(View.VISIBLE);
            ShapeUtil.getInstance().setViewMainColorStroke(ivLogo);
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        } else {
            checkStatusIv.setVisibility(View.GONE);
            ShapeUtil.getInstance().setViewColorStroke(ivLogo);
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
        }
    }
}
