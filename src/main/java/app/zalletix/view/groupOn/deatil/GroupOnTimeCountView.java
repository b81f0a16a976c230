/*
 * Shows a countdown from the server time to a group's end time, split into hours, minutes, seconds
 * and milliseconds. Each constructor inflates the layout and binds the four TextViews. setTimeData
 * then computes the remaining milliseconds and restarts a CountDownUtil whose ticks rewrite the
 * texts, or hides the view when there is nothing to count down.
 */
package app.zalletix.view.groupOn.deatil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.groupOn.GroupOnDetailBean;
import app.zalletix.utils.CountDownUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GroupOnTimeCountView extends FrameLayout {

    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.tv_minute)
    TextView tvMinute;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.tv_ms)
    TextView tvMs;

    /**
     * Each view has one CountDownUtil, reused by every setTimeData call. It is cancelled before a
     * new listener is set and the countdown is restarted.
     */
    private CountDownUtil countDownUtil = new CountDownUtil();

    public GroupOnTimeCountView(Context context) {
        super(context);

        init(context);
    }

    public GroupOnTimeCountView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public GroupOnTimeCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Inflation must come before binding, because ButterKnife looks the fields up among the
     * inflated children.
     */
    private void init(Context context) {
        inflate(context, R.layout.layout_groupon_time_count, this);
        ButterKnife.bind(this, this);
    }

    public void setTimeData(GroupOnDetailBean bean) {

        // When the bean or either time string is missing, the view is hidden and returns without
        // touching a countdown that is already running.
        if (bean == null || StringUtils.isEmpty(bean.getEndTime()) || StringUtils.isEmpty(bean.getServerTime())) {
            setVisibility(GONE);
            return;
        }

        long endCountdownMillisecond = 0;
        try {
            // Both strings are parsed with one pattern, so the remaining time is their difference.
            // For example, an end time 1 h 30 min after the server time gives 5,400,000 ms.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date barginEndTime = sdf.parse(bean.getEndTime());
            Date serverTimeDate = sdf.parse(bean.getServerTime());
            endCountdownMillisecond = barginEndTime.getTime() - serverTimeDate.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A parse failure leaves the value at 0, and an end time at or before the server time
        // gives a value of zero or less; in either case the view is hidden.
        if (endCountdownMillisecond <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (countDownUtil != null) {
                countDownUtil.cancel();
            }

            countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
                @Override
                public void onTick(CharSequence timeString) {

                }

                @Override
                public void onTick(String days, String hours, String minute, String second, String milie) {

                    int dayInt = BaseParser.parseInt(days);
                    int HourInt = BaseParser.parseInt(hours);

                    // Days are folded into hours, so 1 day and 3 hours shows "27" and 0 days and 5
                    // hours shows "05". The hour text can therefore have more than two digits.
                    int updateHourInt = dayInt * 24 + HourInt;
                    String updateHourStr = updateHourInt < 10 ? "0" + updateHourInt : "" + updateHourInt;
                    StringUtils.setText(tvHour, updateHourStr);

                    int minuteInt = BaseParser.parseInt(minute);
                    // When the value is below 10, a leading zero is prepended to the minute string
                    // as received. Seconds get the same treatment, while milliseconds are shown
                    // exactly as received.
                    String minuteStr = minuteInt < 10 ? "0" + minute : minute;
                    StringUtils.setText(tvMinute, minuteStr);

                    int secondInt = BaseParser.parseInt(second);
                    String secondStr = secondInt < 10 ? "0" + second : second;
                    StringUtils.setText(tvSecond, secondStr);

                    StringUtils.setText(tvMs, milie);

                }

                @Override
                public void onFinish() {

                }
            });
            countDownUtil.startCountdown(endCountdownMillisecond, 1, 1);
        }
    }

    /**
     * Returns the view's single CountDownUtil, the same instance that setTimeData cancels and
     * restarts.
     */
    public CountDownUtil getCountDownUtil() {
        return countDownUtil;
    }
}
