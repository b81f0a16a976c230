/*
 * Adapts fastjson's static JSON methods to IJson, with one library call per method and no checks
 * of its own.
 */
package com.sylarix.androidframe.utils.json.fastjson;

import com.alibaba.fastjson.JSON;
import com.sylarix.androidframe.utils.json.IJson;

import java.util.List;

/**
 * fastjson 实现：null 或空文本解析为 null
 */
public class FastJsonUtils implements IJson {

    @Override
    public <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    @Override
    public <T> List<T> listFromJson(String json, Class<T> clazz) {
        // Each element is converted to clazz, so the list holds clazz instances rather than
        // generic maps.
        return JSON.parseArray(json, clazz);
    }

    @Override
    public String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
