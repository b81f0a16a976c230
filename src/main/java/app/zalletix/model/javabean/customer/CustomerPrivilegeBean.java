/*
 * Read-only holder for the member level screen: the current level number and name, growth value,
 * point total, and two arrays of privilege beans.
 */
package app.zalletix.model.javabean.customer;

/**
 * The customer's member level, points and the privileges of every level.
 */
public class CustomerPrivilegeBean {
    /**
     * Null until filled from outside. This array covers every level, while currentPrivilegeList
     * covers only the current one.
     */
    private AllPrivilegeBean[] allPrivilegeList;
    private int currentGrowthValue;
    private CurrentPrivilegeBean[] currentPrivilegeList;
    private int currentVIPLevel;
    private String currentVIPLevelName;
    private int totalPointNum;

    public AllPrivilegeBean[] getAllPrivilegeList() {
        return allPrivilegeList;
    }

    public int getCurrentGrowthValue() {
        return currentGrowthValue;
    }

    public CurrentPrivilegeBean[] getCurrentPrivilegeList() {
        return currentPrivilegeList;
    }

    public int getCurrentVIPLevel() {
        return currentVIPLevel;
    }

    public String getCurrentVIPLevelName() {
        return currentVIPLevelName;
    }

    public int getTotalPointNum() {
        return totalPointNum;
    }
}
