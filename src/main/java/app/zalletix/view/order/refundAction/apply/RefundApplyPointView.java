/*
 * Shows how many points a refund is expected to deduct and hides itself when there are none. The
 * constructor inflates the layout and binds pointNumTv, setData decides both visibility and text,
 * and destroy unbinds.
 */
package app.zalletix.view.order.refundAction.apply;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.RefundAccountBean;

import butterknife.Bind;
import butterknife.ButterKnife;

public class RefundApplyPointView extends LinearLayout {

    @Bind(R.id.point_num_tv)
    TextView pointNumTv;
    private Context mContext;

    public RefundApplyPointView(Context context) {
        this(context, null);
    }

    public RefundApplyPointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundApplyPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.view_refund_apply_point, this);
        ButterKnife.bind(this);
    }


    public void destroy() {
        ButterKnife.unbind(this);
    }

    public void setData(RefundAccountBean refundAccountBean) {
        // The bean must be non-null because it is dereferenced without a check. A zero or negative
        // count hides the whole view, so 0 gives GONE, while 30 shows the label with "30积分" at the
        // end.
        if (refundAccountBean.getPointNum() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        pointNumTv.setText("退款成功后预计扣减积分：" + refundAccountBean.getPointNum() + "积分");
    }

}
