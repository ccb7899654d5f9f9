package com.valrovio.fetalHealth.consumer.utils.countrypicker;

import com.google.gson.Gson;

/**
 * A country or region and its international dialing code without the "+", e.g. 86 for China.
 * Passed between screens as JSON.
 */
public class Country {

    public String name;
    public int code;

    public Country(String name, int code) {
        this.name = name;
        this.code = code;
    }

    /**
     * The field names name and code are the JSON keys, so renaming them breaks fromJson on the
     * receiving screen.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public static Country fromJson(String json) {
        return new Gson().fromJson(json, Country.class);
    }
}
