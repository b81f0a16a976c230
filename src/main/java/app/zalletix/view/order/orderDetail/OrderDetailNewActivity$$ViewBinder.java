/*
 * Binds the ten view fields of OrderDetailNewActivity from its layout and clears them again. bind
 * looks up each view by resource id and casts it into the matching field; unbind sets each of the
 * same ten fields back to null. The activity triggers that through ButterKnife.unbind at the end
 * of onDestroy.
 */
package app.zalletix.view.order.orderDetail;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.view.order.orderDetail.moduleViews.OrderActionView;
import app.zalletix.view.order.orderDetail.moduleViews.OrderCustomView;
import app.zalletix.view.order.orderDetail.moduleViews.OrderExpressView;
import app.zalletix.view.order.orderDetail.moduleViews.OrderGoodsView;
import app.zalletix.view.order.orderDetail.moduleViews.OrderHeadView;
import app.zalletix.view.order.orderDetail.moduleViews.OrderInfoView;
import app.zalletix.view.order.orderDetail.moduleViews.OrderMapView;

import butterknife.ButterKnife;

/**
 * The type bound requires target to be OrderDetailNewActivity or a subclass, so the
 * package-visible fields assigned below are reachable.
 */
public class OrderDetailNewActivity$$ViewBinder<T extends OrderDetailNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup, and each pair of lines finds a view and
        // then casts it into its field.
        View view;
        // findRequiredView fails rather than returning null when the id is absent from source, and
        // the quoted field name says which binding failed, so every one of these ten ids must
        // exist in the layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.main_nsv, "field 'mainNsv'");
        target.mainNsv = finder.castView(view, R.id.main_nsv, "field 'mainNsv'");
        view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
        target.mainLl = finder.castView(view, R.id.main_ll, "field 'mainLl'");
        view = finder.findRequiredView(source, R.id.head_main_view, "field 'headMainView'");
        target.headMainView = finder.castView(view, R.id.head_main_view, "field 'headMainView'");
        view = finder.findRequiredView(source, R.id.map_main_view, "field 'mapMainView'");
        target.mapMainView = finder.castView(view, R.id.map_main_view, "field 'mapMainView'");
        view = finder.findRequiredView(source, R.id.express_main_view, "field 'expressMainView'");
        target.expressMainView = finder.castView(view, R.id.express_main_view, "field 'expressMainView'");
        view = finder.findRequiredView(source, R.id.custom_main_view, "field 'customMainView'");
        target.customMainView = finder.castView(view, R.id.custom_main_view, "field 'customMainView'");
        view = finder.findRequiredView(source, R.id.goods_main_view, "field 'goodsMainView'");
        target.goodsMainView = finder.castView(view, R.id.goods_main_view, "field 'goodsMainView'");
        view = finder.findRequiredView(source, R.id.info_main_view, "field 'infoMainView'");
        target.infoMainView = finder.castView(view, R.id.info_main_view, "field 'infoMainView'");
        view = finder.findRequiredView(source, R.id.action_main_view, "field 'actionMainView'");
        target.actionMainView = finder.castView(view, R.id.action_main_view, "field 'actionMainView'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind set, in the same order, so the activity holds no view
        // references after unbind.
        target.toolbar = null;
        target.mainNsv = null;
        target.mainLl = null;
        target.headMainView = null;
        target.mapMainView = null;
        target.expressMainView = null;
        target.customMainView = null;
        target.goodsMainView = null;
        target.infoMainView = null;
        target.actionMainView = null;
    }
}
