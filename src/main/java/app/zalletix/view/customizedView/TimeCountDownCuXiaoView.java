/*
 * Shows a promotion countdown: a day count when one day or more remains, otherwise a zero-padded
 * hour, minute and second clock. setTimeData takes the remaining time from the bean's end and
 * server timestamps, stores the deadline on the elapsed-realtime clock in countDownEnd, and starts
 * CountDownUtil. The utility's tick callbacks switch which layouts are visible. The attach and
 * detach hooks cancel the utility and restart it from countDownEnd, so the countdown carries on
 * after the view leaves and rejoins the window. When it finishes, the time layouts are hidden and
 * a product-refresh event is posted.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.event.RefreshProductInfoEvent;
import app.zalletix.model.javabean.customizedView.PromotionpBean;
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
 * 时间倒计时
 */

public class TimeCountDownCuXiaoView extends FrameLayout {
    /**
     * 倒计时工具类
     */
    private CountDownUtil countDownUtil=new CountDownUtil();
    /**
     * Deadline in SystemClock.elapsedRealtime milliseconds. A value of 0 means there is no
     * countdown to resume, and the attach hook checks for this before restarting.
     */
    private long countDownEnd=0L;
    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.tv_minute)
    TextView tvMinute;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.tv_time_hour)
    TextView tvTimeHour;
    @Bind(R.id.ll_time_hour)
    LinearLayout llTimeHour;
    @Bind(R.id.ll_time_day)
    LinearLayout llTimeDay;


    public TimeCountDownCuXiaoView(Context context) {
        super(context);
        init(context);
    }
    public TimeCountDownCuXiaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public TimeCountDownCuXiaoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    private void init(Context context) {
        inflate(context, R.layout.layout_time_count_down_cuxiao, this);
        ButterKnife.bind(this, this);
        // Stays hidden until setTimeData receives a non-null bean.
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Remaining time is recomputed from the stored deadline. For example, a 5,400,000 ms
        // countdown reattached 600,000 ms later resumes at 4,800,000. A deadline that passed while
        // the view was detached is clamped to 0.
        long remaining=countDownEnd-SystemClock.elapsedRealtime();
        if (countDownEnd>0){
            // Cancelled first so a restart never leaves an earlier run ticking alongside the new
            // one.
            countDownUtil.cancel();
            countDownUtil.startCountdown(Math.max(remaining, 0L), 1000L, 1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks while the view is off-screen. countDownEnd is kept so onAttachedToWindow can
        // resume.
        countDownUtil.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * 取消倒计时
     */
    public void cancelTimeCountDown(){
        // Hides only the time layouts; the countdown utility itself is not cancelled here.
        llTimeHour.setVisibility(GONE);
        tvTimeHour.setVisibility(GONE);
        llTimeDay.setVisibility(GONE);

    }
    /**
     * 传相关值
     */
    public void  setParseTime(String dayL, String hourL, String minuteL, String secondL){
        String day=dayL;String hour=hourL;String minute=minuteL;String second=secondL;
        // Same rule as the tick callback in setTimeData, for callers that supply the day, hour,
        // minute and second parts themselves.
        if (BaseParser.parseInt(day)>0){
            llTimeHour.setVisibility(GONE);
            tvTimeHour.setVisibility(VISIBLE);
            llTimeDay.setVisibility(VISIBLE);
            StringUtils.setText(tvTimeHour, ""+day);
        }else {
            llTimeHour.setVisibility(VISIBLE);
            tvTimeHour.setVisibility(GONE);
            llTimeDay.setVisibility(GONE);
            // Values below 10 get a leading zero, so "5" shows as "05" while "12" is unchanged.
            StringUtils.setText(tvHour, BaseParser.parseInt(hour)<10?"0"+hour:hour);
            StringUtils.setText(tvMinute, BaseParser.parseInt(minute)<10?"0"+minute:minute);
            StringUtils.setText(tvSecond, BaseParser.parseInt(second)<10?"0"+second:second);
        }
    }
    public void setTimeData(PromotionpBean proDetailBean) {
        llTimeHour.setVisibility(VISIBLE);
        tvTimeHour.setVisibility(VISIBLE);
        llTimeDay.setVisibility(VISIBLE);
        // A null bean leaves the view's visibility as it was.
        if (proDetailBean!=null){
            setVisibility(VISIBLE);
        }
        if (countDownUtil!=null){
            countDownUtil.cancel();
        }
        // Cleared before parsing, so a failed parse or a null bean leaves no stale deadline for
        // the attach hook.
        countDownEnd=0L;
        countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
            @Override
            public void onTick(CharSequence timeText) {

            }

            @Override
            public void onTick(String day,String hour, String minute, String second, String millis) {
                // Ticks switch to the day count when at least one day remains; with less than one
                // day the hour, minute and second clock is shown.
                if (BaseParser.parseInt(day)>0){
                    llTimeHour.setVisibility(GONE);
                    tvTimeHour.setVisibility(VISIBLE);
                    llTimeDay.setVisibility(VISIBLE);
                    StringUtils.setText(tvTimeHour, ""+day);
                }else {
                    llTimeHour.setVisibility(VISIBLE);
                    tvTimeHour.setVisibility(GONE);
                    llTimeDay.setVisibility(GONE);
                    // Same zero padding as setParseTime, applied to each tick's hour, minute and
                    // second.
                    StringUtils.setText(tvHour, BaseParser.parseInt(hour)<10?"0"+hour:hour);
                    StringUtils.setText(tvMinute, BaseParser.parseInt(minute)<10?"0"+minute:minute);
                    StringUtils.setText(tvSecond, BaseParser.parseInt(second)<10?"0"+second:second);
                }

            }
            @Override
            public void onFinish() {
                // Reset so that reattaching after the finish does not start the countdown again.
                countDownEnd=0L;
                llTimeHour.setVisibility(GONE);
                tvTimeHour.setVisibility(GONE);
                llTimeDay.setVisibility(GONE);
                // Lets subscribers to RefreshProductInfoEvent reload product data once the
                // promotion time runs out.
                EventBus.getDefault().post(new RefreshProductInfoEvent());
            }
        });
        // Reached only after the cancel, reset and listener are in place, so a null bean still
        // stops any earlier countdown.
        if (proDetailBean==null){
            return;
        }
        try {
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date nowTime = simpleDateFormat.parse(proDetailBean.getEndTime());
            Date intoTime = simpleDateFormat.parse(proDetailBean.getServerTime());
            // Both times come from the bean, so the device's wall clock does not change the
            // length. For example, an end 90 minutes after the server time gives 5,400,000 ms.
            long countDownMS=nowTime.getTime()-intoTime.getTime();
            // elapsedRealtime is monotonic, so later changes to the device clock do not move this
            // deadline.
            countDownEnd=SystemClock.elapsedRealtime()+countDownMS;
            countDownUtil.startCountdown(countDownMS, 1000L, 1);
        } catch (ParseException e) {
            // On a parse failure no countdown starts and countDownEnd stays 0.
            e.printStackTrace();
        }
    }
}
