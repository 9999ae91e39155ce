/*
 * Wraps Gson conversion in both directions, creating a new Gson for each call.
 */
package com.privaren.creativekidslearningapp.utility.json_util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtil {
    public static final String TAG = JsonUtil.class.getName();

    /**
     * Any exception is printed and returned as null, so a null result can mean either a failure or
     * a null input.
     */
    public static String toJson(Object obj) {
        try {
            Gson gson = new Gson();
            return gson.toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Accepts a Class or a generic Type; Gson's result is returned as T without a check by this
     * method.
     */
    public static <T> T toModel(String json, Type clazz) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
