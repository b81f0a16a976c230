/*
 * Connects MyOnceCardDetailActivity to its inflated layout. bind looks up each view by resource id
 * from the given source, casts it into the matching activity field, and attaches click listeners
 * that all forward to the single onViewClicked handler, which tells the views apart by id. unbind
 * clears the same thirteen fields so the activity stops referring to the views. bind must run
 * after the layout exists and before any bound field is read, and unbind is its counterpart when
 * the screen goes away.
 */
package app.zalletix.view.storeService.myCard.myoncecard;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customView.CustomScaleImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyOnceCardDetailActivity$$ViewBinder<T extends MyOnceCardDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the failure message. findRequiredView throws when
    // the id is not in the layout, so every view listed here must exist. The one reused local just
    // carries each found view to its cast.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.llyt_up, "field 'upLlyt' and method 'onViewClicked'");
    target.upLlyt = finder.castView(view, R.id.llyt_up, "field 'upLlyt'");
    // DebouncingOnClickListener drops further clicks on any debounced view until a runnable it
    // posts to the main thread has run, so a quick double tap reaches onViewClicked once. The
    // listener closes over the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_show_code, "field 'showCodeLlyt' and method 'onViewClicked'");
    target.showCodeLlyt = finder.castView(view, R.id.llyt_show_code, "field 'showCodeLlyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlyt_realSheet, "field 'realSheetRlyt'");
    target.realSheetRlyt = finder.castView(view, R.id.rlyt_realSheet, "field 'realSheetRlyt'");
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'qrCodeIv' and method 'onViewClicked'");
    target.qrCodeIv = finder.castView(view, R.id.iv_qr_code, "field 'qrCodeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bar_code, "field 'barCodeIv' and method 'onViewClicked'");
    target.barCodeIv = finder.castView(view, R.id.iv_bar_code, "field 'barCodeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'");
    target.bottomSheetLayout = finder.castView(view, R.id.bottomSheetLayout, "field 'bottomSheetLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'validDateTv'");
    target.validDateTv = finder.castView(view, R.id.tv_date, "field 'validDateTv'");
    view = finder.findRequiredView(source, R.id.iv_card, "field 'cardIv'");
    target.cardIv = finder.castView(view, R.id.iv_card, "field 'cardIv'");
    view = finder.findRequiredView(source, R.id.iv_card_transparent, "field 'cardIvTransparent'");
    target.cardIvTransparent = finder.castView(view, R.id.iv_card_transparent, "field 'cardIvTransparent'");
    view = finder.findRequiredView(source, R.id.flyt_card, "field 'cardFlyt'");
    target.cardFlyt = finder.castView(view, R.id.flyt_card, "field 'cardFlyt'");
    // These three ids get no field, only a listener, because the activity uses them only through
    // the id switch in onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_info, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to_bar_code, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listeners stay on the views and keep their
   * reference to target for as long as the views live.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.upLlyt = null;
    target.showCodeLlyt = null;
    target.realSheetRlyt = null;
    target.qrCodeIv = null;
    target.barCodeIv = null;
    target.bottomSheetLayout = null;
    target.titleTv = null;
    target.validDateTv = null;
    target.cardIv = null;
    target.cardIvTransparent = null;
    target.cardFlyt = null;
  }
}
