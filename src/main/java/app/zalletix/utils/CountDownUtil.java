/*
 * Wraps one Android CountDownTimer at a time. startCountdown cancels any running timer, then on
 * each tick splits the remaining milliseconds into day, hour, minute, second and tenth, and passes
 * the listener both a formatted string and the raw parts. getCountDownTime turns two timestamps
 * into the milliseconds to count.
 */
package app.zalletix.utils;

import android.os.CountDownTimer;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 倒计时：每次跳动给出格式化文本与天、时、分、秒、十分之一秒
 */
public class CountDownUtil {

    private static final long SECOND = 1000;
    private static final long MINUTE = SECOND * 60;
    private static final long HOUR = MINUTE * 60;
    private static final long DAY = HOUR * 24;

    private CountdownListener mListener;
    private CountDownTimer mTimer;

    public interface CountdownListener {
        /**
         * The remaining time as text, in the style given to startCountdown.
         */
        void onTick(CharSequence countDownText);

        /**
         * The remaining days, hours, minutes and seconds, unpadded, and tenths of a second.
         */
        void onTick(String day, String hour, String minute, String second, String millisecond);

        void onFinish();
    }

    public void setCountdownListener(CountdownListener listener) {
        mListener = listener;
    }

    /**
     * Milliseconds from serverTime to endTime, both "yyyy-MM-dd HH:mm:ss"; 0 if either is
     * unreadable.
     */
    public long getCountDownTime(String serverTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            // An end time before the server time gives a negative value; a null or unparsable text
            // is caught and gives 0.
            return format.parse(endTime).getTime() - format.parse(serverTime).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Starts over, replacing a running countdown.
     *
     * @param millisInFuture 剩余毫秒
     * @param interval       跳动间隔毫秒
     * @param textType       文本样式：1 "X天X小时X分X秒"（略去前导的零），2 "HH:mm:ss"（小时含天数），3 "X天 HH:mm:ss"
     */
    public void startCountdown(long millisInFuture, long interval, final int textType) {
        // Without this cancel, two timers would tick the same listener.
        cancel();
        mTimer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Read on every tick, so setting or clearing the listener affects a running
                // countdown.
                if (mListener == null) {
                    return;
                }
                // For example, 90061000 ms is 1 day with 3661000 left, giving hour 1, minute 1,
                // second 1 and tenths 0.
                long day = millisUntilFinished / DAY;
                long hour = millisUntilFinished % DAY / HOUR;
                long minute = millisUntilFinished % HOUR / MINUTE;
                long second = millisUntilFinished % MINUTE / SECOND;
                mListener.onTick(formatText(textType, day, hour, minute, second));
                // Tenths of a second: 1550 ms gives 1550 % 1000 / 100 = 5.
                mListener.onTick(String.valueOf(day), String.valueOf(hour), String.valueOf(minute),
                        String.valueOf(second), String.valueOf(millisUntilFinished % SECOND / 100));
            }

            @Override
            public void onFinish() {
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        };
        mTimer.start();
    }

    private static String formatText(int textType, long day, long hour, long minute, long second) {
        switch (textType) {
            case 1:
                // Hours stay once days show: 1 day 0 h gives 1天0小时5分3秒, while 0 days 0 h gives
                // 5分3秒.
                return (day > 0 ? day + "天" : "") + (day > 0 || hour > 0 ? hour + "小时" : "") + minute + "分" + second + "秒";
            case 3:
                return (day > 0 ? day + "天 " : "") + String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
            default:
                // Any type other than 1 and 3 lands here, and days fold into hours, so 90061000 ms
                // reads 25:01:01.
                return String.format(Locale.getDefault(), "%02d:%02d:%02d", day * 24 + hour, minute, second);
        }
    }

    /**
     * Stops the countdown without calling onFinish.
     */
    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            // Nulling the field makes a second cancel do nothing.
            mTimer = null;
        }
    }
}
