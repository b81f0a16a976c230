/*
 * Puts the scan screen's seven views into the activity's package-visible fields. bind looks up
 * each view by resource id on the given source and casts it to the field's type. unbind sets those
 * same fields back to null so the activity stops holding the views. The quoted field name passed
 * with each lookup is what appears in the error when a view is missing or has the wrong type.
 */
package app.zalletix.view.customer.scanbuy;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

public class ScanEatActivity$$ViewBinder<T extends ScanEatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent from the source,
        // so every field below is non-null once bind returns.
        view = finder.findRequiredView(source, R.id.zxing_view, "field 'mScanView'");
        target.mScanView = finder.castView(view, R.id.zxing_view, "field 'mScanView'");
        view = finder.findRequiredView(source, R.id.left_btn, "field 'mLeftBtn'");
        target.mLeftBtn = finder.castView(view, R.id.left_btn, "field 'mLeftBtn'");
        view = finder.findRequiredView(source, R.id.shop_name_tv, "field 'mShopNameTv'");
        target.mShopNameTv = finder.castView(view, R.id.shop_name_tv, "field 'mShopNameTv'");
        view = finder.findRequiredView(source, R.id.scan_toolbar, "field 'mScanToolbar'");
        target.mScanToolbar = finder.castView(view, R.id.scan_toolbar, "field 'mScanToolbar'");
        view = finder.findRequiredView(source, R.id.shopcart_tv, "field 'mShopcartTv'");
        target.mShopcartTv = finder.castView(view, R.id.shopcart_tv, "field 'mShopcartTv'");
        view = finder.findRequiredView(source, R.id.cart_num_tv, "field 'mCartNumTv'");
        target.mCartNumTv = finder.castView(view, R.id.cart_num_tv, "field 'mCartNumTv'");
        view = finder.findRequiredView(source, R.id.scan_take_go_tv, "field 'mScanTakeGoTv'");
        target.mScanTakeGoTv = finder.castView(view, R.id.scan_take_go_tv, "field 'mScanTakeGoTv'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here, so a field added to bind also needs a line
        // in this method.
        target.mScanView = null;
        target.mLeftBtn = null;
        target.mShopNameTv = null;
        target.mScanToolbar = null;
        target.mShopcartTv = null;
        target.mCartNumTv = null;
        target.mScanTakeGoTv = null;
    }
}
