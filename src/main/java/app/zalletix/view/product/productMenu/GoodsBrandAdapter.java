/*
 * Binds a two-type brand list: header rows show a brand class name, and data rows show a logo and,
 * when enabled, a brand name. Every item is cast to GoodsBrandEntity, so whatever T is, the list
 * must hold only that type. An entry flagged as "more" shows a fixed more icon and an empty name
 * instead of its logo.
 */
package app.zalletix.view.product.productMenu;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.productList.GoodsBrandEntity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

public class GoodsBrandAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    /**
     * View-type keys; each entity's item type must be one of these to pick a layout.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_DATA = 1;

    /**
     * When false, the name view is never touched, so it keeps the layout's own text and
     * visibility.
     */
    private boolean isShowBrandName = true;

    public GoodsBrandAdapter(List<T> data) {
        super(data);
        addItemType(TYPE_HEADER, R.layout.fragment_brand_head);
        addItemType(TYPE_DATA, R.layout.fragment_brand_data);
    }

    public void setShowBrandName(boolean showBrandName) {
        isShowBrandName = showBrandName;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Throws ClassCastException for any item that is not a GoodsBrandEntity.
        GoodsBrandEntity entoty = (GoodsBrandEntity) item;
        switch (helper.getItemViewType()) {
            case TYPE_HEADER:
                helper.setText(R.id.item_goods_fragment_new_title_tv, entoty.getBrandClassName());
                break;
            case TYPE_DATA:
                // The name is blank both for "more" entries and for empty names, and the view is
                // made visible on every bind.
                if (isShowBrandName){
                    if (!StringUtils.isEmpty(entoty.getBrandName())) {
                        if (!entoty.isMore()) {
                            helper.setText(R.id.item_goods_fragment_right_title_tv, entoty.getBrandName());
                        } else {
                            helper.setText(R.id.item_goods_fragment_right_title_tv, "");
                        }
                    } else {
                        helper.setText(R.id.item_goods_fragment_right_title_tv, "");
                    }
                    helper.getView(R.id.item_goods_fragment_right_title_tv).setVisibility(View.VISIBLE);
                }
                if (entoty.isMore()) {
                    ((ImageView) helper.getView(R.id.item_goods_fragment_right_logo_iv)).setImageResource(R.drawable.goods_ic_more);
                } else {
                    // Loads the brand logo from its URL, showing the loading drawable in the
                    // meantime.
                    WelreVioImageLoader.getInstance().loadImage(entoty.getBrandLogo(), R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.item_goods_fragment_right_logo_iv));
                }
                break;
        }

    }
}
