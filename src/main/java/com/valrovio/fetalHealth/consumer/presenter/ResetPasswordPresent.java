package com.valrovio.fetalHealth.consumer.presenter;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.api.ApiCallBack;
import com.valrovio.fetalHealth.consumer.api.ApiInstanceSubscriber;
import com.valrovio.fetalHealth.consumer.api.ApiManager;
import com.valrovio.fetalHealth.consumer.api.ApiService;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.bean.GetSmsBean;
import com.valrovio.fetalHealth.consumer.bean.ResponseBean;
import com.valrovio.fetalHealth.consumer.intefaceview.ResetPasswordView;

/**
 * Presenter for the forgotten-password screen: SMS code, then the new password.
 */
public class ResetPasswordPresent extends BasePresenter<ResetPasswordView> {

    /**
     * 获取验证码
     * The type is sent as isRegister; globalRoaming is the country calling code, e.g. "86".
     */
    public void getSMS(String phone, int type, String globalRoaming) {
        addIOSubscription(ApiManager.builderRetrofit().create(ApiService.class).getSMS(phone, type, globalRoaming), new ApiInstanceSubscriber<>(new ApiCallBack<GetSmsBean>() {
            @Override
            public void onStart() {
                super.onStart();
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(GetSmsBean model) {
                if (getView() != null) {
                    if (model.getStatus() == 0) {
                        getView().getSMS(model);
                    } else {
                        getView().showMessage(model.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    if (code == ApiInstanceSubscriber.UNKNOWN_CODE) {
                        getView().showMessage(R.string.alert_net_error);
                    } else {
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
        }));
    }

    /**
     * 重置密码
     * The password is already MD5-encrypted by the caller; the SMS code authorizes the reset.
     * globalRoaming is the country calling code of the mobile, as for getSMS.
     */
    public void doForgetPassword(String smsCode, String password, String mobile, String globalRoaming) {
        addIOSubscription(ApiManager.builderRetrofit().create(ApiService.class).resetPassword(smsCode, password, mobile, globalRoaming), new ApiInstanceSubscriber<>(new ApiCallBack<ResponseBean>() {
            @Override
            public void onStart() {
                super.onStart();
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(ResponseBean model) {
                if (getView() != null) {
                    if (model.getStatus() == 0) {
                        getView().doForgetPassword(model);
                    } else {
                        getView().showMessage(model.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    if (code == ApiInstanceSubscriber.UNKNOWN_CODE) {
                        getView().showMessage(R.string.alert_net_error);
                    } else {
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
        }));
    }
}
