/*
 * Countdown bar for a product promotion or group-buy activity. init inflates the layout, binds its
 * views, and hides the bar. setTimeData shows the bar, subtracts the server time from the relevant
 * end time, and starts one shared CountDownUtil. Each tick fills in the hour, minute, second and
 * millisecond fields, and the finish callback posts RefreshProductInfoEvent. setTvStyle chooses
 * the digit background and colours, and decides whether the promotion hint or the group hint is
 * shown.
 */
package app.zalletix.view.productDetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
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

public class TimeCountDownView extends FrameLayout {
    @Bind(R.id.ll_time_hour)
    LinearLayout llTimeHour;
    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.tv_minute)
    TextView tvMinute;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.tv_mili)
    TextView tvMili;
    @Bind(R.id.tv_promotion_hint)
    TextView tvPromotionHint;
    @Bind(R.id.tv_hour_point)
    TextView tvHourPoint;
    @Bind(R.id.tv_minute_point)
    TextView tvMinutePoint;
    @Bind(R.id.tv_second_point)
    TextView tvSecondPoint;
    @Bind(R.id.tv_group_hint)
    TextView tvGroupHint;

    /**
     * One instance is kept for the view's whole life and reused by every setTimeData call. The
     * getter gives callers access to the running countdown.
     */
    private CountDownUtil countDownUtil =new CountDownUtil();

    public CountDownUtil getCountDownUtil() {
        return countDownUtil;
    }

    public TimeCountDownView(Context context) {
        super(context);
        init(context);
    }

    public TimeCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout must be attached to this FrameLayout before ButterKnife.bind, or the required
        // view lookups fail.
        inflate(context, R.layout.layout_time_count_down, this);
        ButterKnife.bind(this, this);
        // The bar stays hidden until setTimeData receives a non-null bean.
        setVisibility(View.GONE);
    }


    /**
     * @param res 时钟样式资源
     * @param colorId 时间：颜色
     * @param isGroup 是否团购活动
     */
    public void setTvStyle(int res, int colorId, boolean isGroup) {
        tvHour.setBackgroundResource(res);
        tvMinute.setBackgroundResource(res);
        tvSecond.setBackgroundResource(res);
        tvMili.setBackgroundResource(res);
        // colorId goes straight to setTextColor, so it must be a colour value, not a resource id.
        tvHourPoint.setTextColor(colorId);
        tvMinutePoint.setTextColor(colorId);
        tvSecondPoint.setTextColor(colorId);
        // Exactly one of the two hint texts is visible for a given isGroup value.
        tvPromotionHint.setVisibility(isGroup ? GONE : VISIBLE);
        tvGroupHint.setVisibility(isGroup ? VISIBLE : GONE);
    }

    public void setTimeData(ProDetailBean proBeen) {
        if (proBeen != null) {
            setVisibility(VISIBLE);
        }
        if (countDownUtil != null) {
            // Stops any countdown from an earlier call before a new listener is set and a new
            // countdown starts.
            countDownUtil.cancel();
        }
        countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {


            @Override
            public void onTick(CharSequence content) {

            }

            @Override
            public void onTick(String day, String hour, String min, String second, String mili) {

                llTimeHour.setVisibility(View.VISIBLE);
                // The day count is parsed, so "2" gives a hint containing 2 days, while "0" gives
                // the plain hint with no day part.
                StringUtils.setText(tvPromotionHint, BaseParser.parseInt(day) > 0 ? "距结束剩余" + day + "天" : "距活动结束剩余");
                StringUtils.setText(tvGroupHint, BaseParser.parseInt(day) > 0 ? "距活动结束" + day + "天" : "距活动结束");

                // Values below 10 get a leading zero, so hour "7" shows as "07" and "12" stays as
                // it is.
                StringUtils.setText(tvHour, BaseParser.parseInt(hour) < 10 ? "0" + hour : hour);
                StringUtils.setText(tvMinute, BaseParser.parseInt(min) < 10 ? "0" + min : min);
                StringUtils.setText(tvSecond, BaseParser.parseInt(second) < 10 ? "0" + second : second);
                StringUtils.setText(tvMili, mili);
            }

            @Override
            public void onFinish() {
                // Subscribers receive the event when the countdown ends, so product info can be
                // reloaded.
                EventBus.getDefault().post(new RefreshProductInfoEvent());
            }
        });

        // With a null bean the listener is still replaced, but no countdown starts and the view's
        // visibility is left unchanged.
        if (proBeen == null) {
            return;
        }
        //计算剩余时间
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // A non-empty group activity id selects the group end time; otherwise the promotion
            // end time is used.
            Date nowDate = sdf.parse(StringUtils.isEmpty(proBeen.getGroupActivityId()) ? proBeen.getPromotionEndTime() : proBeen.getGroupEndTime());
            Date lastDate = sdf.parse(proBeen.getServerTime());
            // Remaining milliseconds are measured against the server's time rather than the device
            // clock. For example, an end time 30 seconds after the server time gives l = 30000.
            long l = nowDate.getTime() - lastDate.getTime();
            countDownUtil.startCountdown(l, 1L, 1);
        } catch (ParseException e) {
            // On a parse failure the error is only printed and no countdown starts.
            e.printStackTrace();
        }
    }


}
