/*
 * Connects the scanner screen's layout to its fields: `bind` finds each required view by id, casts
 * it to its field's type and stores it on the activity, and `unbind` clears the same fourteen
 * fields. The back icon, the photo icon and the back button each get a listener that sends the tap
 * to the activity's single `onClick`, which tells them apart by view id. `bind` must run before
 * the activity reads any of these fields, and `unbind` is meant to run once the screen is torn
 * down.
 */
package app.zalletix.view.productList;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ScannerCameraActivity$$ViewBinder<T extends ScannerCameraActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The third argument of each lookup is the text ButterKnife puts in the error it raises when the
   * layout has no view with that id, so a missing id fails here rather than later as a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    // A debouncing listener ignores rapid repeat taps, so a double tap on back or on the photo
    // icon reaches `onClick` once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.photo_iv, "field 'photoIv' and method 'onClick'");
    target.photoIv = finder.castView(view, R.id.photo_iv, "field 'photoIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_scanner_camera_container_rl, "field 'scanContainerRl'");
    target.scanContainerRl = finder.castView(view, R.id.activity_scanner_camera_container_rl, "field 'scanContainerRl'");
    view = finder.findRequiredView(source, R.id.activity_scanner_camera_crop_rl, "field 'scanCropViewRl'");
    target.scanCropViewRl = finder.castView(view, R.id.activity_scanner_camera_crop_rl, "field 'scanCropViewRl'");
    view = finder.findRequiredView(source, R.id.capture_scan_line, "field 'scanLineIv'");
    target.scanLineIv = finder.castView(view, R.id.capture_scan_line, "field 'scanLineIv'");
    view = finder.findRequiredView(source, R.id.title_rl, "field 'titleRl'");
    // `titleRl` and `defaultTitle` are declared as plain `View`, so no cast is needed here.
    target.titleRl = view;
    view = finder.findRequiredView(source, R.id.activity_scanner_camera_default_title, "field 'defaultTitle'");
    target.defaultTitle = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.activity_scanner_camera_tips_tv, "field 'codeToastTv'");
    target.codeToastTv = finder.castView(view, R.id.activity_scanner_camera_tips_tv, "field 'codeToastTv'");
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'backIb' and method 'onClick'");
    target.backIb = finder.castView(view, R.id.ibt_back, "field 'backIb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zxing_viewfinder_view, "field 'viewfinderView'");
    target.viewfinderView = finder.castView(view, R.id.zxing_viewfinder_view, "field 'viewfinderView'");
    view = finder.findRequiredView(source, R.id.barcode_scanner, "field 'barcodeView'");
    target.barcodeView = finder.castView(view, R.id.barcode_scanner, "field 'barcodeView'");
    view = finder.findRequiredView(source, R.id.tv_register_by_guilder, "field 'hintTv'");
    target.hintTv = finder.castView(view, R.id.tv_register_by_guilder, "field 'hintTv'");
    view = finder.findRequiredView(source, R.id.tv_go_guider_code, "field 'goGuider'");
    target.goGuider = finder.castView(view, R.id.tv_go_guider_code, "field 'goGuider'");
  }

  /**
   * Nulls every field set in `bind` so the activity no longer holds its views; clicks are not
   * unregistered, they only stop reaching the views' fields.
   */
  @Override
  public void unbind(T target) {
    target.backIv = null;
    target.photoIv = null;
    target.scanContainerRl = null;
    target.scanCropViewRl = null;
    target.scanLineIv = null;
    target.titleRl = null;
    target.defaultTitle = null;
    target.titleTv = null;
    target.codeToastTv = null;
    target.backIb = null;
    target.viewfinderView = null;
    target.barcodeView = null;
    target.hintTv = null;
    target.goGuider = null;
  }
}
