/*
 * Holds the reservation options for one item: the store-level flag for whether a service person is
 * chosen, an availability flag, a validity tip, business hours and a list of bookable dates. Each
 * date is a non-static inner ReservationDateBean, so every instance is tied to an enclosing list
 * bean. createTest fills this same object with 64 sample dates and returns it. validityTips and
 * businessHours are left untouched by the sample data.
 */
package app.zalletix.model.javabean.storeService;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.util.ArrayList;

/**
 * 预约列表bean
 */

public class ReservationDateListBean {

    /**
     * isNeedServicePersion : 1
     * isReservation : 0
     * validityTips : 该商品有效期已过
     * reservationDateList : [{"dateTitle":"周三","date":"2017-11-29","shortDate":"22","isReservation":1}]
     *
     * "businessHours": "11:00-17:30",
     */

    /**
     * 该店铺是否设置服务人员   0没有(不显示服务人员)；1有（显示服务人员）
     */
    private String isNeedServicePersion;
    /**
     * 该商品是否展示预约时间  0不展示(选购的商品已失效/下架/已删除，立即购买按钮灰显，不可点击；点击弹出失效商品提示)；1展示
     */
    private int isReservation;
    /**
     * 商品失效提示
     */
    private String validityTips;
    /**
     * 营业时间段
     */
    private String businessHours;

    /**
     * The flag is stored as the raw String and converted by BaseParser.parseInt on every read.
     * Callers therefore compare it with the int codes 0 and 1, while the setter still takes text.
     */
    public int getIsNeedServicePersion() {

        return BaseParser.parseInt(this.isNeedServicePersion);
    }

    public void setIsNeedServicePersion(String isNeedServicePersion) {
        this.isNeedServicePersion = isNeedServicePersion;
    }

    public int getIsReservation() {
        return isReservation;
    }

    public void setIsReservation(int isReservation) {
        this.isReservation = isReservation;
    }

    public String getValidityTips() {
        return validityTips;
    }

    public void setValidityTips(String validityTips) {
        this.validityTips = validityTips;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public ArrayList<ReservationDateBean> getReservationDateList() {
        return reservationDateList;
    }

    public void setReservationDateList(ArrayList<ReservationDateBean> reservationDateList) {
        this.reservationDateList = reservationDateList;
    }

    /**
     * Declared after its accessors. The getter and setter pass the list through without copying
     * it, and createTest replaces it with a new list instead of appending to it.
     */
    private ArrayList<ReservationDateBean> reservationDateList;

    /**
     * Overwrites the service-person flag, the item flag and the date list on this instance, then
     * returns this so it can be chained. The list gets 2 fixed entries and then two loops of 31
     * entries each, 64 in all. Every loop entry gets the same dateTitle.
     */
    public ReservationDateListBean createTest() {
        isNeedServicePersion="1";
        isReservation=1;
        reservationDateList=new ArrayList<>();
        ReservationDateBean dateBean=new ReservationDateBean();
        dateBean.setDateTitle("今天");
        dateBean.setDate("2017-11-29");
        dateBean.setShortDate("11-29");
        dateBean.setIsReservation(1);
        reservationDateList.add(dateBean);
        ReservationDateBean dateBean2=new ReservationDateBean();
        dateBean2.setDateTitle("周四");
        dateBean2.setDate("2017-11-30");
        dateBean2.setShortDate("11-30");
        // The second fixed entry never calls setIsReservation, so it keeps the int default 0 and
        // counts as not bookable.
        reservationDateList.add(dateBean2);
        for (int i=1;i<32;i++){
            ReservationDateBean dateBean3=new ReservationDateBean();
            // The day is padded by hand to two digits. For example, i = 5 appends "-0" + 5, while
            // i = 12 is appended as "12" with no padding.
            if (i<10) {
                dateBean3.setDate("2017-12-0"+i);
                dateBean3.setShortDate("12-0"+i);
                dateBean3.setDateTitle("周五");
            }else {
                dateBean3.setDate("2017-12-"+i);
                dateBean3.setShortDate("12-"+i);
                dateBean3.setDateTitle("周五");
            }
            // Alternates availability: odd days get 1 (bookable) and even days get 0.
            dateBean3.setIsReservation(i%2);
            reservationDateList.add(dateBean3);
        }
        for (int i=1;i<32;i++){
            ReservationDateBean dateBean3=new ReservationDateBean();
            if (i<10) {
                dateBean3.setDate("2018-01-0"+i);
                dateBean3.setShortDate("01-0"+i);
                dateBean3.setDateTitle("周五");
            }else {
                dateBean3.setDate("2018-01-"+i);
                dateBean3.setShortDate("01-"+i);
                dateBean3.setDateTitle("周五");
            }
            dateBean3.setIsReservation(i%2);
            reservationDateList.add(dateBean3);
        }
        return this;
    }

    /**
     * Non-static inner class, so a ReservationDateBean can only be created through an existing
     * ReservationDateListBean, as createTest does implicitly.
     */
    public class ReservationDateBean {


        /**
         * dateTitle : 周三
         * date : 2017-11-29
         * shortDate : 22
         * isReservation : 1
         */

        /**
         * 日期标题（今天、明天、后天、周四等）
         */
        private String dateTitle;
        private String date;
        private String shortDate;
        /**
         * 该日期是否可预约 0不可预约（日期不可选）；1可预约
         */
        private int isReservation;

        public String getDateTitle() {
            return dateTitle;
        }

        public void setDateTitle(String dateTitle) {
            this.dateTitle = dateTitle;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getShortDate() {
            return shortDate;
        }

        public void setShortDate(String shortDate) {
            this.shortDate = shortDate;
        }

        public int getIsReservation() {
            return isReservation;
        }

        public void setIsReservation(int isReservation) {
            this.isReservation = isReservation;
        }

        /**
         * Sets all four fields to fixed sample values on this instance and returns it. It does not
         * build a new object.
         */
        public ReservationDateBean ctreateTest(){
            isReservation=1;
            date="2017-11-29";
            dateTitle="周三";
            shortDate="11-29";
            return this;
    }
    }
}
