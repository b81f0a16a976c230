/*
 * Adapts a single Gson instance to IJson. Lists are read as a JSON array, and each element is
 * converted on its own.
 */
package com.sylarix.androidframe.utils.json.gson;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sylarix.androidframe.utils.json.IJson;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 实现：null 或空文本解析为 null
 */
public class GsonUtils implements IJson {

    private final Gson gson = new Gson();

    @Override
    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    @Override
    public <T> List<T> listFromJson(String json, Class<T> clazz) {
        // Text made only of whitespace also counts as empty. Text that is not a JSON array makes
        // getAsJsonArray throw.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        List<T> list = new ArrayList<>();
        // Converting each element with the Class lets Gson build real T objects, with no generic
        // list type token needed.
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }

    @Override
    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
