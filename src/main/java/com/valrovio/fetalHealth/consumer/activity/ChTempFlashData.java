/*
 * Plain holder pairing a temperature value with the timestamp it was taken at.
 */
package com.valrovio.fetalHealth.consumer.activity;

public class ChTempFlashData {

    public long timestamp;
    public float temp;
}
