/*
 * Submits user feedback and tells a FeedbackView when it was saved. The token, user id, origin,
 * type and detail go out as one request through the default Retrofit instance; a loading indicator
 * spans the request, success carries no data to the view, and failures are shown as messages.
 */
package com.valrovio.fetalHealth.consumer.presenter;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.api.ApiCallBack;
import com.valrovio.fetalHealth.consumer.api.ApiInstanceSubscriber;
import com.valrovio.fetalHealth.consumer.api.ApiManager;
import com.valrovio.fetalHealth.consumer.api.ApiService;
import com.valrovio.fetalHealth.consumer.api.ApiSubscriber;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.intefaceview.FeedbackView;

public class FeedBackPresent extends BasePresenter<FeedbackView> {






    /**
     * 提交反馈
     * */
    public void saveFeedback(String token, String userInfoId, int feedbackFrom, int feedbackType, String feedbackDetail){
        // The reply is typed as Object because nothing from its body is used; reaching onSuccess
        // is itself the success signal, with no status check.
        addIOSubscription(ApiManager.builderRetrofit().create(ApiService.class).saveFeedback(token, userInfoId, feedbackFrom, feedbackType, feedbackDetail), new ApiSubscriber<>(new ApiCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                if(getView() != null){
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(Object model) {
                if(getView() != null){
                    getView().saveFeedback();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(getView() != null){
                    // UNKNOWN_CODE maps to the localized network-error resource; any other code
                    // shows the failure text unchanged.
                    if (code == ApiInstanceSubscriber.UNKNOWN_CODE) {
                        getView().showMessage(R.string.alert_net_error);
                    }else{
                        getView().showMessage(msg);
                    }
                }
            }

            @Override
            public void onCompleted() {
                // Hides the indicator shown in onStart.
                if(getView() != null){
                    getView().dismissLoading();
                }
            }
        }));
    }




}
