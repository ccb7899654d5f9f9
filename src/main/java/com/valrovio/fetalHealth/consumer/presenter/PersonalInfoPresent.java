package com.valrovio.fetalHealth.consumer.presenter;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.api.ApiCallBack;
import com.valrovio.fetalHealth.consumer.api.ApiManager;
import com.valrovio.fetalHealth.consumer.api.ApiService;
import com.valrovio.fetalHealth.consumer.api.ApiSubscriber;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;
import com.valrovio.fetalHealth.consumer.intefaceview.PersonInfoView;

/**
 * Presenter for editing the main role's profile; all three overloads share the same view
 * callbacks.
 */
public class PersonalInfoPresent extends BasePresenter<PersonInfoView> {

    /**
     * Full update without a remark; sends image path, name, sex, birthday, id, phone and mail in
     * one call.
     */
    public void modifyRole(String imagePath, String userName, String sex, String birthDay, Long userInfoId,
                           String tel, String mail) {

        addIOSubscription(
                ApiManager.builderRetrofit()
                        .create(ApiService.class)
                        .modifyRole(imagePath, userName, sex, birthDay, userInfoId , tel, mail),
                new ApiSubscriber<MainRoleBean>(new ApiCallBack<MainRoleBean>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(MainRoleBean bean) {
                        if (getView() != null) {
                            getView().modifyRole(bean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (getView() != null) {
                            // UNKNOWN_CODE gets the generic network error text; any other code
                            // shows the server's message.
                            if (code == ApiSubscriber.UNKNOWN_CODE) {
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
                })

        );

    }

    /**
     * Same as the seven-argument form plus my_remark; it must stay in step with that overload's
     * handling.
     */
    public void modifyRole(String imagePath, String userName, String sex, String birthDay, Long userInfoId,
                           String tel, String mail, String my_remark) {

        addIOSubscription(
                ApiManager.builderRetrofit()
                        .create(ApiService.class)
                        .modifyRole(imagePath, userName, sex, birthDay, userInfoId , tel, mail,my_remark),
                new ApiSubscriber<MainRoleBean>(new ApiCallBack<MainRoleBean>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(MainRoleBean bean) {
                        if (getView() != null) {
                            getView().modifyRole(bean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (getView() != null) {
                            if (code == ApiSubscriber.UNKNOWN_CODE) {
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
                })

        );

    }

    /**
     * Sends only name, sex and birthday; no user id is passed, so the target record is decided by
     * the request itself.
     */
    public void modifyRole(String userName, String sex, String birthDay) {
        addIOSubscription(
                ApiManager.builderRetrofit()
                        .create(ApiService.class)
                        .modifyRole(userName, sex, birthDay),
                new ApiSubscriber<MainRoleBean>(new ApiCallBack<MainRoleBean>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(MainRoleBean bean) {
                        if (getView() != null) {
                            getView().modifyRole(bean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (getView() != null) {
                            if (code == ApiSubscriber.UNKNOWN_CODE) {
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
                })

        );
    }
}
