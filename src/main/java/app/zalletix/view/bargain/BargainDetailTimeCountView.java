/*
 * Shows a bargain's remaining time as hours, minutes, seconds and an ms field, counting down from
 * the gap between the bargain end time and the server time in a BargainDetailBean. setTime
 * restarts a CountDownUtil whose ticks update the four text views. When the countdown finishes, a
 * BarginDetailRefreshEvent marked as ended is posted on the default EventBus. cancelTime stops and
 * drops the counter, and a later setTime creates a new one.
 */
package app.zalletix.view.bargain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.event.BarginDetailRefreshEvent;
import app.zalletix.model.javabean.bargain.BargainDetailBean;
import app.zalletix.utils.CountDownUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 砍价详情 倒计时显示
 */

public class BargainDetailTimeCountView extends FrameLayout {

    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.tv_minute)
    TextView tvMinute;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.tv_ms)
    TextView tvMs;

    private CountDownUtil countDownUtil = new CountDownUtil();

    /**
     * Total hours left with days folded in, so the hour field can go past 23.
     */
    private int mHour;
    public BargainDetailTimeCountView(Context context) {
        super(context);
        init(context);
    }

    public BargainDetailTimeCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BargainDetailTimeCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        // The layout is inflated into this frame before binding because the bound ids live in it.
        inflate(context, R.layout.layout_bargin_detail_time_count,this);
        ButterKnife.bind(this,this);
    }



    /**
     * 取消倒计时
     */
    public void cancelTime() {
        if (countDownUtil != null) {
            countDownUtil.cancel();
            // Nulling the counter makes the next setTime build a fresh one instead of reusing a
            // cancelled instance.
            countDownUtil = null;
        }
    }

    /**
     * 设置倒计时时间
     */
    public void setTime(BargainDetailBean detailBean) {
        // A null bean or empty end time returns early, leaving visibility and any running
        // countdown as they were.
        if (detailBean == null) {
            return;
        }
        if (StringUtils.isEmpty(detailBean.getBargainEndTime())) {
            return;
        }
        setVisibility(View.VISIBLE);

        // A running countdown is cancelled first so two counters never drive the same fields.
        if (countDownUtil != null) {
            countDownUtil.cancel();
        } else {
            countDownUtil = new CountDownUtil();
        }
        countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
            @Override
            public void onTick(CharSequence time) {

            }

            @Override
            public void onTick(String day, String hour, String minute, String second, String ms) {
                // Days are folded into hours, e.g. day "1" and hour "3" give 27; values under 10
                // get a leading zero, so 5 shows as "05".
                mHour = BaseParser.parseInt(hour) + 24 * BaseParser.parseInt(day);
                StringUtils.setText(tvHour, mHour < 10 ? "0" + mHour : "" + mHour);
                StringUtils.setText(tvMinute, BaseParser.parseInt(minute) < 10 ? "0" + minute : minute);
                StringUtils.setText(tvSecond, BaseParser.parseInt(second) < 10 ? "0" + second : second);
                StringUtils.setText(tvMs, ms);
            }

            @Override
            public void onFinish() {
                EventBus.getDefault().post(new BarginDetailRefreshEvent().setBarginEnd(true));
            }
        });
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date barginEndTime = sdf.parse(detailBean.getBargainEndTime());
            Date serverTimeDate = sdf.parse(detailBean.getServerTime());
            // Counts from the server time rather than the device clock; e.g. an end time 30
            // minutes after the server time gives 1,800,000 ms.
            long endCountdownMillisecond = barginEndTime.getTime() - serverTimeDate.getTime();
            countDownUtil.startCountdown(endCountdownMillisecond, 1, 1);
        } catch (ParseException e) {
            // On a parse failure the trace is printed and no countdown starts, though the view is
            // already visible and the listener already set.
            e.printStackTrace();
        }
    }

}
