/*
 * Sends a doctor question about a report to the server and reports the result to an AskDoctorView.
 * The request goes to the BASE_URL_7080 address; a loading indicator is shown at start and hidden
 * on completion, and both a non-zero status in the reply and a transport failure end in
 * onAskDoctorFail.
 */
package com.valrovio.fetalHealth.consumer.presenter;

import com.valrovio.fetalHealth.consumer.api.ApiCallBack;
import com.valrovio.fetalHealth.consumer.api.ApiInstanceSubscriber;
import com.valrovio.fetalHealth.consumer.api.ApiManager;
import com.valrovio.fetalHealth.consumer.api.ApiService;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.bean.ResponseBean;
import com.valrovio.fetalHealth.consumer.intefaceview.AskDoctorView;
import com.valrovio.fetalHealth.consumer.utils.Constants;

public class AskDoctorPresent extends BasePresenter<AskDoctorView> {

    /**
     * 提交问诊列表
     * */
    public void askDoctorRequest(String reportCode, String readme, String phone){

        // reportCode, readme and phone are passed to parseOriginalFile in that order; swapping
        // them changes what the server receives.
        addIOSubscription(ApiManager.builderRetrofit(Constants.BASE_URL_7080).create(ApiService.class).parseOriginalFile(reportCode, readme, phone), new ApiInstanceSubscriber<>(new ApiCallBack<ResponseBean>() {
            @Override
            public void onStart() {
                super.onStart();
                // getView() is checked in every callback because the screen may be gone by the
                // time the request answers.
                if(getView() != null){
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(ResponseBean model) {
                // Only status 0 counts as success; any other status forwards the server's message,
                // e.g. status 1 with message "busy" leads to onAskDoctorFail("busy").
                if(model.getStatus() == 0){
                    if(getView() != null){
                        getView().onAskDoctorSuccess();
                    }
                }else{
                    if(getView() != null){
                        getView().onAskDoctorFail(model.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Transport failures reach the view the same way as a rejected reply, carrying the
                // failure text.
                if(getView() != null){
                    getView().onAskDoctorFail(msg);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if(getView() != null){
                    getView().dismissLoading();
                }
            }
        }));
    }

}
