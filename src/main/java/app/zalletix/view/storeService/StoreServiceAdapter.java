/*
 * Binds each StoreServiceBean to a row of item_store_service_list: a rounded picture with a
 * default placeholder, the title, the member price with its last two characters resized, and a
 * summary line.
 */
package app.zalletix.view.storeService;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.StoreServiceBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * Rows come from the activity through setNewData and addData; the context is kept only to convert
 * dp to pixels.
 */
public class StoreServiceAdapter extends BaseQuickAdapter<StoreServiceBean, BaseViewHolder> {
    private Context mContext;

    public StoreServiceAdapter(Context context) {
        super(R.layout.item_store_service_list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreServiceBean item) {
        ImageView iv_item_store_service = helper.getView(R.id.iv_item_store_service);
        TextView tv_item_store_service_title = helper.getView(R.id.tv_item_store_service_title);
        TextView tv_item_store_service_price = helper.getView(R.id.tv_item_store_service_price);
        TextView tv_item_store_service_extra = helper.getView(R.id.tv_item_store_service_extra);

        // The price is always prefixed with ¥, so a member price of 25.50 gives "¥25.50".
        String price = "¥" + item.getMemberPrice();
        WelreVioImageLoader.getInstance().loadRoundImage(item.getPicUrl(), R.drawable.ic_default_pro_bg, iv_item_store_service);
        StringUtils.setText(tv_item_store_service_title, item.getTitle());

        if (!StringUtils.isEmpty(price)) {
            // The last two characters get an 11dp size: for "¥25.50", of length 6, the range 4 to
            // 6 covers "50".
            SpannableStringBuilder builder = SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder(price), DimensUtil.dpToPixels(mContext, 11), price.length() - 2, price.length());
            tv_item_store_service_price.setText(builder);
        }
        StringUtils.setText(tv_item_store_service_extra, item.getSummary());
    }

}
