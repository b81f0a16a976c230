/*
 * Binds each PackageItem of a discount package to one item_discount_package row. Each row shows a
 * picture, title, count, struck-through price, a low-stock note and at most one of three SKU
 * views. Click listeners on the SKU views and the picture let the hosting screen react to SKU
 * choice and picture taps.
 */
package app.zalletix.view.discountpackage;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.discountpackage.DiscountPackageBean;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠套装列表
 */

public class DiscountPackageListAdapter extends BaseQuickAdapter<DiscountPackageBean.PackageItem,BaseViewHolder> {

    public DiscountPackageListAdapter() {
        // Starts with an empty list so the adapter can be attached before data arrives; setNewData
        // later replaces that list.
        super(R.layout.item_discount_package,new ArrayList<DiscountPackageBean.PackageItem>());
    }
    @Override
    public void setNewData(@Nullable List<DiscountPackageBean.PackageItem> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountPackageBean.PackageItem item) {
        String RMB = helper.itemView.getContext().getResources().getString(R.string.RMB);

        //设置图片
        WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(),((ImageView) helper.getView(R.id.pic_iv)));
        //设置标题
        if (!StringUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.title_tv,item.getTitle());
        }else {
            // Rows are recycled, so an empty value clears text left by an earlier item rather than
            // skipping the call.
            helper.setText(R.id.title_tv,"");
        }
        //设置个数
        if (item.getItemNum() > 0) {
            helper.setText(R.id.num_tv,"X" + item.getItemNum());
        }else {
            helper.setText(R.id.num_tv,"");
        }
        //设置价格(会员价)
        if (!StringUtils.isEmpty(item.getPrice())) {
            // The price gets the RMB prefix from resources and is drawn with a strikethrough.
            helper.setText(R.id.member_price_tv,new SpanUtils().append(RMB + StringUtils.formatPrice(item.getPrice())).setStrikethrough().create());
        }else {
            helper.setText(R.id.member_price_tv,"");
        }
        //设置剩余库存
        if (item.getStoreCount() < item.getItemNum()) {
            // The stock note shows only when stock is below the package quantity. For example,
            // storeCount 2 and itemNum 3 give "仅剩2件", while equal or larger stock hides the note.
            helper.setGone(R.id.store_num_tv,true);
            helper.setText(R.id.store_num_tv,"仅剩" + item.getStoreCount() + "件");
        }else {
            helper.setGone(R.id.store_num_tv,false);
        }
        //设置已经选择的sku
        helper.setGone(R.id.sku_tv,false)
                .setGone(R.id.sku_list_tv,false)
                .setGone(R.id.has_sku_tv,false);
        // All three SKU views were hidden just above, so at most one is shown. With no SKU chosen
        // yet, the chooser is shown. Otherwise has_sku_tv or sku_tv is shown, depending on
        // isMoreSku, filled with the chosen SKU text. Items without SKUs show none of the three.
        if (item.getIsHasSku() == 1) { //有属性
            if (StringUtils.isEmpty(item.getSkuInfo())) { //未选已有属性的sku，显示可有规格选择
                helper.setGone(R.id.sku_list_tv,true);
            }else {
                if (item.isMoreSku()) {
                    helper.setGone(R.id.has_sku_tv,true);
                    helper.setText(R.id.has_sku_tv,item.getSkuInfo());
                }else {
                    helper.setGone(R.id.sku_tv,true);
                    helper.setText(R.id.sku_tv,item.getSkuInfo());
                }
            }
        }
        helper.addOnClickListener(R.id.sku_list_tv)
                .addOnClickListener(R.id.has_sku_tv)
                .addOnClickListener(R.id.pic_iv);
    }
}
