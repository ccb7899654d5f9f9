/*
 * Requests a token from the service using the given token, refresh token and grant type, and
 * reports the result to the attached MainView. A response counts as success only when the bean is
 * non-null and its status is 0. Any other response, and any failure, ends in getTokenFailed
 * instead of getToken.
 */
package com.valrovio.fetalHealth.consumer.presenter;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.api.ApiCallBack;
import com.valrovio.fetalHealth.consumer.api.ApiInstanceSubscriber;
import com.valrovio.fetalHealth.consumer.api.ApiManager;
import com.valrovio.fetalHealth.consumer.api.ApiService;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.bean.TokenBean;
import com.valrovio.fetalHealth.consumer.intefaceview.MainView;

public class MainPresent extends BasePresenter<MainView>{

    /**
     * No loading indicator is shown or dismissed for this request: onStart only defers to the base
     * class and onCompleted is empty.
     */
    public void getToken(final String token,String refreshToken,String grantType){
        addIOSubscription(
            ApiManager.builderRetrofit()
                .create(ApiService.class)
                .getToken(token, refreshToken,grantType)
                ,
                new ApiInstanceSubscriber<TokenBean>(new ApiCallBack<TokenBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(TokenBean tokenBean) {
                        // A null bean or a nonzero status, say 1, takes the else branch, so a
                        // delivered response with a rejected payload is still reported as failed.
                        if (tokenBean != null && tokenBean.getStatus() == 0) {
                            if(getView()!=null){
                                getView().getToken(tokenBean);
                            }
                        } else {
                            if(getView()!=null){
                                getView().getTokenFailed();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (getView() != null) {
                            // UNKNOWN_CODE is replaced by the generic network error string and any
                            // other code shows the server's msg; getTokenFailed follows in both
                            // cases.
                            if(code == ApiInstanceSubscriber.UNKNOWN_CODE){
                                getView().showMessage(R.string.alert_net_error);
                            }else{
                                getView().showMessage(msg);
                            }
                            getView().getTokenFailed();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                })
        );
    }



}
