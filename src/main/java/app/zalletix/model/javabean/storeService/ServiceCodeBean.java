/*
 * Data holder for one service code as shown in an order: the code, its date and tip, a picture,
 * the serving person's name, an int status with its title, and background and text colours kept as
 * strings.
 */
package app.zalletix.model.javabean.storeService;

/**
 * A service code with its state and who serves it.
 */
public class ServiceCodeBean {
    private String backgroundColor;
    private String date;
    private String dateTips;
    private String picUrl;
    private String serviceCode;
    private String servicePersonName;
    private int status;
    private String statusTitle;
    private String textColor;
    private String price;
    private String title;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getDate() {
        return date;
    }

    public String getDateTips() {
        return dateTips;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServicePersonName() {
        return servicePersonName;
    }

    public void setServicePersonName(String servicePersonName) {
        this.servicePersonName = servicePersonName;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public String getTextColor() {
        return textColor;
    }

    /**
     * Price and title can be set but have no getter here, so values set through these two setters
     * cannot be read back through this class.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
