/*
 * Connects each view field of ProDetailShopInfoUI to the view with the matching id inside the
 * given source, and releases those fields again on unbind. bind looks up every id with
 * findRequiredView and then casts it to the field's declared type with castView. A missing id or a
 * wrong view type therefore fails during binding, with the quoted field description in the
 * message, rather than later as a null or cast error. unbind sets the same sixteen fields back to
 * null.
 */
package app.zalletix.view.productDetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

/**
 * Bound to ProDetailShopInfoUI and its subclasses, so every assigned field must stay non-private
 * in that class for these direct assignments to compile.
 */
public class ProDetailShopInfoUI$$ViewBinder<T extends ProDetailShopInfoUI> implements ButterKnife.ViewBinder<T> {
  /**
   * ProDetailShopInfoUI passes itself as both target and source, so each id is searched inside
   * that view's own inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each castView call uses the view found just before it.
    View view;
    // The id in findRequiredView and the id in the next castView must match, or the field would be
    // typed against a different view than the one found.
    view = finder.findRequiredView(source, R.id.riv_shop_image, "field 'rivShopImage'");
    target.rivShopImage = finder.castView(view, R.id.riv_shop_image, "field 'rivShopImage'");
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tvShopname'");
    target.tvShopname = finder.castView(view, R.id.tv_shopname, "field 'tvShopname'");
    view = finder.findRequiredView(source, R.id.tvBusinessShopNotice, "field 'tvBusinessShopNotice'");
    target.tvBusinessShopNotice = finder.castView(view, R.id.tvBusinessShopNotice, "field 'tvBusinessShopNotice'");
    view = finder.findRequiredView(source, R.id.tv_showallstore, "field 'tvShowallstore'");
    target.tvShowallstore = finder.castView(view, R.id.tv_showallstore, "field 'tvShowallstore'");
    view = finder.findRequiredView(source, R.id.tvNearShop, "field 'tvNearShop'");
    target.tvNearShop = finder.castView(view, R.id.tvNearShop, "field 'tvNearShop'");
    view = finder.findRequiredView(source, R.id.tvNearShopArrowRight, "field 'tvNearShopArrowRight'");
    target.tvNearShopArrowRight = finder.castView(view, R.id.tvNearShopArrowRight, "field 'tvNearShopArrowRight'");
    view = finder.findRequiredView(source, R.id.rl_showallstore, "field 'rlShowallstore'");
    target.rlShowallstore = finder.castView(view, R.id.rl_showallstore, "field 'rlShowallstore'");
    view = finder.findRequiredView(source, R.id.tv_storename, "field 'tvStorename'");
    target.tvStorename = finder.castView(view, R.id.tv_storename, "field 'tvStorename'");
    view = finder.findRequiredView(source, R.id.tv_ClosestDistance, "field 'tvClosestDistance'");
    target.tvClosestDistance = finder.castView(view, R.id.tv_ClosestDistance, "field 'tvClosestDistance'");
    view = finder.findRequiredView(source, R.id.tv_storedistance, "field 'tvStoredistance'");
    target.tvStoredistance = finder.castView(view, R.id.tv_storedistance, "field 'tvStoredistance'");
    view = finder.findRequiredView(source, R.id.tv_storeaddress, "field 'tvStoreaddress'");
    target.tvStoreaddress = finder.castView(view, R.id.tv_storeaddress, "field 'tvStoreaddress'");
    view = finder.findRequiredView(source, R.id.rl_store, "field 'rlStore'");
    target.rlStore = finder.castView(view, R.id.rl_store, "field 'rlStore'");
    view = finder.findRequiredView(source, R.id.llytLatestStoreInfo, "field 'llytLatestStoreInfo'");
    target.llytLatestStoreInfo = finder.castView(view, R.id.llytLatestStoreInfo, "field 'llytLatestStoreInfo'");
    view = finder.findRequiredView(source, R.id.llyt_storeInfo, "field 'llytStoreInfo'");
    target.llytStoreInfo = finder.castView(view, R.id.llyt_storeInfo, "field 'llytStoreInfo'");
    view = finder.findRequiredView(source, R.id.near_store_info_ll, "field 'nearStoreInfoLl'");
    target.nearStoreInfoLl = finder.castView(view, R.id.near_store_info_ll, "field 'nearStoreInfoLl'");
    // shopRl is bound like the others even though setShopInfoData only ever hides it; removing the
    // binding requires removing the field use as well.
    view = finder.findRequiredView(source, R.id.shop_rl, "field 'shopRl'");
    target.shopRl = finder.castView(view, R.id.shop_rl, "field 'shopRl'");
  }

  /**
   * Clears the same sixteen fields set in bind, so the target holds no view references afterwards;
   * any field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.rivShopImage = null;
    target.tvShopname = null;
    target.tvBusinessShopNotice = null;
    target.tvShowallstore = null;
    target.tvNearShop = null;
    target.tvNearShopArrowRight = null;
    target.rlShowallstore = null;
    target.tvStorename = null;
    target.tvClosestDistance = null;
    target.tvStoredistance = null;
    target.tvStoreaddress = null;
    target.rlStore = null;
    target.llytLatestStoreInfo = null;
    target.llytStoreInfo = null;
    target.nearStoreInfoLl = null;
    target.shopRl = null;
  }
}
