/*
 * Binds ShopItem entries to rows of the store list: a 102dp thumbnail, the name, an optional name
 * tip, the address, an optional distance label and an optional business status tip. Each convert
 * call sets every view explicitly, clearing or hiding it when its field is blank, so a recycled
 * row does not keep values from an earlier store.
 */
package app.zalletix.view.customer.scanbuy;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.scan.ShopItem;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.TextHandleCenter;

import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<ShopItem,BaseViewHolder> {

    /**
     * Pixel size for the 102dp thumbnail, passed to PictureSpaceCenter.getHandledUrl together with
     * the raw picture URL.
     */
    private int mPicSize = SizeUtils.dp2px(102);

    public ShopListAdapter(@Nullable List<ShopItem> data) {
        super(R.layout.item_scan_buy_shop_list, data);
    }

    @Override
    public void setNewData(@Nullable List<ShopItem> data) {
        // Only delegates to the base adapter, which replaces the whole list.
        super.setNewData(data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopItem item) {
        // The empty shop drawable is the placeholder handed to the loader for this row's image
        // view.
        String url = PictureSpaceCenter.getHandledUrl(mContext, item.getPicUrl(), mPicSize);
        WelreVioImageLoader.getInstance().loadImage(url,
                R.drawable.empty_image_shop, (ImageView) helper.getView(R.id.pic_iv));

        if (StringUtils.notBank(item.getStoreName())) {
            helper.setText(R.id.shop_name_tv, item.getStoreName());
        } else {
            helper.setText(R.id.shop_name_tv, "");
        }

        // setGone with true shows the view and with false hides it, so the tip appears only when
        // it has text.
        if (StringUtils.notBank(item.getStoreNameTips())) {
            helper.setText(R.id.shop_name_tips_tv, item.getStoreNameTips());
            helper.setGone(R.id.shop_name_tips_tv, true);
        } else {
            helper.setGone(R.id.shop_name_tips_tv, false);
        }

        if (StringUtils.notBank(item.getAddress())) {
            helper.setText(R.id.address_tv, item.getAddress());
        } else {
            helper.setText(R.id.address_tv, "");
        }

        // The distance string is parsed to a number and formatted by TextHandleCenter after the
        // prefix; a blank distance hides the label.
        if (StringUtils.notBank(item.getDistance())) {
            Double distance = BaseParser.parseDouble(item.getDistance());
            helper.setText(R.id.distance_tv, "距你" + TextHandleCenter.getDistanceText(distance));
            helper.setGone(R.id.distance_tv, true);
        } else {
            helper.setGone(R.id.distance_tv, false);
        }

        // The status tip is shown with its text only when it is non-empty; otherwise it stays
        // hidden.
        if (StringUtils.isEmpty(item.getBusinessStatusTips())) {
            helper.setGone(R.id.close_tips_tv, false);
        } else {
            helper.setGone(R.id.close_tips_tv, false);
            helper.setGone(R.id.close_tips_tv, true)
                    .setText(R.id.close_tips_tv, item.getBusinessStatusTips());
        }
    }
}
