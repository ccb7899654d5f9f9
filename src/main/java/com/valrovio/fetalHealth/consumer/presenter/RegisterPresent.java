/*
 * Drives sign-up and sign-in against the default Retrofit service: requesting an SMS code,
 * registering by phone or by email, and logging in with a password. Each method builds one
 * request, hands it with a callback subscriber to addIOSubscription, and reports to RegisterView,
 * showing loading at start and dismissing it at completion. Phone and email registration both
 * deliver their RegisterBean through the same onSubmit view method. For the SMS and login calls,
 * the response bean's status decides the branch: 0 passes the bean to the view, and any other
 * value shows the bean's message instead.
 */
package com.valrovio.fetalHealth.consumer.presenter;

import android.widget.Toast;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.api.ApiCallBack;
import com.valrovio.fetalHealth.consumer.api.ApiInstanceSubscriber;
import com.valrovio.fetalHealth.consumer.api.ApiManager;
import com.valrovio.fetalHealth.consumer.api.ApiService;
import com.valrovio.fetalHealth.consumer.api.ApiSubscriber;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.GetSmsBean;
import com.valrovio.fetalHealth.consumer.bean.LoginSuccessBean;
import com.valrovio.fetalHealth.consumer.bean.RegisterBean;
import com.valrovio.fetalHealth.consumer.intefaceview.RegisterView;

public class RegisterPresent extends BasePresenter<RegisterView> {


    /**
     * tel, type and globalRoaming are passed straight through to the service; nothing is validated
     * here.
     */
    public void getSMS(String tel, int type, String globalRoaming) {
        addIOSubscription(

                ApiManager.builderRetrofit()
                        .create(ApiService.class)
                        .getSMS(tel,type,globalRoaming)
                ,
                new ApiInstanceSubscriber<GetSmsBean>(new ApiCallBack<GetSmsBean>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Each callback checks getView() for null before touching the view, so
                        // results that arrive with no view attached are dropped, except for the
                        // login Toast further down.
                        if(getView() != null){
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(GetSmsBean getSmsBean) {
                        if(getView() != null){
                            // Status 0 hands the whole bean to getSmsView. Any other status, say
                            // 2, shows getSmsBean.getMessage(), and getSmsView is not called.
                            if(getSmsBean.getStatus() == 0){
                                getView().getSmsView(getSmsBean);
                            }else{
                                getView().showMessage(getSmsBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if(getView() != null){
                            // UNKNOWN_CODE maps to the generic network error string; other codes
                            // show the msg supplied with the failure.
                            if(code == ApiInstanceSubscriber.UNKNOWN_CODE){
                                getView().showMessage(R.string.alert_net_error);
                            }else{
                                getView().showMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if(getView() != null){
                            getView().dismissLoading();
                        }
                    }
                })
        );
    }

    /**
     * Registers by phone: tel, password, smsCode, globalRoaming and sourceFrom all go to the
     * service's onSubmit.
     */
    public void onSubmit(String tel,String password,String smsCode,String globalRoaming,String sourceFrom) {

        addIOSubscription(
                ApiManager.builderRetrofit()
                        .create(ApiService.class)
                        .onSubmit("",tel,password,smsCode,globalRoaming,sourceFrom),
                new ApiSubscriber<RegisterBean>(new ApiCallBack<RegisterBean>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(RegisterBean bean) {
                        // The RegisterBean reaches the view without any status check, unlike the
                        // SMS and login responses.
                        if (getView() != null) {
                            getView().onSubmit(bean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (getView() != null) {
                            if(code == ApiInstanceSubscriber.UNKNOWN_CODE){
                                getView().showMessage(R.string.alert_net_error);
                            }else{
                                getView().showMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                    }
                })
        );
    }

    /**
     * Registers by email and handles the response the same way as onSubmit; no SMS code is
     * involved.
     */
    public void onEmailSubmit(String email, String password, String sourceFrom) {
        addIOSubscription(
                ApiManager.builderRetrofit()
                        .create(ApiService.class)
                        .onEmailSubmit("",email,password,sourceFrom),
                new ApiSubscriber<RegisterBean>(new ApiCallBack<RegisterBean>() {

                    @Override
                    public void onStart() {
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(RegisterBean bean) {
                        if (getView() != null) {
                            getView().onSubmit(bean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (getView() != null) {
                            if(code == ApiInstanceSubscriber.UNKNOWN_CODE){
                                getView().showMessage(R.string.alert_net_error);
                            }else{
                                getView().showMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                    }
                })
        );
    }

    /**
     * Logs in with mobile and password; token is forwarded unchanged to the service.
     */
    public void newLoginByPassword(final String token, String mobile,String password,String globalRoaming) {

        addIOSubscription(
                ApiManager.builderRetrofit()
                        .create(ApiService.class)
                .loginByPassword(token,mobile,password,globalRoaming)
                ,new ApiInstanceSubscriber<LoginSuccessBean>(new ApiCallBack<LoginSuccessBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(LoginSuccessBean loginSuccessBean) {

                        // Status 0 passes the bean to loginCode; any other status shows the server
                        // message as a short Toast.
                        if (loginSuccessBean.getStatus() == 0) {
                            if (getView() != null) {
                                getView().loginCode(loginSuccessBean);
                            }
                        } else {

                            // The Toast uses the application context and sits outside the
                            // getView() check. It therefore appears even when no view is attached,
                            // and it bypasses the view's showMessage.
                            Toast.makeText(MyApplication.getInstance(), loginSuccessBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (getView() != null) {
                            if(code == ApiInstanceSubscriber.UNKNOWN_CODE){
                                getView().showMessage(R.string.alert_net_error);
                            }else{
                                getView().showMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                    }
                })
        );
    }


}
