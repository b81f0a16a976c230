/*
 * Binds the service-detail screen's views from the layout onto the activity's fields and sends
 * clicks on three rows to one handler. bind looks up each view by id in source, casts it into the
 * matching field on target, and gives the info, check-detail and phone rows a
 * DebouncingOnClickListener. unbind clears every field that bind set, so it belongs after bind.
 */
package app.zalletix.view.storeService;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MineServiceDetailActivity$$ViewBinder<T extends MineServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so each id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.sku_name_tv, "field 'mSkuNameTv'");
    target.mSkuNameTv = finder.castView(view, R.id.sku_name_tv, "field 'mSkuNameTv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'mDateTv'");
    target.mDateTv = finder.castView(view, R.id.date_tv, "field 'mDateTv'");
    // The description names both the field and onViewClicked because this view is stored and also
    // gets a click listener.
    view = finder.findRequiredView(source, R.id.info_rlyt, "field 'mInfoRlyt' and method 'onViewClicked'");
    target.mInfoRlyt = finder.castView(view, R.id.info_rlyt, "field 'mInfoRlyt'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All three row listeners call the same onViewClicked, which tells the rows apart by the
          // clicked view's id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.check_detail_rlyt, "field 'mCheckDetailRlyt' and method 'onViewClicked'");
    target.mCheckDetailRlyt = finder.castView(view, R.id.check_detail_rlyt, "field 'mCheckDetailRlyt'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.service_code_rv, "field 'mServiceCodeRv'");
    target.mServiceCodeRv = finder.castView(view, R.id.service_code_rv, "field 'mServiceCodeRv'");
    view = finder.findRequiredView(source, R.id.phone_rlyt, "field 'mPhoneRlyt' and method 'onViewClicked'");
    target.mPhoneRlyt = finder.castView(view, R.id.phone_rlyt, "field 'mPhoneRlyt'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clearing each bound field drops the activity's references to its views; the click listeners
    // stay on the views themselves.
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mPicIv = null;
    target.mNameTv = null;
    target.mSkuNameTv = null;
    target.mDateTv = null;
    target.mInfoRlyt = null;
    target.mCheckDetailRlyt = null;
    target.mServiceCodeRv = null;
    target.mPhoneRlyt = null;
  }
}
