/*
 * Runs a promotion countdown on an Android CountDownTimer and turns the time left into a styled
 * "距结束" text. On each tick the remaining milliseconds are split into days, hours, minutes and
 * seconds, built into a span by showTime, and handed to the listener. The timer's finish is passed
 * on to the listener, and onFinish() here cancels the running timer. The listener should be set
 * before ticks arrive, because ticks that find no listener are logged and dropped.
 */
package app.zalletix.view.promotion;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import app.zalletix.R;
import app.zalletix.view.customView.MyImageSpan;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.utils.U1CityOutdateUtils;
import com.sylarix.androidframe.utils.log.U1CityLog;

import java.util.Locale;

/**
 * 介绍:倒计时管理类
 */
public class PromotionCountDown {

    @ColorInt
    private static final int PAINT_COLOR=Color.WHITE;
    @ColorInt
    private static final int SOLID_COLOR=R.color.main_color;
    @ColorInt
    private static final int STROKE_COLOR=R.color.main_color;


    private CountdownListener mCountDownListener;
    private CountDownTimer mCountDownTimer;

    /**
     * Unit sizes in milliseconds, each built from the one before, so DAY is 86,400,000.
     */
    private static final long MILLISECOND = 1000;
    private static final long MINUTE = MILLISECOND * 60;
    private static final long HOUR = MINUTE * 60;
    private static final long DAY = HOUR * 24;


    public interface CountdownListener{
        /**
         * 更新倒计时时间
         * @param pText 倒计时文本Span
         */
        void onTick(SpannableStringBuilder pText);

        /**
         * 计时完成
         */
        void onFinish();
    }

    /**
     * 初始化倒计时监听
     * @param pListener 倒计时监听
     */
    public void setCountdownListener(CountdownListener pListener){
        // onTick reads this field on every tick, so a listener set after startCountdown still
        // receives the later ticks.
        mCountDownListener=pListener;
    }

    /**
     * 开始倒计时
     * @param pEndCountdownMillisecond 结束时间与当前时间差值
     * @param pCountdownInterval 间隔时间
     */
    public void  startCountdown(long pEndCountdownMillisecond,long pCountdownInterval){
        // The timer fires onTick every pCountdownInterval ms until pEndCountdownMillisecond ms
        // have elapsed, and then fires onFinish.
        mCountDownTimer = new CountDownTimer(pEndCountdownMillisecond, pCountdownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(mCountDownListener==null) {
                    U1CityLog.d("error:倒计时未设置监听");
                    return;
                }
                // Each field takes the remainder against the next larger unit, so hours stay in
                // 0..23 and minutes and seconds stay in 0..59. For example, 90,061,000 ms gives
                // day 1, hour 1, minute 1 and second 1.
                long day = millisUntilFinished / DAY;
                long hour = (millisUntilFinished % DAY) / HOUR;
                long minute = (millisUntilFinished % HOUR) / MINUTE;
                long second = (millisUntilFinished % MINUTE) / MILLISECOND;
                // Days are left unpadded so that isMoreThanOneDay can compare them against "0".
                // Padded, the value would be "00" and the day part would always show.
                SpannableStringBuilder mSpannableStringBuilder = showTime(String.valueOf(day), formatTime(hour), formatTime(minute), formatTime(second));
                mCountDownListener.onTick(mSpannableStringBuilder);
            }

            @Override
            public void onFinish() {
                // The end of the timer is ignored when no listener has been set.
                if(mCountDownListener!=null)
                    mCountDownListener.onFinish();
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 组合倒计时文本Span
     * @param pDay 天
     * @param pHour 小时
     * @param pMinute 分
     * @param pSecond 秒
     * @return 倒计时文本
     */
    private SpannableStringBuilder showTime(String pDay, String pHour, String pMinute,String pSecond){
        // Builds "距结束", then the day part when needed, then hour, minute and second. Each of those
        // three gets its own MyImageSpan, and each ": " separator is coloured with the main
        // colour.
        SpanUtils spanUtils=new SpanUtils();
        spanUtils.append("距结束");
        //1天以内不显示
        if(isMoreThanOneDay(pDay)){
            spanUtils.append(pDay).append("天");
        }
        spanUtils.append(" ")
                .append(pHour).setSpans(new MyImageSpan(10,3, SOLID_COLOR,STROKE_COLOR,PAINT_COLOR), 0, pHour.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                .append(": ")
                .setForegroundColor(U1CityOutdateUtils.getColor(R.color.main_color))
                .append(pMinute).setSpans(new MyImageSpan(10,3, SOLID_COLOR,STROKE_COLOR,PAINT_COLOR), 0, pMinute.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE )
                .append(": ")
                .setForegroundColor(U1CityOutdateUtils.getColor(R.color.main_color))
                .append(pSecond).setSpans(new MyImageSpan(10,3, SOLID_COLOR,STROKE_COLOR,PAINT_COLOR),0,pSecond.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanUtils.create();
    }

    /**
     * 是否大于一天
     * @param pDay 天数
     * @return true 是 false 否
     */
    private boolean isMoreThanOneDay(String pDay) {
        // This is true for any count except zero, so one day left still shows as "1天".
        return !"0".equals(pDay);
    }

    /**
     * 取消倒计时
     */
    public void onFinish() {
        // Does nothing before startCountdown has run. Cancelling stops the ticks without calling
        // the listener's onFinish.
        if(mCountDownTimer!=null)
            mCountDownTimer.cancel();
    }

    /**
     * 格式化时间(单位数字补0)
     * @param pTime 时间单元(如小时/分钟/秒)
     * @return 00 01 ... 12  13....
     */
    private String formatTime(long pTime) {
        // Pads to at least two digits, so 5 becomes "05" and 12 stays "12". Digits are formatted
        // in the device locale.
        return String.format(Locale.getDefault(), "%02d", pTime);
    }
}
