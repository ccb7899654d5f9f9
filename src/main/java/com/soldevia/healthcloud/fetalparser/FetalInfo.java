package com.soldevia.healthcloud.fetalparser;

/**
 * Monitoring context handed to the native startMonitor.
 */
public class FetalInfo {
    public String userInfoId; // User information ID
    public String username; // User name

    /**
     * ChMeasureController sets 1 when the stored mode is "MONITOR_MODE" or no mode is stored, and
     * 2 otherwise.
     */
    public int detectModel; // Monitoring mode, 1: monitoring mode 2: detection mode
    public int pregnantWeek;
    public int pregnantDay;
}
