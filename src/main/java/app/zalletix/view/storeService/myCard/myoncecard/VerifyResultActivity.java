/*
 * Shows the outcome of a card redemption: a result title, an optional count line and the list of
 * redeemed services. The data arrives as a sticky MyOnceCardPay event posted by
 * MyOnceCardDetailPresenter. Because the event is sticky, the activity can open after it was sent
 * and still receive it when it registers.
 */
package app.zalletix.view.storeService.myCard.myoncecard;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.model.javabean.storeService.MyOnceCardPay;

import butterknife.Bind;

import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyResultActivity extends LdyBaseActivity {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_result)
    TextView resultTv;
    @Bind(R.id.tv_num)
    TextView numTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    VerifyResultAdapter mAdapter;
    private View emptyView;

    /**
     * Runs on the main thread. Removing the sticky event after display stops a later instance of
     * this screen from showing the same result again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MyOnceCardPay event) {
        showVerifyData(event);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "核销结果");
        initRecyclerView();
        // Registered after initRecyclerView because a pending sticky event is delivered during
        // register, and showVerifyData needs mAdapter and the views to be set up already.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_verify_result;
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VerifyResultAdapter();
        mAdapter.openLoadAnimation();
        mAdapter.bindToRecyclerView(mRecyclerView);

        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_base_empty_view, null);
        ((ImageView)emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.empty_image_article);
        ((TextView)emptyView.findViewById(R.id.tv_empty)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        ((TextView)emptyView.findViewById(R.id.tv_empty)).setText("暂无核销明细");

        mAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until showVerifyData finds nothing to list.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);
    }

    protected void showVerifyData(MyOnceCardPay bean){
        if (bean!=null){
            // Falls back to "核销成功" when the payment title is blank.
            resultTv.setText(StringUtils.notBank(bean.getPaymentTitle())?bean.getPaymentTitle():"核销成功");
            if (ListUtils.notEmpty(bean.getServiceList()) && mAdapter!=null){
                // With a service count, setColoredText receives both the subtitle and the count;
                // without one, the subtitle is shown as plain text.
                if (StringUtils.notBank(bean.getServiceNum())){
                    StringUtils.setColoredText(this, numTv, bean.getPaymentSubTitle(), bean.getServiceNum());
                }else {
                    numTv.setText(bean.getPaymentSubTitle());
                }
                numTv.setVisibility(View.VISIBLE);
                mAdapter.isUseEmpty(false);
                mAdapter.setNewData(bean.getServiceList());
            }else if (mAdapter!=null){
                mAdapter.isUseEmpty(true);
            }
        }else if (mAdapter!=null){
            mAdapter.isUseEmpty(true);
            mAdapter.setNewData(new ArrayList());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here means no further events reach this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
