package com.valrovio.fetalHealth.consumer.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversions between objects and JSON text.
 */
public class GsonTools {

    /**
     * Object of the given class from JSON; null for null or empty text.
     */
    public static <T> T changeGsonToBean(String gsonString, Class<T> cls) {
        return new Gson().fromJson(gsonString, cls);
    }

    public static String createGsonString(Object object) {
        return new Gson().toJson(object);
    }

    /**
     * Changeable list of objects of the given class from a JSON array.
     */
    public static <T> List<T> jsonToBeanList(String json, Class<T> cls) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
