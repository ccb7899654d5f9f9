/*
 * Fetches a list of information items for a token and hands it to an InforView. The request calls
 * getEmbryoInformationList on the default Retrofit instance; a loading indicator is shown in
 * onStart and hidden in onCompleted, and failures are shown as a message, with UNKNOWN_CODE mapped
 * to the network-error string.
 */
package com.valrovio.fetalHealth.consumer.presenter;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.api.ApiCallBack;
import com.valrovio.fetalHealth.consumer.api.ApiInstanceSubscriber;
import com.valrovio.fetalHealth.consumer.api.ApiManager;
import com.valrovio.fetalHealth.consumer.api.ApiService;
import com.valrovio.fetalHealth.consumer.api.ApiSubscriber;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.bean.InforBean;
import com.valrovio.fetalHealth.consumer.intefaceview.InforView;

import java.util.List;

public class InforPresent extends BasePresenter<InforView> {

    public void getInformationList(String token){
        addIOSubscription(ApiManager.builderRetrofit().create(ApiService.class).getEmbryoInformationList(token), new ApiSubscriber<>(new ApiCallBack<List<InforBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                if(getView() != null){
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(List<InforBean> response) {
                if(getView() != null){
                    // The list is passed on as received; this callback does no status or
                    // empty-list check, so an empty list reaches the view unchanged.
                    getView().getInformation(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(getView() != null){
                    if (code == ApiInstanceSubscriber.UNKNOWN_CODE) {
                        getView().showMessage(R.string.alert_net_error);
                    }else{
                        getView().showMessage(msg);
                    }
                }
            }

            @Override
            public void onCompleted() {
                // This is the only place in the class that hides the indicator opened in onStart.
                if(getView() != null){
                    getView().dismissLoading();
                }
            }
        }));
    }
}
