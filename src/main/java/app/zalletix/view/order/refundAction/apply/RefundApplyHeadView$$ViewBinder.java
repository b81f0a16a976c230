/*
 * Looks up each view of the refund head layout by its resource id, casts it to the type of the
 * matching field and stores it on the target. It also wires the reason row and the money title row
 * so that a tap calls the target's onViewClicked. bind must run after the layout is inflated into
 * the source, because findRequiredView throws an exception, naming the description string, for any
 * id it cannot find. unbind nulls the same fifteen fields, so the target holds none of these views
 * afterwards.
 */
package app.zalletix.view.order.refundAction.apply;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by RefundApplyHeadView, so bind and unbind can assign that class's package-private
 * fields directly.
 */
public class RefundApplyHeadView$$ViewBinder<T extends app.zalletix.view.order.refundAction
        .apply.RefundApplyHeadView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each castView call only converts the
        // view that was found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.head_notice_ll, "field 'headNoticeLl'");
        target.headNoticeLl = finder.castView(view, R.id.head_notice_ll, "field 'headNoticeLl'");
        view = finder.findRequiredView(source, R.id.refund_reason_des_tv, "field 'refundReasonDesTv'");
        target.refundReasonDesTv = finder.castView(view, R.id.refund_reason_des_tv, "field 'refundReasonDesTv'");
        view = finder.findRequiredView(source, R.id.refund_reason_tv, "field 'refundReasonTv'");
        target.refundReasonTv = finder.castView(view, R.id.refund_reason_tv, "field 'refundReasonTv'");
        view = finder.findRequiredView(source, R.id.ic_choose_refund, "field 'icChooseRefund'");
        target.icChooseRefund = finder.castView(view, R.id.ic_choose_refund, "field 'icChooseRefund'");
        // This description names both the field and the click method, so a missing id reports both
        // in its error message.
        view = finder.findRequiredView(source, R.id.refund_reason_ll, "field 'refundReasonLl' and method 'onViewClicked'");
        target.refundReasonLl = finder.castView(view, R.id.refund_reason_ll, "field 'refundReasonLl'");
        // The debouncing wrapper folds rapid repeated taps into one and passes the tapped view on;
        // onViewClicked then switches on that view's id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.return_money_des_tv, "field 'returnMoneyDesTv'");
        target.returnMoneyDesTv = finder.castView(view, R.id.return_money_des_tv, "field 'returnMoneyDesTv'");
        view = finder.findRequiredView(source, R.id.return_money_detail_tv, "field 'returnMoneyDetailTv'");
        target.returnMoneyDetailTv = finder.castView(view, R.id.return_money_detail_tv, "field 'returnMoneyDetailTv'");
        view = finder.findRequiredView(source, R.id.return_money_title_ll, "field 'returnMoneyTitleLl' and method 'onViewClicked'");
        target.returnMoneyTitleLl = finder.castView(view, R.id.return_money_title_ll, "field 'returnMoneyTitleLl'");
        // This is the same kind of listener as on the reason row; both rows go to one handler that
        // tells them apart by id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.retutn_money_border_view, "field 'retutnMoneyBorderView'");
        target.retutnMoneyBorderView = view;
        view = finder.findRequiredView(source, R.id.return_goods_rv, "field 'returnGoodsRv'");
        target.returnGoodsRv = finder.castView(view, R.id.return_goods_rv, "field 'returnGoodsRv'");
        view = finder.findRequiredView(source, R.id.return_money_ll, "field 'returnMoneyLl'");
        target.returnMoneyLl = finder.castView(view, R.id.return_money_ll, "field 'returnMoneyLl'");
        view = finder.findRequiredView(source, R.id.refund_money_des_tv, "field 'refundMoneyDesTv'");
        target.refundMoneyDesTv = finder.castView(view, R.id.refund_money_des_tv, "field 'refundMoneyDesTv'");
        view = finder.findRequiredView(source, R.id.refund_money_tv, "field 'refundMoneyTv'");
        target.refundMoneyTv = finder.castView(view, R.id.refund_money_tv, "field 'refundMoneyTv'");
        view = finder.findRequiredView(source, R.id.refund_money_ll, "field 'refundMoneyLl'");
        target.refundMoneyLl = finder.castView(view, R.id.refund_money_ll, "field 'refundMoneyLl'");
        view = finder.findRequiredView(source, R.id.refund_integral_tv, "field 'refundIntegralTv'");
        target.refundIntegralTv = finder.castView(view, R.id.refund_integral_tv, "field 'refundIntegralTv'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, but the click listeners stay attached to their
        // views.
        target.headNoticeLl = null;
        target.refundReasonDesTv = null;
        target.refundReasonTv = null;
        target.icChooseRefund = null;
        target.refundReasonLl = null;
        target.returnMoneyDesTv = null;
        target.returnMoneyDetailTv = null;
        target.returnMoneyTitleLl = null;
        target.retutnMoneyBorderView = null;
        target.returnGoodsRv = null;
        target.returnMoneyLl = null;
        target.refundMoneyDesTv = null;
        target.refundMoneyTv = null;
        target.refundMoneyLl = null;
        target.refundIntegralTv = null;
    }
}
