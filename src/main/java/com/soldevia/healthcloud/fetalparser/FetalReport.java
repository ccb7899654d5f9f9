package com.soldevia.healthcloud.fetalparser;

/**
 * Summary of one monitoring session, produced natively and delivered via selectReport or
 * onGenerateReport.
 */
public class FetalReport {
    public String userInfoId;
    public String reportCode;
    public int pregnantWeek;
    public int pregnantDay;
    public int babyMovement; // Fetal movement times
    /**
     * Counts below are totals over startTime to endTime.
     */
    public int type; // Fetal heart rate type
    public int baseRate; // Fetal heart's rate of benchmarks
    public int parentBaseRate; // Parental heart rate benchmark
    public long startTime;
    public long endTime;
    public int circleVariation; // Cycle mutation number
    public int amplitudeVariation; // Number of amplitude mutations
    public int contractionIntensity; // Average shrinkage intensity
    public int speedUp; // Number of acceleration
    public int speedDown; // Number of deceleration points
    public int avgRate;
    public int score;
}
