/*
 * Runs one Android CountDownTimer at a time and turns each tick's remaining milliseconds into a
 * styled Chinese countdown label, which it hands to a CountdownListener. Callers set the show
 * type, the always-show-seconds flag and the listener, then call startCountdown. Each tick splits
 * the remaining time into fields, and showTime builds the label from them. showTime reads showType
 * and isAlwaysShowSecond on every tick, so changes made during a countdown appear on the next
 * tick. times() is a separate static formatter for timestamps given in seconds.
 */
package app.zalletix.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import app.zalletix.R;
import app.zalletix.view.customView.MyImageSpan;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class TimerUtil {

    /**
     * Every callback checks this for null, so without a listener the timer still runs but nothing
     * is shown.
     */
    CountdownListener listener = null;
    /**
     * Holds the only live timer, so that a restart or onfinish() can cancel it.
     */
    CountDownTimer countDownTimer = null;

    /**
     * Selects the red-painted span style. Any showType other than 0 or 1 falls through to the
     * default branch of showTime.
     */
    public static final int SHOWTYPE_FULLCUT_NYUAN = 1;

    /**
     * The initial type. showTime adds no spans for it, so the digits stay plain text.
     */
    private static final int SHOWTYPE_PROMOTION = 0;
    private int showType = SHOWTYPE_PROMOTION;

    public void setShowType(int showType) {
        this.showType = showType;
    }


    /**
     * Used only in day format. When false, the label stops after the day count.
     */
    private boolean isAlwaysShowSecond;


    public void setAlwaysShowSecond(boolean alwaysShowSecond) {
        isAlwaysShowSecond = alwaysShowSecond;
    }

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * Each call cancels any previous timer, then builds and starts a new one. onfinish() cancels
     * the current one. The first argument is a remaining duration in ms, not an end timestamp.
     */
    public void startCountdown(final long endCountdownMillisecond, long countdownInterval) {//传入一个毫秒级时间差
        // Cancelling first means that an earlier timer cannot keep ticking into the same listener.
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimer = new CountDownTimer(endCountdownMillisecond, countdownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                //ms转换时间格式的算法
                long l_day = millisUntilFinished / (24 * 60 * 60 * 1000);
                // Example: with 90,061,000 ms left there is 1 day, and the remainder of 3,661,000
                // gives 1 hour. Then 61,000 gives 1 minute and 1,000 gives 1 second, shown as 01
                // 01 01 01.
                long l_hour = (millisUntilFinished % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
                long l_minute = (millisUntilFinished % (60 * 60 * 1000) / (60 * 1000));
                long l_second = (millisUntilFinished % (60 * 1000) / 1000);

                // Pads to two digits only. A value of 100 or more, such as 123 days, prints in
                // full.
                String sDay = l_day < 10 ? "0" + String.valueOf(l_day) : String.valueOf(l_day);
                String sHour = l_hour < 10 ? "0" + String.valueOf(l_hour) : String.valueOf(l_hour);
                String sMinte = l_minute < 10 ? "0" + String.valueOf(l_minute) : String.valueOf(l_minute);
                String sSecond = l_second < 10 ? "0" + String.valueOf(l_second) : String.valueOf(l_second);

                SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
                // Tests the starting duration, not the time left. A countdown begun above 24 h
                // keeps the day format to the end, while one of exactly 24 h uses the hour format.
                if (endCountdownMillisecond > 24 * 60 * 60 * 1000)
                    mSpannableStringBuilder = showTime(sDay, sHour, sMinte, sSecond, true);
                else mSpannableStringBuilder = showTime(sDay, sHour, sMinte, sSecond, false);
                if (listener != null)
                    listener.onTick(mSpannableStringBuilder);
            }

            @Override
            public void onFinish() {
                if (listener != null)
                    listener.onFinish();
            }
        };
        countDownTimer.start();
    }

    public SpannableStringBuilder showTime(String sDay, String sHour, String sMinte, String sSecond, boolean isShowDay) {

        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
        // Each unit is its own SpannableString so that a span can cover only the digits. Range 0
        // to the digit length leaves the unit character and spaces unstyled.
        SpannableString spD = new SpannableString(sDay + " 天  ");
        SpannableString spH = new SpannableString(sHour + " 时  ");
        SpannableString spM = new SpannableString(sMinte + " 分  ");
        SpannableString spS = new SpannableString(sSecond + " 秒");
        int solidColor;
        int strokeColor;
        int paintColor;
        switch (showType) {
            case SHOWTYPE_PROMOTION:
                break;
            case SHOWTYPE_FULLCUT_NYUAN:
                // Solid and stroke are passed as color resource ids, while the paint color is
                // already a parsed color int.
                solidColor = R.color.countdown_solid_color;
                strokeColor = R.color.countdown_stroke_color;
                paintColor = Color.parseColor("#FF5252");
                spD.setSpan(new MyImageSpan(12, 8, solidColor, strokeColor, paintColor), 0, sDay.length(), 34);
                spH.setSpan(new MyImageSpan(12, 8, solidColor, strokeColor, paintColor), 0, sHour.length(), 34);
                spM.setSpan(new MyImageSpan(12, 8, solidColor, strokeColor, paintColor), 0, sMinte.length(), 34);
                spS.setSpan(new MyImageSpan(12, 8, solidColor, strokeColor, paintColor), 0, sSecond.length(), 34);
                break;
            default:
                solidColor = R.color.main_color;
                strokeColor = R.color.main_color;
                paintColor = Color.WHITE;
                spD.setSpan(new MyImageSpan(10, 3, solidColor, strokeColor, paintColor), 0, sDay.length(), 34);
                spH.setSpan(new MyImageSpan(10, 3, solidColor, strokeColor, paintColor), 0, sHour.length(), 34);
                spM.setSpan(new MyImageSpan(10, 3, solidColor, strokeColor, paintColor), 0, sMinte.length(), 34);
                spS.setSpan(new MyImageSpan(10, 3, solidColor, strokeColor, paintColor), 0, sSecond.length(), 34);
                break;
        }
        // Day format shows days alone, or all four units when isAlwaysShowSecond is set. Otherwise
        // it shows hours, minutes and seconds.
        if (isShowDay) {
            if (isAlwaysShowSecond)
                mSpannableStringBuilder.append("距结束  ").append(spD).append(spH).append(spM).append(spS);
            else
                mSpannableStringBuilder.append("距结束  ").append(spD);
        } else
            mSpannableStringBuilder.append("距结束  ").append(spH).append(spM).append(spS);
        return mSpannableStringBuilder;
    }

    /**
     * CountDownTimer.cancel does not run onFinish, so the listener gets no onFinish after this
     * call.
     */
    public void onfinish() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Reads the string as whole seconds since the epoch and scales it to milliseconds with a long
     * multiply. It formats month, day and 24-hour time in the default time zone. A non-numeric
     * string or one beyond int range throws NumberFormatException.
     */
    public static String times(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("MM月dd日 HH:mm");
        Long.valueOf(time);
        int i = Integer.parseInt(time);
        return sdr.format(new Date(i * 1000L));
    }

    /**
     * onTick gets each built label, and onFinish is called once the timer runs out on its own.
     */
    public interface CountdownListener {
        void onTick(SpannableStringBuilder mSpannableStringBuilder);

        void onFinish();
    }


}
