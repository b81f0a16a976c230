/*
 * Describes one member level: its number and name, a picture, the consumption points and growth
 * value that reach it, and whether an upgrade is enabled. It has only getters.
 */
package app.zalletix.model.javabean.customer;

/**
 * A member level with the privileges it brings.
 */
public class AllPrivilegeBean {
    /**
     * isEnabledUpdate is an int flag rather than a boolean, so the class gives no meaning to
     * values other than 0 and 1.
     */
    private int isEnabledUpdate;
    private String picUrl;
    private int privilegeVIPLevel;
    private String privilegeVIPLevelName;
    /**
     * Both thresholds are ints, so they can be compared directly with a customer's points or
     * growth value.
     */
    private int reachConsumptionPoint;
    private int reachGrowthValue;

    public int getIsEnabledUpdate() {
        return isEnabledUpdate;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPrivilegeVIPLevel() {
        return privilegeVIPLevel;
    }

    public String getPrivilegeVIPLevelName() {
        return privilegeVIPLevelName;
    }

    public int getReachConsumptionPoint() {
        return reachConsumptionPoint;
    }

    public int getReachGrowthValue() {
        return reachGrowthValue;
    }
}
