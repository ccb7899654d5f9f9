package com.valrovio.fetalHealth.consumer.presenter;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.api.ApiCallBack;
import com.valrovio.fetalHealth.consumer.api.ApiManager;
import com.valrovio.fetalHealth.consumer.api.ApiService;
import com.valrovio.fetalHealth.consumer.api.ApiSubscriber;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.bean.FirmwareUpdateInfoBean;
import com.valrovio.fetalHealth.consumer.intefaceview.FirmwareUpdateView;

/**
 * Presenter for the firmware check of the bound device.
 */
public class UpgradePresent extends BasePresenter<FirmwareUpdateView> {

    /**
     * 查询最新固件
     * Sends the device's firmware version; the answer goes to getFirmwareLastInfo. No loading
     * indicator is shown, so the check runs quietly while the screen opens.
     */
    public void getLatestVersion(String header, String version) {
        addIOSubscription(ApiManager.builderRetrofit().create(ApiService.class).getFirmwareLatestVersion(header, version), new ApiSubscriber<>(new ApiCallBack<FirmwareUpdateInfoBean>() {
            @Override
            public void onSuccess(FirmwareUpdateInfoBean response) {
                if (getView() != null) {
                    getView().getFirmwareLastInfo(response);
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
        }));
    }
}
