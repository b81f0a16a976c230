/*
 * Shows a bargain countdown as hours, minutes, seconds and milliseconds, and hides itself when the
 * countdown ends. setTimeData computes the remaining time as the bargain end time minus the server
 * time, then starts the shared CountDownUtil. Each tick fills the four text views. onFinish posts
 * a product refresh event and a bargain-ended event on the default EventBus, then sets the view to
 * GONE. The same CountDownUtil instance is reused across calls and exposed through
 * getCountDownUtil.
 */
package app.zalletix.view.bargain.product;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.event.BarginProDetailEvent;
import app.zalletix.model.event.RefreshProductInfoEvent;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.utils.CountDownUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class BarginTimeCountView extends FrameLayout{

    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.tv_minute)
    TextView tvMinute;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.tv_ms)
    TextView tvMs;
    /**
     * Created once with the view and reused on every setTimeData call, so repeated calls restart
     * this one countdown.
     */
    private CountDownUtil countDownUtil = new CountDownUtil();

    /**
     * Total hours left, with whole days folded in, because the layout has no day field.
     */
    private int mHour;

    public BarginTimeCountView(Context context) {
        super(context);
        init(context);
    }

    public BarginTimeCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarginTimeCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        inflate(context, R.layout.layout_bargin_time_count,this);
        ButterKnife.bind(this,this);
    }

    public void setTimeData(ProDetailBean proDetailBean){
        // With no bean or no end time, the view keeps its current visibility and any running
        // countdown keeps going.
        if (proDetailBean == null || StringUtils.isEmpty(proDetailBean.getBargainEndTime())){
            return;
        }
        setVisibility(VISIBLE);
        if (countDownUtil != null){
            // Stops a countdown started by an earlier call before the listener and duration are
            // replaced.
            countDownUtil.cancel();
        }
        countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
            @Override
            public void onTick(CharSequence charSequence) {

            }

            @Override
            public void onTick(String setDay, String setHour, String setMinute, String setSecond, String setMillisecond) {
                // For example, day "1" and hour "3" give 3 + 1 * 24 = 27, which is shown as "27".
                mHour = BaseParser.parseInt(setHour) + BaseParser.parseInt(setDay) * 24;
                // Pads to two digits only below ten: 5 becomes "05", while 27 or 123 stay as they
                // are.
                StringUtils.setText(tvHour,mHour  < 10 ? "0" +mHour : "" + mHour);
                // The zero is prefixed to the raw string when its parsed value is below ten.
                StringUtils.setText(tvMinute,BaseParser.parseInt(setMinute) < 10 ? "0" + setMinute : setMinute);
                StringUtils.setText(tvSecond,BaseParser.parseInt(setSecond) < 10 ? "0" + setSecond : setSecond);
                StringUtils.setText(tvMs,setMillisecond);
            }

            @Override
            public void onFinish() {
                // Two events go out so that product info is reloaded and listeners learn the
                // bargain has ended; only then is the view hidden.
                EventBus.getDefault().post(new RefreshProductInfoEvent());
                EventBus.getDefault().post(new BarginProDetailEvent().setBarginEnd(true));
                setVisibility(GONE);
            }
        });

        try {
            // End time and server time are parsed with the same pattern and zone, so their
            // difference is not affected by the zone or by the device clock.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date endTime = sdf.parse(proDetailBean.getBargainEndTime());
            Date currentTime = sdf.parse(proDetailBean.getServerTime());
            // For example, an end time of 12:00:00 against a server time of 10:30:00 on the same
            // day gives 5,400,000 ms (90 minutes).
            long endCountdownMillisecond = endTime.getTime() - currentTime.getTime();
            countDownUtil.startCountdown(endCountdownMillisecond, 1,1);

        } catch (ParseException e) {
            // If either time cannot be parsed, the new listener is set but no countdown is
            // started, and the view stays visible.
            e.printStackTrace();
        }
    }

    /**
     * Lets the owner reach the running countdown, for example to cancel it.
     */
    public CountDownUtil getCountDownUtil(){
        return countDownUtil;
    }
}
