/*
 * Shows the success screen after buying a card. The constructor inflates the layout and binds its
 * views. setData fills in only the validity date; the rest of the text comes from the layout.
 * Clicks either close the hosting Activity or open the user's service cards, and destroy unbinds
 * the fields.
 */
package app.zalletix.view.pay.paysuccess;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.pay.PaySuccessBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils;

/***
 * 买卡成功
 */

public class PaySuccessPerCardView extends LinearLayout implements IPaySucceedView {

    /**
     * Cast to Activity when continue-shopping is clicked, so the view must be built from an
     * Activity context.
     */
    private Context mContext;

    @Bind(R.id.tv_card_pay_succeed)
    TextView tvCardPaySucceed;
    @Bind(R.id.validity_date_tv)
    TextView validityDateTv;
    @Bind(R.id.prompt_tv)
    TextView promptTv;
    @Bind(R.id.continue_shopping_btn)
    Button continueShoppingBtn;

    public PaySuccessPerCardView(Context context) {
        this(context, null);
    }

    public PaySuccessPerCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaySuccessPerCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The layout must be inflated into this view before ButterKnife.bind, which finds the
        // views among its children.
        inflate(context, R.layout.view_pay_success_per_card, this);
        ButterKnife.bind(this);
    }

    @Override
    public void destroy() {
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(PaySuccessBean paySuccessBean) {
        // The bean's other fields are ignored here; only the validity date is shown.
        StringUtils.setText(validityDateTv, paySuccessBean.getValidDate());
    }

    @OnClick({R.id.continue_shopping_btn, R.id.card_check_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Continue-shopping just finishes the hosting Activity and goes back to the previous
            // screen. The card-check button opens the service card screen instead.
            case R.id.continue_shopping_btn:
                ((Activity)mContext).finish();
                break;
            case R.id.card_check_btn:
                UIHelper.goMyServiceCard(mContext);
                break;
        }
    }
}
