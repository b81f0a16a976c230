// Stand-in for the Umeng share SDK 6.x (com.umeng.socialize): a web page card to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
