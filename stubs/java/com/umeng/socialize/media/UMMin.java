// Stand-in for the Umeng share SDK 6.x (com.umeng.socialize): a WeChat mini-program card; the URL is the
// page shown on clients without mini-program support.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {

    private final String webUrl;
    private String path;
    private String userName;

    public UMMin(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
