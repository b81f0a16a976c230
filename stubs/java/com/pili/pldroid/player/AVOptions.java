// Stand-in for the PLDroidPlayer SDK (com.pili.pldroid.player): player options, kept by key.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {

    private final Map<String, Object> options = new HashMap<>();

    public void setInteger(String key, int value) {
        options.put(key, value);
    }

    public void setString(String key, String value) {
        options.put(key, value);
    }

    public void setStringArray(String key, String[] value) {
        options.put(key, value);
    }

    public void setByteArray(String key, byte[] value) {
        options.put(key, value);
    }

    int getInteger(String key, int defValue) {
        Object value = options.get(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }
}
