package app.zalletix.model.javabean;

/**
 * App id, key and domain of the IM service; read with fastjson, hence the setters.
 */
public class RongTokenBean {
    private String appId;
    private String appKey;
    private String domain;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
