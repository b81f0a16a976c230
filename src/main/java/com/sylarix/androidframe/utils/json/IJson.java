package com.sylarix.androidframe.utils.json;

import java.util.List;

/**
 * JSON 解析接口，由 Gson 或 fastjson 实现
 */
public interface IJson {

    <T> T fromJson(String json, Class<T> clazz);

    <T> List<T> listFromJson(String json, Class<T> clazz);

    String toJson(Object object);
}
