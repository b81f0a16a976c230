/*
 * Connects each view field of a ScanBuyActivity to its view in the layout, and later releases
 * those fields. bind looks up sixteen required ids through the ButterKnife finder and casts each
 * view to the type its field declares. unbind sets the same sixteen fields to null, so the
 * activity keeps no view reference afterwards. bind must run before any code reads these fields.
 */
package app.zalletix.view.customer.scanbuy;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * The bound T lets one binder fill the fields of ScanBuyActivity or of any subclass of it.
 */
public class ScanBuyActivity$$ViewBinder<T extends ScanBuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local variable is reused for every lookup; each found view is held only until
    // castView stores it in its field.
    View view;
    // findRequiredView fails when source lacks the id, and the quoted field name goes into the
    // failure message. A layout missing any of these ids therefore stops binding at that view.
    view = finder.findRequiredView(source, R.id.zxing_view, "field 'mScanView'");
    // castView converts the found view to the field's type; the id and name are passed again only
    // for the message when the view has another type.
    target.mScanView = finder.castView(view, R.id.zxing_view, "field 'mScanView'");
    view = finder.findRequiredView(source, R.id.left_btn, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, R.id.left_btn, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.open_flash_light_ctv, "field 'mOpenFlashLightCtv'");
    target.mOpenFlashLightCtv = finder.castView(view, R.id.open_flash_light_ctv, "field 'mOpenFlashLightCtv'");
    view = finder.findRequiredView(source, R.id.barcode_ctv, "field 'mBarcodeCtv'");
    target.mBarcodeCtv = finder.castView(view, R.id.barcode_ctv, "field 'mBarcodeCtv'");
    view = finder.findRequiredView(source, R.id.album_ctv, "field 'mAlbumCtv'");
    target.mAlbumCtv = finder.castView(view, R.id.album_ctv, "field 'mAlbumCtv'");
    view = finder.findRequiredView(source, R.id.shop_name_tv, "field 'mShopNameTv'");
    target.mShopNameTv = finder.castView(view, R.id.shop_name_tv, "field 'mShopNameTv'");
    view = finder.findRequiredView(source, R.id.cart_icon_iv, "field 'mCartIconIv'");
    target.mCartIconIv = finder.castView(view, R.id.cart_icon_iv, "field 'mCartIconIv'");
    view = finder.findRequiredView(source, R.id.total_amount_tv, "field 'mTotalAmountTv'");
    target.mTotalAmountTv = finder.castView(view, R.id.total_amount_tv, "field 'mTotalAmountTv'");
    view = finder.findRequiredView(source, R.id.cart_num_tv, "field 'mCartNumTv'");
    target.mCartNumTv = finder.castView(view, R.id.cart_num_tv, "field 'mCartNumTv'");
    view = finder.findRequiredView(source, R.id.settle_tv, "field 'mSettleTv'");
    target.mSettleTv = finder.castView(view, R.id.settle_tv, "field 'mSettleTv'");
    view = finder.findRequiredView(source, R.id.scan_buy_explain_tv, "field 'mScanBuyExplainTv'");
    target.mScanBuyExplainTv = finder.castView(view, R.id.scan_buy_explain_tv, "field 'mScanBuyExplainTv'");
    view = finder.findRequiredView(source, R.id.settle_bar_cl, "field 'mSettleBarCl'");
    target.mSettleBarCl = finder.castView(view, R.id.settle_bar_cl, "field 'mSettleBarCl'");
    view = finder.findRequiredView(source, R.id.scan_toolbar, "field 'mScanToolbar'");
    target.mScanToolbar = finder.castView(view, R.id.scan_toolbar, "field 'mScanToolbar'");
    view = finder.findRequiredView(source, R.id.shop_cart_msg_layout, "field 'mShopCartMsgLayout'");
    target.mShopCartMsgLayout = finder.castView(view, R.id.shop_cart_msg_layout, "field 'mShopCartMsgLayout'");
    view = finder.findRequiredView(source, R.id.goods_msg, "field 'mGoodsMsg'");
    target.mGoodsMsg = finder.castView(view, R.id.goods_msg, "field 'mGoodsMsg'");
    view = finder.findRequiredView(source, R.id.goods_amount, "field 'mGoodsAmount'");
    target.mGoodsAmount = finder.castView(view, R.id.goods_amount, "field 'mGoodsAmount'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind set them; after this, any access to them from the
    // activity reads null.
    target.mScanView = null;
    target.mLeftBtn = null;
    target.mOpenFlashLightCtv = null;
    target.mBarcodeCtv = null;
    target.mAlbumCtv = null;
    target.mShopNameTv = null;
    target.mCartIconIv = null;
    target.mTotalAmountTv = null;
    target.mCartNumTv = null;
    target.mSettleTv = null;
    target.mScanBuyExplainTv = null;
    target.mSettleBarCl = null;
    target.mScanToolbar = null;
    target.mShopCartMsgLayout = null;
    target.mGoodsMsg = null;
    target.mGoodsAmount = null;
  }
}
