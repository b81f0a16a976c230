/*
 * A HashMap whose set returns the map itself, so puts can be chained.
 */
package app.zalletix.utils;

import java.util.HashMap;

/**
 * 可链式添加的键值表，用作事件参数
 */
public class Kv extends HashMap<Object, Object> {

    public static Kv create(Object key, Object value) {
        return new Kv().set(key, value);
    }

    public Kv set(Object key, Object value) {
        put(key, value);
        return this;
    }
}
