package app.zalletix.view.storeService.daypicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * One cell of the day picker. Day 0 marks a blank padding cell before the first day of a month.
 */
public class CalendarDay {

    int year;
    /**
     * 1 to 12, as written in the server's date.
     */
    int month;
    int day;
    /**
     * 0 when the day cannot be booked.
     */
    int isReservation;
    String dateTitle;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setIsReservation(int isReservation) {
        this.isReservation = isReservation;
    }

    public void setTitle(String title) {
        this.dateTitle = title;
    }

    /**
     * Calendar.DAY_OF_WEEK of this day: 1 for Sunday up to 7 for Saturday.
     */
    public int dayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * The date in the server's form, e.g. "2019-03-08".
     */
    @Override
    public String toString() {
        return String.format(Locale.US, "%d-%02d-%02d", year, month, day);
    }
}
