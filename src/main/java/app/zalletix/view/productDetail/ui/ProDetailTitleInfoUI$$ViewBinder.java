/*
 * Connects each view field of ProDetailTitleInfoUI to the view with the same id in the given
 * source, and nulls those fields on unbind. bind uses findRequiredView followed by castView for
 * each id, so a missing view or a wrong type fails while binding, with the field description
 * quoted in the error.
 */
package app.zalletix.view.productDetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

/**
 * Bound to ProDetailTitleInfoUI and its subclasses; the eight assigned fields must stay
 * non-private there.
 */
public class ProDetailTitleInfoUI$$ViewBinder<T extends ProDetailTitleInfoUI> implements ButterKnife.ViewBinder<T> {
  /**
   * ProDetailTitleInfoUI binds itself as both target and source, so lookups search its inflated
   * title layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id appears twice, once to find and once to cast, and both must stay the same id.
    view = finder.findRequiredView(source, R.id.ll_detail_title, "field 'llDetailTitle'");
    target.llDetailTitle = finder.castView(view, R.id.ll_detail_title, "field 'llDetailTitle'");
    view = finder.findRequiredView(source, R.id.pro_detail_title_tv, "field 'proDetailTitleTv'");
    target.proDetailTitleTv = finder.castView(view, R.id.pro_detail_title_tv, "field 'proDetailTitleTv'");
    view = finder.findRequiredView(source, R.id.pro_sale_point_tv, "field 'proSalePointTv'");
    target.proSalePointTv = finder.castView(view, R.id.pro_sale_point_tv, "field 'proSalePointTv'");
    view = finder.findRequiredView(source, R.id.flag_icon_iv, "field 'flagIconIv'");
    target.flagIconIv = finder.castView(view, R.id.flag_icon_iv, "field 'flagIconIv'");
    view = finder.findRequiredView(source, R.id.country_name_tv, "field 'countryNameTv'");
    target.countryNameTv = finder.castView(view, R.id.country_name_tv, "field 'countryNameTv'");
    view = finder.findRequiredView(source, R.id.cross_border_info_tips_tv, "field 'crossBorderInfoTipsTv'");
    target.crossBorderInfoTipsTv = finder.castView(view, R.id.cross_border_info_tips_tv, "field 'crossBorderInfoTipsTv'");
    view = finder.findRequiredView(source, R.id.cross_border_info_tips_two_tv, "field 'crossBorderInfoTipsTwoTv'");
    target.crossBorderInfoTipsTwoTv = finder.castView(view, R.id.cross_border_info_tips_two_tv, "field 'crossBorderInfoTipsTwoTv'");
    view = finder.findRequiredView(source, R.id.cross_border_tips_ll, "field 'crossBorderTipsLl'");
    target.crossBorderTipsLl = finder.castView(view, R.id.cross_border_tips_ll, "field 'crossBorderTipsLl'");
  }

  /**
   * Releases exactly the eight fields set in bind; a field added to bind needs a matching null
   * here.
   */
  @Override public void unbind(T target) {
    target.llDetailTitle = null;
    target.proDetailTitleTv = null;
    target.proSalePointTv = null;
    target.flagIconIv = null;
    target.countryNameTv = null;
    target.crossBorderInfoTipsTv = null;
    target.crossBorderInfoTipsTwoTv = null;
    target.crossBorderTipsLl = null;
  }
}
