/*
 * Holds the chosen monitoring mode, expected to be one of the two constants, together with a
 * duration that defaults to 20.
 */
package com.valrovio.fetalHealth.consumer.bean;

public class MonitorModeBean {
    public static final String GUARDIANSHIP_MODE = "MONITOR_MODE";
    public static final String FETAL_SOUND = "FETAL_SOUND";

    private String MonitorMode;
    private int time = 20;

    public String getMonitorMode() {
        return MonitorMode;
    }

    public void setMonitorMode(String monitorMode) {
        MonitorMode = monitorMode;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
