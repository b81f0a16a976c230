/*
 * Draws one month as a row of weekday names over one row per week, with each day in its weekday
 * column. addMarks stores marks under a normalized "year-month-day" key, and onDraw builds the
 * same key from plain integers to find each day's mark. The shown month changes through
 * showCalendar or a horizontal fling; only the fling tells the listener. Marks stay stored across
 * month changes because the key holds the full date. The measured height follows the number of
 * week rows in the shown month.
 */
package app.zalletix.view.integral;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.zalletix.model.javabean.integral.SignMarksBean;

import com.sylarix.androidframe.common.display.DimensUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 签到日历: one month as a week grid. Signed days (marks of data type 0) get a filled circle; the
 * coming reward days (data type 1) show their points under the day. A horizontal swipe pages to
 * the next or previous month.
 */
public class SignCalendar extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Finds a year, month and day anywhere in the string, with one or two digits for month and
     * day, so text after the date is ignored.
     */
    private static final Pattern DATE = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");
    private static final int MAIN_COLOR = 0xFFFF5252;

    private int calendarYear;
    /**
     * 1 to 12.
     */
    private int calendarMonth;
    /**
     * Marks by "year-month-day" without zero padding.
     */
    private Map<String, SignMarksBean> marks = new HashMap<>();
    private OnCalendarDateChangedListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One row is 44dp, also the shortest fling that pages the month.
     */
    private int rowHeight;
    private GestureDetector gestureDetector;

    public SignCalendar(Context context) {
        this(context, null);
    }

    public SignCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        calendarYear = today.get(Calendar.YEAR);
        calendarMonth = today.get(Calendar.MONTH) + 1;
        rowHeight = DimensUtil.dpToPixels(context, 44);
        paint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector receive the rest of the gesture, so
                // flings are seen.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float dx = e2.getX() - e1.getX();
                // A fling counts only when it moves more across than down and farther than one
                // row; a leftward swipe, dx below 0, shows the next month.
                if (Math.abs(dx) > Math.abs(e2.getY() - e1.getY()) && Math.abs(dx) > rowHeight) {
                    pageMonth(dx < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    public int getCalendarMonth() {
        return calendarMonth;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        this.listener = listener;
    }

    public void showCalendar(int year, int month) {
        calendarYear = year;
        calendarMonth = month;
        requestLayout();
        invalidate();
    }

    /**
     * Adds the marks to those already shown; a later mark of the same day replaces the earlier.
     */
    public void addMarks(List<SignMarksBean> list) {
        if (list != null) {
            for (SignMarksBean bean : new ArrayList<>(list)) {
                String key = dayKey(bean.getSignPointDate());
                if (key != null) {
                    // Dates that don't match the pattern are skipped.
                    marks.put(key, bean);
                }
            }
        }
        invalidate();
    }

    private static String dayKey(String date) {
        if (date == null) {
            return null;
        }
        Matcher m = DATE.matcher(date);
        // parseInt drops leading zeros, so "05" and "5" give the same key, as onDraw's key has
        // none.
        return m.find() ? Integer.parseInt(m.group(1)) + "-" + Integer.parseInt(m.group(2)) + "-" + Integer.parseInt(m.group(3)) : null;
    }

    private void pageMonth(int step) {
        Calendar c = Calendar.getInstance();
        // clear resets every field, so only the year, month and day set next decide the result.
        c.clear();
        // Calendar rolls an out-of-range month over: from month 12 with step 1 the index 12
        // becomes January of the next year, and from month 1 with step -1 the index -1 becomes
        // December of the year before.
        c.set(calendarYear, calendarMonth - 1 + step, 1);
        showCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        if (listener != null) {
            listener.onCalendarDateChanged(calendarYear, calendarMonth);
        }
    }

    /**
     * Index of the first day's column (0 is Sunday) and the number of days of the month shown.
     */
    private int[] monthShape() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(calendarYear, calendarMonth - 1, 1);
        // DAY_OF_WEEK counts Sunday as 1, so subtracting 1 gives column 0 for Sunday, matching the
        // WEEK order.
        return new int[]{c.get(Calendar.DAY_OF_WEEK) - 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] shape = monthShape();
        // Rounds up to whole weeks: an offset of 6 with 31 days gives (6 + 31 + 6) / 7 = 6 rows,
        // and offset 0 with 28 days gives 34 / 7 = 4. The height adds one row for the weekday
        // names; the width is the size from the spec.
        int rows = (shape[0] + shape[1] + 6) / 7;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rowHeight * (rows + 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        // Scaled density makes the text follow the user's font size.
        float density = getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(13 * density);
        paint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), rowHeight * 0.6f, paint);
        }
        int[] shape = monthShape();
        for (int day = 1; day <= shape[1]; day++) {
            // Day 1 sits at the first-day offset; column is cell % 7 and row is cell / 7 plus one
            // for the weekday row.
            int cell = shape[0] + day - 1;
            float cx = cellWidth * (cell % 7 + 0.5f);
            float top = rowHeight * (cell / 7 + 1);
            SignMarksBean mark = marks.get(calendarYear + "-" + calendarMonth + "-" + day);
            // A mark whose data type is anything but "1" counts as signed.
            boolean signed = mark != null && !"1".equals(mark.getDataType());
            if (signed) {
                paint.setColor(MAIN_COLOR);
                canvas.drawCircle(cx, top + rowHeight / 2f, rowHeight * 0.38f, paint);
            }
            paint.setTextSize(14 * density);
            paint.setColor(signed ? Color.WHITE : 0xFF333333);
            // On reward days the number moves up to leave room for the points below it.
            float dayY = mark != null && !signed ? top + rowHeight * 0.45f : top + rowHeight * 0.6f;
            canvas.drawText(String.valueOf(day), cx, dayY, paint);
            if (mark != null && !signed) {
                paint.setTextSize(10 * density);
                paint.setColor(MAIN_COLOR);
                canvas.drawText("+" + mark.getSignPointNum(), cx, top + rowHeight * 0.8f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector gets the event first; the view's default handling runs only when
        // the detector does not use the event.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }
}
