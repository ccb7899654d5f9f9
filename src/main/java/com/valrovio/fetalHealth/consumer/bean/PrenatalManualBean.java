package com.valrovio.fetalHealth.consumer.bean;

import java.io.Serializable;

/**
 * One prenatal check-up: its gestational week text (e.g. "孕12周"), the visit text (e.g.
 * "第一次产检  "), the visit's date range "MM.dd-MM.dd", the key checks and the detailed text.
 */
public class PrenatalManualBean implements Serializable {

    /**
     * Holds the gestational week text, e.g. "孕12周", not a date.
     */
    private String expectedDate;
    private String number;
    private String time;
    private String content;
    private String detail;

    /**
     * Arguments in field order: week text, visit text with its trailing spaces kept, date range,
     * key checks, detail.
     */
    public PrenatalManualBean(String expectedDate, String number, String time, String content, String detail) {
        this.expectedDate = expectedDate;
        this.number = number;
        this.time = time;
        this.content = content;
        this.detail = detail;
    }

    public String getExpectedDate() {
        return expectedDate;
    }

    public String getNumber() {
        return number;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getDetail() {
        return detail;
    }
}
