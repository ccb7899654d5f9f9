/*
 * Holds one report as an ActiveAndroid row in the otherReport table, where each annotated public
 * field is stored as a column and read back when rows are loaded. Fields are public, so callers
 * may assign them directly or through the accessors. The accessors only read or assign a field and
 * check nothing. Values reach the table only when the Model base class writes the row.
 */
package com.valrovio.fetalHealth.consumer.bean;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * Naming the key column _id keeps the row id apart from the report fields below, none of which is
 * the key.
 */
@Table(name = "otherReport", id = "_id")  //需要保存到数据库
public class OtherReportDataBase extends Model {

    @Column
    public String userInfoId;
    /**
     * Score, type and the rate and variation fields are plain int, so a value never set is stored
     * as 0, not null.
     */
    @Column
    public int score;
    /**
     * startTime and endTime are plain longs; nothing here checks their unit or that endTime is not
     * before startTime.
     */
    @Column
    public long startTime;
    @Column
    public long endTime;
    @Column
    public int type;
    @Column
    public int pregnantWeek;
    @Column
    public int pregnantDay;
    /**
     * reportCode and userInfoId are the only object columns, so they alone can be stored as null.
     */
    @Column
    public String reportCode;
    @Column
    public int baseRate;
    @Column
    public int avgRate;
    @Column
    public int amplitudeVariation;
    @Column
    public int circleVariation;
    @Column
    public int speedUp;
    @Column
    public int speedDown;
    @Column
    public int contractionIntensity;
    @Column
    public int babyMovement;
    @Column
    public int parentBaseRate;

    public String getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }



    public int getType() {
        return type;
    }

    /**
     * The setter takes any int; no set of allowed type values is checked here.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getPregnantWeek() {
        return pregnantWeek;
    }

    public void setPregnantWeek(int pregnantWeek) {
        this.pregnantWeek = pregnantWeek;
    }

    public int getPregnantDay() {
        return pregnantDay;
    }

    public void setPregnantDay(int pregnantDay) {
        this.pregnantDay = pregnantDay;
    }

    public String getReportCode() {
        return reportCode;
    }

    public void setReportCode(String reportCode) {
        this.reportCode = reportCode;
    }

    public int getBaseRate() {
        return baseRate;
    }

    public void setBaseRate(int baseRate) {
        this.baseRate = baseRate;
    }

    public int getAvgRate() {
        return avgRate;
    }

    public void setAvgRate(int avgRate) {
        this.avgRate = avgRate;
    }

    public int getAmplitudeVariation() {
        return amplitudeVariation;
    }

    public void setAmplitudeVariation(int amplitudeVariation) {
        this.amplitudeVariation = amplitudeVariation;
    }

    public int getCircleVariation() {
        return circleVariation;
    }

    public void setCircleVariation(int circleVariation) {
        this.circleVariation = circleVariation;
    }

    public int getSpeedUp() {
        return speedUp;
    }

    public void setSpeedUp(int speedUp) {
        this.speedUp = speedUp;
    }

    public int getSpeedDown() {
        return speedDown;
    }

    public void setSpeedDown(int speedDown) {
        this.speedDown = speedDown;
    }

    public int getContractionIntensity() {
        return contractionIntensity;
    }

    public void setContractionIntensity(int contractionIntensity) {
        this.contractionIntensity = contractionIntensity;
    }

    public int getBabyMovement() {
        return babyMovement;
    }

    public void setBabyMovement(int babyMovement) {
        this.babyMovement = babyMovement;
    }

    public int getParentBaseRate() {
        return parentBaseRate;
    }

    /**
     * Like every setter here, this does not save; the value stays in memory until the Model base
     * class writes the row.
     */
    public void setParentBaseRate(int parentBaseRate) {
        this.parentBaseRate = parentBaseRate;
    }
}
