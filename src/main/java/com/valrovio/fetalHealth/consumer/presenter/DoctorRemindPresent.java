/*
 * Looks up one report by its code for a user and passes it to a DoctorRemindView. The request goes
 * to the BASE_URL_7080 address through an ApiSubscriber; no loading indicator is shown, and any
 * failure is displayed as its raw message.
 */
package com.valrovio.fetalHealth.consumer.presenter;

import com.valrovio.fetalHealth.consumer.api.ApiCallBack;
import com.valrovio.fetalHealth.consumer.api.ApiManager;
import com.valrovio.fetalHealth.consumer.api.ApiService;
import com.valrovio.fetalHealth.consumer.api.ApiSubscriber;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.bean.ReportBean;
import com.valrovio.fetalHealth.consumer.intefaceview.DoctorRemindView;
import com.valrovio.fetalHealth.consumer.utils.Constants;

public class DoctorRemindPresent extends BasePresenter<DoctorRemindView> {



    /**
     * 查询报告
     * */
    public void findReport(String token, String userId, String reportCode){
        addIOSubscription(ApiManager.builderRetrofit(Constants.BASE_URL_7080).create(ApiService.class).findReportByCode(token, userId, reportCode), new ApiSubscriber<>(new ApiCallBack<ReportBean>() {

            // The response goes to the view as received, with no status check in this callback.
            @Override
            public void onSuccess(ReportBean response) {
                if(getView() != null){
                    getView().onReport(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Unlike the other presenters, UNKNOWN_CODE gets no special network-error text
                // here; msg is shown for every code.
                if(getView() != null){
                    getView().showMessage(msg);
                }
            }

        }));
    }
}
