/*
 * Profile holder in which only birthday, full name, nickname and sex have setters. Those four can
 * be changed in place after loading, while address, points, logo and phone stay as loaded.
 */
package app.zalletix.model.javabean.customer;

/**
 * The customer's profile.
 */
public class MyInfoBean {
    private String address;
    /**
     * Birthday and sex are kept as strings with no date or enum parsing, so any format passes
     * through unchanged.
     */
    private String birthDay;
    private String fullName;
    private int integralNum;
    private String logo;
    private String nickName;
    private String phone;
    private String sex;

    public String getAddress() {
        return address;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getIntegralNum() {
        return integralNum;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
