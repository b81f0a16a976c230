/*
 * Holds the bookable times of a service, each one a nested ReservationTimeBean; createTest
 * replaces the list with sample data and returns this bean so the call can be chained.
 */
package app.zalletix.model.javabean.storeService;

import java.util.ArrayList;

/**
 * The times a service can be booked on a day.
 */
public class ReservationTimeListBean {
    private ArrayList<ReservationTimeBean> reservationTimeList;

    public ArrayList<ReservationTimeBean> getReservationTimeList() {
        return reservationTimeList;
    }

    /**
     * Fills this bean with sample times and returns it: mornings bookable, one time full.
     */
    public ReservationTimeListBean createTest() {
        reservationTimeList = new ArrayList<>();
        // Covers hours 9 to 17 inclusive, nine entries, because the loop stops before 18.
        for (int i = 9; i < 18; i++) {
            ReservationTimeBean timeBean = new ReservationTimeBean();
            // Pads one-digit hours: 9 gives "09:00", while 10 gives "10:00".
            timeBean.time = (i < 10 ? "0" : "") + i + ":00";
            timeBean.memberPrice = "100.00";
            // Only hour 12 gets 0 and a reason text; every other hour gets 1 and a null reason.
            timeBean.isReservation = i == 12 ? 0 : 1;
            timeBean.reason = i == 12 ? "已约满" : null;
            reservationTimeList.add(timeBean);
        }
        return this;
    }

    public static class ReservationTimeBean {
        private int isReservation;
        private String memberPrice;
        private String reason;
        private String time;
        private int timeType;

        public int getIsReservation() {
            return isReservation;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public String getReason() {
            return reason;
        }

        public String getTime() {
            return time;
        }

        public int getTimeType() {
            return timeType;
        }
    }
}
