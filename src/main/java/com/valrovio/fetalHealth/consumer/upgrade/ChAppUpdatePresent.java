/*
 * Asks the server for the latest app version and forwards the outcome to the attached
 * ChAppUpdateView. The request runs through addIOSubscription, and each callback first checks
 * getView(), so a detached view is skipped.
 */
package com.valrovio.fetalHealth.consumer.upgrade;

import com.valrovio.fetalHealth.consumer.api.ApiCallBack;
import com.valrovio.fetalHealth.consumer.api.ApiInstanceSubscriber;
import com.valrovio.fetalHealth.consumer.api.ApiManager;
import com.valrovio.fetalHealth.consumer.api.ApiService;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.bean.AppUpdateInfoBean;
import com.valrovio.fetalHealth.consumer.utils.Constants;

public class ChAppUpdatePresent extends BasePresenter<ChAppUpdateView>{

    public void getLatestVersion(String bundleId, String platform, String appVersion){
        addIOSubscription(
                ApiManager.buildSingleRetrofit(Constants.BASE_URL_ONLINE).create(ApiService.class)
                        .getAppLatestVersion(bundleId,platform, appVersion),
                new ApiInstanceSubscriber<AppUpdateInfoBean>(new ApiCallBack<AppUpdateInfoBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(AppUpdateInfoBean response) {
                        if(getView() != null)
                            getView().onUpdateInfo(response);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // Failure only shows the message; the loading indicator is hidden in
                        // onCompleted, not here.
                        if (getView() != null) {
                            getView().showMessage(msg);
                        }

                    }

                    @Override
                    public void onCompleted() {
                        if (getView() != null) {
                            getView().dismissLoading();
                            // getResult(1) is sent after the loading indicator is hidden, telling
                            // the view the request has finished.
                            getView().getResult(1);
                        }
                    }
                })
        );
    }


}
