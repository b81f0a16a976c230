package app.zalletix.model.javabean;

/**
 * Whether the business allows overseas phone numbers for SMS.
 */
public class PhoneAreaCodeTypeBean {
    private String isEnableOverseasSMS;

    public String getIsEnableOverseasSMS() {
        return isEnableOverseasSMS;
    }
}
