// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): builds messages to send.
package com.alibaba.mobileim.conversation;

public class YWMessageChannel {

    private YWMessageChannel() {
    }

    public static YWMessage createTextMessage(String text) {
        YWMessageBody body = new YWMessageBody();
        body.setContent(text);
        return new YWMessage(body);
    }

    public static YWMessage createCustomMessage(YWCustomMessageBody body) {
        return new YWMessage(body);
    }

    public static YWMessage createGeoMessage(double latitude, double longitude, String address) {
        return new YWMessage(new YWGeoMessageBody(latitude, longitude, address));
    }
}
