/*
 * View that receives the newest report for a user, delivered by LastReportPresent.
 */
package com.valrovio.fetalHealth.consumer.intefaceview;

import com.valrovio.fetalHealth.consumer.base.BaseView;
import com.valrovio.fetalHealth.consumer.bean.ReportBean;

public interface LastReportView extends BaseView{

    void getLastReport(ReportBean reportBean);

}
