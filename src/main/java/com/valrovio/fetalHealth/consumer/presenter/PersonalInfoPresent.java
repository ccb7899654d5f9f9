/*
 * Updates the user's main role on the server in three forms: a full update, a full update with the
 * expected date, and the expected date alone. Each overload sends its request to the url argument
 * through the default Retrofit instance and wires the same ApiSubscriber callback. That callback
 * shows loading on start, passes the returned MainRoleBean to the view's modifyRole, shows a
 * message on failure, and dismisses loading on completion. A change to that handling has to be
 * made in all three overloads to keep them consistent.
 */
package com.valrovio.fetalHealth.consumer.presenter;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.api.ApiCallBack;
import com.valrovio.fetalHealth.consumer.api.ApiManager;
import com.valrovio.fetalHealth.consumer.api.ApiService;
import com.valrovio.fetalHealth.consumer.api.ApiSubscriber;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;
import com.valrovio.fetalHealth.consumer.intefaceview.PersonInfoView;

public class PersonalInfoPresent extends BasePresenter<PersonInfoView> {

    /**
     * Full update without the expected date; sends nickname, avatar, birth, height and weight in
     * one call.
     */
    public void modifyRole(String url, String token, String nickname, String avatar, Long birth,
                           String height, String weight) {

        // url goes to the service method, not to builderRetrofit, which is called with no
        // arguments here.
        addIOSubscription(
                ApiManager.builderRetrofit()
                        .create(ApiService.class)
                        .modifyRole(url, token, nickname, avatar, birth , height, weight),
                new ApiSubscriber<MainRoleBean>(new ApiCallBack<MainRoleBean>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The null check on getView() skips UI work when no view is attached; the
                        // same guard comes before every view call in this class.
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(MainRoleBean bean) {
                        if (getView() != null) {
                            // All three overloads report success through this one view method, so
                            // the view cannot tell which form of update produced the bean.
                            getView().modifyRole(bean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (getView() != null) {
                            // A failure carrying ApiSubscriber.UNKNOWN_CODE shows the generic
                            // network error string resource; any other code shows msg from the
                            // server.
                            if (code == ApiSubscriber.UNKNOWN_CODE) {
                                getView().showMessage(R.string.alert_net_error);
                            } else {
                                getView().showMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The loading indicator is dismissed only in this callback, not in
                        // onFailure.
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                    }
                })

        );

    }

    /**
     * Same as the seven-argument form plus expectedDate; it must stay in step with that overload's
     * handling.
     */
    public void modifyRole(String url, String token, String nickname, String avatar, Long birth,
                           String height, String weight, String expectedDate) {

        // This overload differs from the one above only by passing expectedDate as an extra
        // argument to the service call.
        addIOSubscription(
                ApiManager.builderRetrofit()
                        .create(ApiService.class)
                        .modifyRole(url, token, nickname, avatar, birth , height, weight,expectedDate),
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
                            // As in the seven-argument form, the view receives the returned bean
                            // through modifyRole.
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
     * Sends only the expected date of the role at url.
     */
    public void modifyRole(String url, String token, String expectedDate) {
        // Only url, token and expectedDate are sent; nickname, avatar, birth, height and weight
        // are not part of this service call.
        addIOSubscription(
                ApiManager.builderRetrofit()
                        .create(ApiService.class)
                        .modifyRole(url, token, expectedDate),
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
                            // Failure handling is the same as in the other two overloads.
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
