/*
 * A process-wide singleton that forwards every parse and serialise call unchanged to the one IJson
 * it takes from GsonFactory. Callers share that single delegate through getInstance.
 */
package com.sylarix.androidframe.utils.json;

import com.sylarix.androidframe.utils.json.gson.GsonFactory;

import java.util.List;

/**
 * The app-wide JSON entry point. It parses with Gson, which fills the beans' fields directly.
 */
public class JsonAnalysis implements IJson {

    /**
     * Created eagerly when the class initialises, so getInstance needs no locking.
     */
    private static final JsonAnalysis INSTANCE = new JsonAnalysis();
    private final IJson json = new GsonFactory().getJson();

    public static JsonAnalysis getInstance() {
        return INSTANCE;
    }

    @Override
    public <T> T fromJson(String text, Class<T> clazz) {
        return json.fromJson(text, clazz);
    }

    @Override
    public <T> List<T> listFromJson(String text, Class<T> clazz) {
        return json.listFromJson(text, clazz);
    }

    @Override
    public String toJson(Object object) {
        return json.toJson(object);
    }
}
