/*
 * Parses JSON text into beans with one shared Gson instance, either as a single object or as a
 * list of a given element type.
 */
package com.alvarel.idoru.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON text to beans.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T stringToClass(Class<T> clazz, String json) {
        return GSON.fromJson(json, clazz);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        // TypeToken.getParameterized builds List<clazz> at run time, so Gson creates elements of
        // clazz rather than generic maps; the unchecked cast matches that type.
        return (List<T>) GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
