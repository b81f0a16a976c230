/*
 * Holds one day on the sign-in calendar: its date, point count, title, type and data type, all as
 * Strings. Every field has a setter, but signTitle and signType have no getters, so they can be
 * written but not read back through this class.
 */
package app.zalletix.model.javabean.integral;

/**
 * A sign-in day shown on the calendar.
 */
public class SignMarksBean {
    /**
     * A text code; readers compare it as a String.
     */
    private String dataType;
    private String signPointDate;
    private String signPointNum;
    private String signTitle;
    private String signType;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getSignPointDate() {
        return signPointDate;
    }

    public void setSignPointDate(String signPointDate) {
        this.signPointDate = signPointDate;
    }

    public String getSignPointNum() {
        return signPointNum;
    }

    public void setSignPointNum(String signPointNum) {
        this.signPointNum = signPointNum;
    }

    public void setSignTitle(String signTitle) {
        this.signTitle = signTitle;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
