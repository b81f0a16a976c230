/*
 * Process-wide singleton cache that writes each value with Java serialization to its own file,
 * named from the key's hash code. get creates the instance on first use with the application
 * context. put writes a value; getAsObject reads it back, and getAsString keeps only String
 * results.
 */
package com.sylarix.androidframe.common.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 文件缓存：每个 key 一个文件，存放在应用缓存目录下的 ACache 目录
 */
public class ACache {

    /**
     * Created lazily inside the synchronized get.
     */
    private static ACache instance;
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        // Makes the folder once when the instance is created; the result of mkdirs is not checked.
        cacheDir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        if (instance == null) {
            instance = new ACache(new File(context.getApplicationContext().getCacheDir(), "ACache"));
        }
        return instance;
    }

    private File file(String key) {
        // The file name is the decimal String.hashCode of the key; for example, key "a" maps to
        // file "97".
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        // The cast selects the Serializable overload; without it this call would recurse into
        // itself.
        put(key, (Serializable) value);
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            // A failed write deletes the file, so no half-written entry is left. The previous
            // value for the key is lost as well.
            file(key).delete();
        }
    }

    /**
     * null when nothing (or no text) is cached under key.
     */
    public String getAsString(String key) {
        Object value = getAsObject(key);
        return value instanceof String ? (String) value : null;
    }

    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            // A file that cannot be read or deserialized is treated as missing.
            return null;
        }
    }
}
