/*
 * Holds the time slots a user may choose from. Each slot has text fields for a display range, a
 * fuller range, an info label and a tip. createTest replaces the list with a single slot that sets
 * only showTime, leaving the other three fields null.
 */
package app.zalletix.model.javabean.order;

import java.util.ArrayList;

/**
 * 可修改时间
 */
public class ModifyTimeListBean {


    /**
     * showTime : 9:00~9:30
     * hideTime : 09:00:00~09:30:00
     * showInfoTime : 9:00~9:30
     * expectReciveOrderTimeTips : 12月14日（周三）08:30:00以后可以修改配送时间
     */

    private ArrayList<ModifyTimeBean> timeList;

    /**
     * Null until a list is set or createTest runs.
     */
    public ArrayList<ModifyTimeBean> getTimeList() {
        return timeList;
    }

    public void setTimList(ArrayList<ModifyTimeBean> timeList) {
        this.timeList = timeList;
    }

    public ModifyTimeListBean createTest() {

        // Adds one sample slot. hideTime, showInfoTime and the tip stay null, so code that reads
        // them must handle null.
        timeList = new ArrayList<>();
        ModifyTimeBean timeBean = new ModifyTimeBean();
        timeBean.setShowTime("9:00~9:30");
        timeList.add(timeBean);
        return this;
    }

    /**
     * An inner, non-static class, so each instance needs an enclosing ModifyTimeListBean;
     * createTest supplies that implicitly.
     */
    public class ModifyTimeBean {
        private String showTime;
        private String hideTime;
        private String showInfoTime;
        private String expectReciveOrderTimeTips;

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public String getHideTime() {
            return hideTime;
        }

        public void setHideTime(String hideTime) {
            this.hideTime = hideTime;
        }

        public String getShowInfoTime() {
            return showInfoTime;
        }

        public void setShowInfoTime(String showInfoTime) {
            this.showInfoTime = showInfoTime;
        }

        public String getExpectReciveOrderTimeTips() {
            return expectReciveOrderTimeTips;
        }

        public void setExpectReciveOrderTimeTips(String expectReciveOrderTimeTips) {
            this.expectReciveOrderTimeTips = expectReciveOrderTimeTips;
        }
    }
}
