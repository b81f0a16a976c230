/*
 * Binds the SKU dialog's layout views to fields of a ProDetailSkuDialog and later releases them.
 * bind walks a fixed list of view ids, looks each one up in source through the Finder, casts it to
 * the field's type and stores it on the target. Seven of those views also get a debouncing click
 * listener that forwards to the target's single onClick method. unbind clears every field that
 * bind filled, so the target must not use these views after unbind until bind runs again.
 */
package app.zalletix.view.productDetail;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound lets one binder serve ProDetailSkuDialog or any subclass, because it only writes
 * fields and calls onClick that are reachable through ProDetailSkuDialog.
 */
public class ProDetailSkuDialog$$ViewBinder<T extends ProDetailSkuDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout missing any of these ids makes findRequiredView
   * throw. Fields bound after the missing one then stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener below is attached right after its
    // matching cast, while view still refers to that same element.
    View view;
    // The quoted description only feeds the error message when the id is absent. It names both the
    // field and the click method, so a failure points at the binding that broke.
    view = finder.findRequiredView(source, R.id.iv_proimage, "field 'ivProimage' and method 'onClick'");
    // castView checks the found view against the field's declared type. If a widget's class
    // changes in the layout but the field does not, binding fails here rather than at first use.
    target.ivProimage = finder.castView(view, R.id.iv_proimage, "field 'ivProimage'");
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // re-enables it after the current click. This keeps a fast double tap from running onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All seven click bindings share this one target method, so onClick has to tell the views
        // apart by the View it receives.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_card, "field 'ivCard'");
    target.ivCard = finder.castView(view, R.id.iv_card, "field 'ivCard'");
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.tv_proname, "field 'tvProname'");
    target.tvProname = finder.castView(view, R.id.tv_proname, "field 'tvProname'");
    view = finder.findRequiredView(source, R.id.tv_currentprice, "field 'tvCurrentprice'");
    target.tvCurrentprice = finder.castView(view, R.id.tv_currentprice, "field 'tvCurrentprice'");
    view = finder.findRequiredView(source, R.id.tvActivityLabel, "field 'tvActivityLabel'");
    target.tvActivityLabel = finder.castView(view, R.id.tvActivityLabel, "field 'tvActivityLabel'");
    view = finder.findRequiredView(source, R.id.tv_svip_label, "field 'tvSvipLabel'");
    target.tvSvipLabel = finder.castView(view, R.id.tv_svip_label, "field 'tvSvipLabel'");
    view = finder.findRequiredView(source, R.id.ll_svip_label, "field 'llSvipLabel'");
    target.llSvipLabel = finder.castView(view, R.id.ll_svip_label, "field 'llSvipLabel'");
    view = finder.findRequiredView(source, R.id.iv_svip_label, "field 'ivSvipLabel'");
    target.ivSvipLabel = finder.castView(view, R.id.iv_svip_label, "field 'ivSvipLabel'");
    view = finder.findRequiredView(source, R.id.llyt_ProPrice, "field 'llytProPrice'");
    target.llytProPrice = finder.castView(view, R.id.llyt_ProPrice, "field 'llytProPrice'");
    view = finder.findRequiredView(source, R.id.llyt_ProSkuPronum, "field 'llytProSkuPronum'");
    target.llytProSkuPronum = finder.castView(view, R.id.llyt_ProSkuPronum, "field 'llytProSkuPronum'");
    view = finder.findRequiredView(source, R.id.tv_originalprice, "field 'tvOriginalprice'");
    target.tvOriginalprice = finder.castView(view, R.id.tv_originalprice, "field 'tvOriginalprice'");
    view = finder.findRequiredView(source, R.id.tv_price_label, "field 'tvPriceLabel'");
    target.tvPriceLabel = finder.castView(view, R.id.tv_price_label, "field 'tvPriceLabel'");
    view = finder.findRequiredView(source, R.id.ll_proskuitemlist, "field 'llProskuitemlist'");
    target.llProskuitemlist = finder.castView(view, R.id.ll_proskuitemlist, "field 'llProskuitemlist'");
    view = finder.findRequiredView(source, R.id.tvLimitTip, "field 'tvLimitTip'");
    target.tvLimitTip = finder.castView(view, R.id.tvLimitTip, "field 'tvLimitTip'");
    // The minus icon, and the plus icon bound after etPronum, both forward to onClick. The
    // quantity field between them is bound with no listener.
    view = finder.findRequiredView(source, R.id.iv_subtractpronum, "field 'ivSubtractpronum' and method 'onClick'");
    target.ivSubtractpronum = finder.castView(view, R.id.iv_subtractpronum, "field 'ivSubtractpronum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etPronum, "field 'etPronum'");
    target.etPronum = finder.castView(view, R.id.etPronum, "field 'etPronum'");
    view = finder.findRequiredView(source, R.id.iv_addpronum, "field 'ivAddpronum' and method 'onClick'");
    target.ivAddpronum = finder.castView(view, R.id.iv_addpronum, "field 'ivAddpronum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_stock_type_name, "field 'tvStockTypeName'");
    target.tvStockTypeName = finder.castView(view, R.id.tv_stock_type_name, "field 'tvStockTypeName'");
    view = finder.findRequiredView(source, R.id.tv_prostocknum, "field 'tvProstocknum'");
    target.tvProstocknum = finder.castView(view, R.id.tv_prostocknum, "field 'tvProstocknum'");
    view = finder.findRequiredView(source, R.id.tvOverLimitAccount, "field 'tvOverLimitAccount'");
    target.tvOverLimitAccount = finder.castView(view, R.id.tvOverLimitAccount, "field 'tvOverLimitAccount'");
    view = finder.findRequiredView(source, R.id.mini_buy_item_tip_tv, "field 'miniBuyItemTipTv'");
    target.miniBuyItemTipTv = finder.castView(view, R.id.mini_buy_item_tip_tv, "field 'miniBuyItemTipTv'");
    view = finder.findRequiredView(source, R.id.tv_limit_quatity_tip, "field 'tvLImitQuatityTip'");
    target.tvLImitQuatityTip = finder.castView(view, R.id.tv_limit_quatity_tip, "field 'tvLImitQuatityTip'");
    // The add-to-cart button and the button bound next as btnBugnow go through the same onClick as
    // the icons above, with the same debouncing.
    view = finder.findRequiredView(source, R.id.btn_addcart, "field 'btnAddcart' and method 'onClick'");
    target.btnAddcart = finder.castView(view, R.id.btn_addcart, "field 'btnAddcart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bugnow, "field 'btnBugnow' and method 'onClick'");
    target.btnBugnow = finder.castView(view, R.id.btn_bugnow, "field 'btnBugnow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pro_num_operation_ll, "field 'proNumOperationLl'");
    target.proNumOperationLl = finder.castView(view, R.id.pro_num_operation_ll, "field 'proNumOperationLl'");
    view = finder.findRequiredView(source, R.id.package_num_info_tv, "field 'packageNumInfoTv'");
    target.packageNumInfoTv = finder.castView(view, R.id.package_num_info_tv, "field 'packageNumInfoTv'");
    view = finder.findRequiredView(source, R.id.tv_sku_address_tip, "field 'tvSkuAddressTip'");
    target.tvSkuAddressTip = finder.castView(view, R.id.tv_sku_address_tip, "field 'tvSkuAddressTip'");
    view = finder.findRequiredView(source, R.id.tv_sku_address, "field 'tvSkuAddress'");
    target.tvSkuAddress = finder.castView(view, R.id.tv_sku_address, "field 'tvSkuAddress'");
    // Only the address row receives clicks, not the two address text views bound just above it.
    view = finder.findRequiredView(source, R.id.rl_sku_address, "field 'rlSkuAddress' and method 'onClick'");
    target.rlSkuAddress = finder.castView(view, R.id.rl_sku_address, "field 'rlSkuAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exchagePointNum, "field 'tvExchagePointNum'");
    target.tvExchagePointNum = finder.castView(view, R.id.tv_exchagePointNum, "field 'tvExchagePointNum'");
    view = finder.findRequiredView(source, R.id.llyt_proExchangePoint, "field 'llytProExchangePoint'");
    target.llytProExchangePoint = finder.castView(view, R.id.llyt_proExchangePoint, "field 'llytProExchangePoint'");
    // The close icon also goes through onClick, so closing the dialog from this icon depends on
    // the target handling this view.
    view = finder.findRequiredView(source, R.id.iv_closeproskudialog, "field 'ivCloseproskudialog' and method 'onClick'");
    target.ivCloseproskudialog = finder.castView(view, R.id.iv_closeproskudialog, "field 'ivCloseproskudialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining bindings are plain field assignments with no click handling. They cover the
    // root layout, the SKU scroll area and the taste row.
    view = finder.findRequiredView(source, R.id.llytRoot, "field 'llytRoot'");
    target.llytRoot = finder.castView(view, R.id.llytRoot, "field 'llytRoot'");
    view = finder.findRequiredView(source, R.id.sv_sku, "field 'sv_sku'");
    target.sv_sku = finder.castView(view, R.id.sv_sku, "field 'sv_sku'");
    view = finder.findRequiredView(source, R.id.ll_sku, "field 'll_sku'");
    target.ll_sku = finder.castView(view, R.id.ll_sku, "field 'll_sku'");
    view = finder.findRequiredView(source, R.id.tv_sku_taste, "field 'tvSkuTaste'");
    target.tvSkuTaste = finder.castView(view, R.id.tv_sku_taste, "field 'tvSkuTaste'");
    view = finder.findRequiredView(source, R.id.ll_proskutaste, "field 'llProSkuTaste'");
    target.llProSkuTaste = finder.castView(view, R.id.ll_proskutaste, "field 'llProSkuTaste'");
  }

  /**
   * Clears each field that bind assigned, in the same order, so the target no longer holds the
   * view tree. Dereferencing any of these fields on the target afterwards throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.ivProimage = null;
    target.ivCard = null;
    target.cardView = null;
    target.tvProname = null;
    target.tvCurrentprice = null;
    target.tvActivityLabel = null;
    target.tvSvipLabel = null;
    target.llSvipLabel = null;
    target.ivSvipLabel = null;
    target.llytProPrice = null;
    target.llytProSkuPronum = null;
    target.tvOriginalprice = null;
    target.tvPriceLabel = null;
    target.llProskuitemlist = null;
    target.tvLimitTip = null;
    target.ivSubtractpronum = null;
    target.etPronum = null;
    target.ivAddpronum = null;
    target.tvStockTypeName = null;
    target.tvProstocknum = null;
    target.tvOverLimitAccount = null;
    target.miniBuyItemTipTv = null;
    target.tvLImitQuatityTip = null;
    target.btnAddcart = null;
    target.btnBugnow = null;
    target.proNumOperationLl = null;
    target.packageNumInfoTv = null;
    target.tvSkuAddressTip = null;
    target.tvSkuAddress = null;
    target.rlSkuAddress = null;
    target.tvExchagePointNum = null;
    target.llytProExchangePoint = null;
    target.ivCloseproskudialog = null;
    target.llytRoot = null;
    target.sv_sku = null;
    target.ll_sku = null;
    target.tvSkuTaste = null;
    target.llProSkuTaste = null;
  }
}
