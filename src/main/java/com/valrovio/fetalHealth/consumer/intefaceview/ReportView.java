/*
 * View that receives a list of reports, each as a ReportBean, from its presenter.
 */
package com.valrovio.fetalHealth.consumer.intefaceview;

import com.valrovio.fetalHealth.consumer.base.BaseView;
import com.valrovio.fetalHealth.consumer.bean.ReportBean;

import java.util.List;

public interface ReportView extends BaseView{

    void getReport(List<ReportBean> reportBeans);

}
