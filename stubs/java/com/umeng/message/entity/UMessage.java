// Stand-in for Umeng push 6.0.1 (its class files have no stack-map frames, so a JVM cannot load them): a push message, read from its JSON payload.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public String ticker;
    public String title;
    public String text;
    /** What a click does: "go_app", "go_url", "go_activity" or "go_custom". */
    public String after_open;
    public String url;
    /** Class name of the screen "go_activity" opens. */
    public String activity;
    public String custom;
    /** Drawable names (in the resource package) of the small and large icon. */
    public String icon;
    public String largeIcon;
    public int builder_id;
    public Map<String, String> extra = new HashMap<>();
    private final JSONObject raw;

    /**
     * Reads a payload of the form {"body": {"title": ..., "text": ..., ...}, "extra": {...}}.
     */
    public UMessage(JSONObject json) throws JSONException {
        raw = json;
        JSONObject body = json.getJSONObject("body");
        ticker = body.optString("ticker");
        title = body.optString("title");
        text = body.optString("text");
        after_open = body.optString("after_open");
        url = body.optString("url");
        activity = body.optString("activity");
        custom = body.optString("custom");
        icon = body.optString("icon");
        largeIcon = body.optString("largeIcon");
        builder_id = body.optInt("builder_id");
        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson != null) {
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extraJson.getString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
