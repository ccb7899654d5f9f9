/*
 * Holds the report code, user id, display name and age for one report. The age is passed
 * separately, and hiberlite_id is left null.
 */
package com.valrovio.fetalHealth.consumer.database;

import com.valrovio.fetalHealth.consumer.bean.ReportBean;

public class ReportInfoModel {

    public String reportCode;
    public String userInfoId;
    public String name;
    public Integer age;
    public Integer hiberlite_id;

    public ReportInfoModel() { }

    public ReportInfoModel(ReportBean reportBean,int age) {
        reportCode = reportBean.getReportCode();
        userInfoId = reportBean.getUserInfoId();
        // The bean's nickname is stored in the name column.
        name = reportBean.getNickname();
        this.age=age;
    }
}
