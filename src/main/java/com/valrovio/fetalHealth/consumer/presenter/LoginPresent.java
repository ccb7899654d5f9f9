/*
 * Drives login for a LoginView: password login, SMS-code login, fetching the role list and
 * requesting an SMS code. Each method starts one request and routes the reply back through
 * getView(), which may be null once the screen is gone. The two login methods pass a result to
 * loginCode only when its status is 0, and otherwise show the server's message as a Toast on the
 * application context, so that message appears even with no view attached. SMS-code login posts
 * its callbacks to the main looper and never calls showLoading.
 */
package com.valrovio.fetalHealth.consumer.presenter;

import android.os.Handler;
import android.os.Looper;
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
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;
import com.valrovio.fetalHealth.consumer.intefaceview.LoginView;

import java.util.List;

public class LoginPresent extends BasePresenter<LoginView> {

    /**
     * 新用户密码登录
     * */
    public void newLoginByPassword(String token, String mobile, String password, String globalRoaming){
        // Goes through the default Retrofit instance with an ApiInstanceSubscriber; the reply's
        // status is checked below in onSuccess.
        addIOSubscription(ApiManager.builderRetrofit().create(ApiService.class).loginByPassword(token, mobile, password, globalRoaming), new ApiInstanceSubscriber<>(new ApiCallBack<LoginSuccessBean>() {
            @Override
            public void onStart() {
                super.onStart();
                if(getView() != null){
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(LoginSuccessBean response) {
                // Status 0 is the only accepted outcome; for example status 1 with message "wrong
                // password" shows that text as a Toast and never calls loginCode.
                if(response.getStatus() == 0){
                    if(getView() != null){
                        getView().loginCode(response);
                    }
                }else{
                    // The Toast uses the application instance as context, so it does not depend on
                    // getView() and still shows after the screen has gone.
                    Toast.makeText(MyApplication.getInstance(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(getView() != null){
                    // UNKNOWN_CODE shows the localized network-error resource; other codes show
                    // msg as received.
                    if (code == ApiInstanceSubscriber.UNKNOWN_CODE) {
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
        }));
    }


    /**
     * Logs in with an SMS code; each callback body is posted to the main thread, where Android
     * requires Toast and view calls to run.
     */
    public void newLoginByCode(String token, String mobile, String smsCode, String globalRoaming){
        addIOSubscription(ApiManager.builderRetrofit().create(ApiService.class).loginByCode(token, mobile, smsCode, globalRoaming), new ApiInstanceSubscriber<>(new ApiCallBack<LoginSuccessBean>() {
            @Override
            public void onSuccess(final LoginSuccessBean model) {
                // model is declared final so the anonymous Runnable can capture it; getView() is
                // read only when the Runnable runs.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have detached by the time the runnable runs.
                        if(model.getStatus() == 0){
                            if(getView() != null){
                                getView().loginCode(model);
                            }
                        }else{
                            // A non-zero status shows the server's message through the application
                            // context, with no view required.
                            Toast.makeText(MyApplication.getInstance(), model.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }

            @Override
            public void onFailure(int code, String msg) {
                // Every failure, whatever its code or msg, ends with the same generic
                // network-error Toast, after any loading indicator on the view is dismissed.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(getView() != null){
                            getView().dismissLoading();
                        }
                        Toast.makeText(MyApplication.getInstance(), R.string.alert_net_error, Toast.LENGTH_SHORT).show();

                    }
                });
            }
        }));
    }

    /**
     * 获取角色列表
     * */
    public void getRoleList(String token){
        // Fetches roles through an ApiSubscriber with no loading indicator: onStart only defers to
        // the base class and onCompleted does nothing.
        addIOSubscription(ApiManager.builderRetrofit().create(ApiService.class).getRoleInfomation(token), new ApiSubscriber<>(new ApiCallBack<List<MainRoleBean>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(List<MainRoleBean> response) {
                // The list goes to the view unchanged, with no status check in this callback.
                if(getView() != null){
                    getView().getRoleList(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(getView() != null){
                    // UNKNOWN_CODE shows the network-error resource; other codes show msg.
                    if (code == ApiInstanceSubscriber.UNKNOWN_CODE) {
                        getView().showMessage(R.string.alert_net_error);
                    }else{
                        getView().showMessage(msg);
                    }
                }
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * 获取验证码
     * */
    public void getSMS(String mobile, int isRegister, String globalRoaming){
        // mobile, isRegister and globalRoaming are passed through unchanged, and no token is sent
        // with this request.
        addIOSubscription(ApiManager.builderRetrofit().create(ApiService.class).getSMS(mobile, isRegister, globalRoaming), new ApiInstanceSubscriber<>(new ApiCallBack<GetSmsBean>() {
            @Override
            public void onStart() {
                super.onStart();
                if(getView() != null){
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(GetSmsBean model) {
                if(getView() != null){
                    // Status 0 hands the reply to getSmsView; any other status shows the server's
                    // message and getSmsView is not called.
                    if(model.getStatus() == 0){
                        getView().getSmsView(model);
                    }else{
                        getView().showMessage(model.getMessage());
                    }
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
                // Closes the indicator opened in onStart.
                if(getView() != null){
                    getView().dismissLoading();
                }
            }
        }));
    }



}
