/*
 * Copies the child views of a ProDetailEvaluateInfoUI into its annotated fields, and wires the
 * click on the total-evaluation row. It clears those fields again on unbind. ButterKnife calls
 * bind from the view's constructor through ButterKnife.bind(this, this), after the layout has been
 * inflated, so source is the view itself. bind and unbind cover the same fifteen fields, so a
 * field added to one must also be added to the other.
 */
package app.zalletix.view.productDetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.ExactlyGridView;

/**
 * Writes the target's fields directly, so those fields must stay non-private and this class must
 * stay in the same package as the view.
 */
public class ProDetailEvaluateInfoUI$$ViewBinder<T extends ProDetailEvaluateInfoUI> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds an id under source and casts it to the field's type. The quoted text
   * only names the field in the error raised when the id is missing or the type does not match.
   * Every id must therefore exist in the layout inflated by the target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.total_evaluate_num_tv, "field 'totalEvaluateNumTv'");
    target.totalEvaluateNumTv = finder.castView(view, R.id.total_evaluate_num_tv, "field 'totalEvaluateNumTv'");
    // This row is both a field and the click target, which is why its description names the method
    // as well.
    view = finder.findRequiredView(source, R.id.total_evaluate_rl, "field 'totalEvaluateRl' and method 'onClick'");
    target.totalEvaluateRl = finder.castView(view, R.id.total_evaluate_rl, "field 'totalEvaluateRl'");
    // The debouncing listener drops a repeat click that arrives right after one it has already
    // handled. It forwards to the target's onClick, which depends on proId having been set by
    // setEvaluateData.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.evaluate_customer_iv, "field 'evaluateCustomerIv'");
    target.evaluateCustomerIv = finder.castView(view, R.id.evaluate_customer_iv, "field 'evaluateCustomerIv'");
    view = finder.findRequiredView(source, R.id.evaluate_customer_name_tv, "field 'evaluateCustomerNameTv'");
    target.evaluateCustomerNameTv = finder.castView(view, R.id.evaluate_customer_name_tv, "field 'evaluateCustomerNameTv'");
    view = finder.findRequiredView(source, R.id.evaluate_customer_level_tv, "field 'evaluateCustomerLevelTv'");
    target.evaluateCustomerLevelTv = finder.castView(view, R.id.evaluate_customer_level_tv, "field 'evaluateCustomerLevelTv'");
    view = finder.findRequiredView(source, R.id.tv_svip_label, "field 'tvSvipLabel'");
    target.tvSvipLabel = finder.castView(view, R.id.tv_svip_label, "field 'tvSvipLabel'");
    view = finder.findRequiredView(source, R.id.ll_svip_label, "field 'llSvipLabel'");
    target.llSvipLabel = finder.castView(view, R.id.ll_svip_label, "field 'llSvipLabel'");
    view = finder.findRequiredView(source, R.id.iv_svip_label, "field 'ivSvipLabel'");
    target.ivSvipLabel = finder.castView(view, R.id.iv_svip_label, "field 'ivSvipLabel'");
    view = finder.findRequiredView(source, R.id.evaluate_time_tv, "field 'evaluateTimeTv'");
    target.evaluateTimeTv = finder.castView(view, R.id.evaluate_time_tv, "field 'evaluateTimeTv'");
    view = finder.findRequiredView(source, R.id.evaluate_content_tv, "field 'evaluateContentTv'");
    target.evaluateContentTv = finder.castView(view, R.id.evaluate_content_tv, "field 'evaluateContentTv'");
    view = finder.findRequiredView(source, R.id.evaluate_pic_grid_view, "field 'evaluatePicGridView'");
    target.evaluatePicGridView = finder.castView(view, R.id.evaluate_pic_grid_view, "field 'evaluatePicGridView'");
    view = finder.findRequiredView(source, R.id.evaluate_sku_tv, "field 'evaluateSkuTv'");
    target.evaluateSkuTv = finder.castView(view, R.id.evaluate_sku_tv, "field 'evaluateSkuTv'");
    view = finder.findRequiredView(source, R.id.has_evaluate_ll, "field 'hasEvaluateLl'");
    target.hasEvaluateLl = finder.castView(view, R.id.has_evaluate_ll, "field 'hasEvaluateLl'");
    view = finder.findRequiredView(source, R.id.no_evaluate_tips_tv, "field 'noEvaluateTipsTv'");
    target.noEvaluateTipsTv = finder.castView(view, R.id.no_evaluate_tips_tv, "field 'noEvaluateTipsTv'");
    view = finder.findRequiredView(source, R.id.no_evaluate_rl, "field 'noEvaluateRl'");
    target.noEvaluateRl = finder.castView(view, R.id.no_evaluate_rl, "field 'noEvaluateRl'");
  }

  /**
   * Nulls every field that bind assigned, so the target no longer holds its child views. After
   * this, setEvaluateData would hit null fields, so it must not run again on this target.
   */
  @Override public void unbind(T target) {
    target.totalEvaluateNumTv = null;
    target.totalEvaluateRl = null;
    target.evaluateCustomerIv = null;
    target.evaluateCustomerNameTv = null;
    target.evaluateCustomerLevelTv = null;
    target.tvSvipLabel = null;
    target.llSvipLabel = null;
    target.ivSvipLabel = null;
    target.evaluateTimeTv = null;
    target.evaluateContentTv = null;
    target.evaluatePicGridView = null;
    target.evaluateSkuTv = null;
    target.hasEvaluateLl = null;
    target.noEvaluateTipsTv = null;
    target.noEvaluateRl = null;
  }
}
