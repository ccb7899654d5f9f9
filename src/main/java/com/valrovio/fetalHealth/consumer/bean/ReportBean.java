package com.valrovio.fetalHealth.consumer.bean;

import com.soldevia.healthcloud.fetalparser.FetalReport;

import java.io.Serializable;

/**
 * One monitoring report, from the server or from the local parser. type 1 is a scored (Fischer)
 * monitoring, anything else continuous monitoring; times are epoch milliseconds. replyStatus tells
 * the doctor's answer: 0 not asked, 1 waiting, 2 answered. id is the server's id and stays empty
 * until the report is uploaded. Passed between screens as a Serializable extra.
 */
public class ReportBean implements Serializable {

    /**
     * Null for a report built from FetalReport, since that constructor never sets it.
     */
    private String id;
    private String userInfoId;
    private String reportCode;
    private String nickname;
    /**
     * Only the value 1 means scored monitoring; every other value means continuous monitoring.
     */
    private int type;
    private int score;
    private long startTime;
    private long endTime;
    /**
     * Gestational age as week plus day: week 32 and day 4 is 32 × 7 + 4 = 228 days.
     */
    private int pregnantWeek;
    private int pregnantDay;
    private int baseRate;
    private int parentBaseRate;
    private int avgRate;
    private int amplitudeVariation;
    private int circleVariation;
    private int speedUp;
    private int speedDown;
    private int contractionIntensity;
    private int babyMovement;
    /**
     * A report from the local parser keeps 0 here, meaning not asked.
     */
    private int replyStatus;
    private String replyContent;
    private String doctorName;
    private String mechanism;

    /**
     * Copies a report made by the local parser; the server-side fields stay unset.
     */
    public ReportBean(FetalReport report) {
        userInfoId = report.userInfoId;
        reportCode = report.reportCode;
        type = report.type;
        score = report.score;
        // Times stay in epoch milliseconds: endTime - startTime of 1200000 is a 20-minute
        // recording.
        startTime = report.startTime;
        endTime = report.endTime;
        pregnantWeek = report.pregnantWeek;
        pregnantDay = report.pregnantDay;
        baseRate = report.baseRate;
        parentBaseRate = report.parentBaseRate;
        avgRate = report.avgRate;
        amplitudeVariation = report.amplitudeVariation;
        circleVariation = report.circleVariation;
        speedUp = report.speedUp;
        speedDown = report.speedDown;
        contractionIntensity = report.contractionIntensity;
        babyMovement = report.babyMovement;
    }

    public String getId() {
        return id;
    }

    public String getUserInfoId() {
        return userInfoId;
    }

    public String getReportCode() {
        return reportCode;
    }

    public String getNickname() {
        return nickname;
    }

    public int getType() {
        return type;
    }

    public int getScore() {
        return score;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getPregnantWeek() {
        return pregnantWeek;
    }

    public int getPregnantDay() {
        return pregnantDay;
    }

    public int getBaseRate() {
        return baseRate;
    }

    public int getParentBaseRate() {
        return parentBaseRate;
    }

    public int getAvgRate() {
        return avgRate;
    }

    public int getAmplitudeVariation() {
        return amplitudeVariation;
    }

    public int getCircleVariation() {
        return circleVariation;
    }

    public int getSpeedUp() {
        return speedUp;
    }

    public int getSpeedDown() {
        return speedDown;
    }

    public int getContractionIntensity() {
        return contractionIntensity;
    }

    public int getBabyMovement() {
        return babyMovement;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getMechanism() {
        return mechanism;
    }
}
