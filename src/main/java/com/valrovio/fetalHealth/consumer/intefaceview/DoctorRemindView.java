/*
 * View that receives a single report, fetched by its code, through onReport.
 */
package com.valrovio.fetalHealth.consumer.intefaceview;

import com.valrovio.fetalHealth.consumer.base.BaseView;
import com.valrovio.fetalHealth.consumer.bean.ReportBean;

public interface DoctorRemindView extends BaseView{

    void onReport(ReportBean reportBean);

}
