/*
 * Holds the dates a user may pick from, each as a pair of strings: a machine-style date and a
 * display label, as the sample values show. createTest replaces the list on this instance with
 * five consecutive sample days and returns the instance.
 */
package app.zalletix.model.javabean.order;

import java.util.ArrayList;

/**
 * 可修改日期
 */
public class ModifyDateListBean {
    /**
     * hideDate : 2018-12-24
     * showDate : 12月24日【周一】
     */

    private ArrayList<ModifyDateBean> dateList;

    /**
     * Null until setDateList or createTest assigns a list.
     */
    public ArrayList<ModifyDateBean> getDateList() {
        return dateList;
    }

    public void setDateList(ArrayList<ModifyDateBean> dateList) {
        this.dateList = dateList;
    }

    /**
     * Discards any existing list. The entries are built inside this instance method because
     * ModifyDateBean is an inner class and needs an enclosing ModifyDateListBean.
     */
    public ModifyDateListBean createTest() {
        dateList = new ArrayList<>();
        ModifyDateBean dateBean = new ModifyDateBean();
        dateBean.setHideDate("2018-12-24");
        dateBean.setShowDate("12月24日【周一】");
        dateList.add(dateBean);

        ModifyDateBean dateBean1 = new ModifyDateBean();
        dateBean1.setHideDate("2018-12-25");
        dateBean1.setShowDate("12月25日【周二】");
        dateList.add(dateBean1);

        ModifyDateBean dateBean2 = new ModifyDateBean();
        dateBean2.setHideDate("2018-12-26");
        dateBean2.setShowDate("12月26日【周三】");
        dateList.add(dateBean2);

        ModifyDateBean dateBean3 = new ModifyDateBean();
        dateBean3.setHideDate("2018-12-27");
        dateBean3.setShowDate("12月27日【周四】");
        dateList.add(dateBean3);

        ModifyDateBean dateBean4 = new ModifyDateBean();
        dateBean4.setHideDate("2018-12-28");
        dateBean4.setShowDate("12月28日【周五】");
        dateList.add(dateBean4);

        return this;
    }

    /**
     * Not static, so it cannot be created without an outer ModifyDateListBean instance.
     */
    public class ModifyDateBean {
        private String hideDate;
        private String showDate;

        public String getHideDate() {
            return hideDate;
        }

        public void setHideDate(String hideDate) {
            this.hideDate = hideDate;
        }

        public String getShowDate() {
            return showDate;
        }

        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }
    }
}
