/*
 * Fetches the latest report for a user and passes it to a LastReportView. The call uses the
 * BASE_URL_7080 address rather than the default instance; a loading indicator covers the request,
 * the report goes to the view without a status check, and failures become a message, with
 * UNKNOWN_CODE shown as the network-error resource.
 */
package com.valrovio.fetalHealth.consumer.presenter;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.api.ApiCallBack;
import com.valrovio.fetalHealth.consumer.api.ApiInstanceSubscriber;
import com.valrovio.fetalHealth.consumer.api.ApiManager;
import com.valrovio.fetalHealth.consumer.api.ApiService;
import com.valrovio.fetalHealth.consumer.api.ApiSubscriber;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.bean.ReportBean;
import com.valrovio.fetalHealth.consumer.intefaceview.LastReportView;
import com.valrovio.fetalHealth.consumer.utils.Constants;

public class LastReportPresent extends BasePresenter<LastReportView> {




    /**
     * 获取最新报告
     * */
    public void findLatestEmbryoReport(String token, String userInfoId){
        // token and userInfoId are forwarded in that order to findLatestEmbryoReport.
        addIOSubscription(ApiManager.builderRetrofit(Constants.BASE_URL_7080).create(ApiService.class).findLatestEmbryoReport(token, userInfoId), new ApiSubscriber<>(new ApiCallBack<ReportBean>() {
            @Override
            public void onStart() {
                super.onStart();
                if(getView() != null){
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(ReportBean response) {
                if(getView() != null){
                    // The report arrives as one ReportBean, not a list, and the view gets it as
                    // is.
                    getView().getLastReport(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(getView() != null){
                    // UNKNOWN_CODE becomes the localized network-error text; other codes show msg.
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
}
