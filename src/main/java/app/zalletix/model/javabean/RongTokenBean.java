package app.zalletix.model.javabean;

/**
 * App id, key and domain of the IM service.
 */
public class RongTokenBean {
    private String appId;
    private String appKey;
    private String domain;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getDomain() {
        return domain;
    }
}
