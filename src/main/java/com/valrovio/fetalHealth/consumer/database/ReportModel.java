/*
 * Holds one stored report record: rate and variation figures, pregnancy week and day, score, start
 * and end time, and upload state. It is copied field by field from a ReportBean. Every bean-built
 * record gets uploadState 2, and hiberlite_id is left null.
 */
package com.valrovio.fetalHealth.consumer.database;

import com.valrovio.fetalHealth.consumer.bean.ReportBean;

public class ReportModel{
    public Integer amplitudeVariation;
    public Integer avgRate;
    public Integer baseRate;
    public Integer circleVariation;
    public Integer contractionIntensity;
    public Integer babyMovement;
    /**
     * endTime and startTime are primitive longs, so they can never be null; a missing time can
     * only appear as a number.
     */
    public long endTime;
    public Integer parentBaseRate;
    public Integer pregnantDay;
    public Integer pregnantWeek;
    public Integer hiberlite_id;
    public String reportCode;
    public Integer score;
    public long startTime;
    public Integer speedDown;
    public Integer speedUp;
    public Integer type;
    public Integer uploadState;
    public String userInfoId;

    public ReportModel(){}

    /**
     * All measurement fields are copied unchanged from the bean, so their units and ranges are
     * whatever the bean supplies.
     */
    public ReportModel(ReportBean reportBean){
        userInfoId=reportBean.getUserInfoId();
        score=reportBean.getScore();
        startTime=reportBean.getStartTime();
        endTime=reportBean.getEndTime();
        type=reportBean.getType();
        pregnantWeek=reportBean.getPregnantWeek();
        pregnantDay=reportBean.getPregnantDay();
        reportCode=reportBean.getReportCode();
        baseRate=reportBean.getBaseRate();
        avgRate=reportBean.getAvgRate();
        amplitudeVariation=reportBean.getAmplitudeVariation();
        circleVariation=reportBean.getCircleVariation();
        speedUp=reportBean.getSpeedUp();
        speedDown=reportBean.getSpeedDown();
        contractionIntensity=reportBean.getContractionIntensity();
        babyMovement=reportBean.getBabyMovement();
        parentBaseRate=reportBean.getParentBaseRate();
        // A report built from a bean always starts with uploadState 2. File records built from a
        // bean start with upload 1 instead.
        uploadState=2;
    }

    /**
     * Boxes the primitive startTime into a Long, so this getter never returns null.
     */
    public Long getStartTime(){
        return startTime;
    }
}
