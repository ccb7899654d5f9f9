/*
 * Uploads one image file with a token and reports the outcome to a BroserImageView. The file's
 * extension becomes the image MIME subtype of the request body; while the request runs a loading
 * indicator is shown, a status-0 reply is passed to uploadImg, and other replies or failures
 * become a message on the view.
 */
package com.valrovio.fetalHealth.consumer.presenter;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.api.ApiCallBack;
import com.valrovio.fetalHealth.consumer.api.ApiInstanceSubscriber;
import com.valrovio.fetalHealth.consumer.api.ApiManager;
import com.valrovio.fetalHealth.consumer.api.ApiService;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.bean.ImageUploadBean;
import com.valrovio.fetalHealth.consumer.intefaceview.BroserImageView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BroserImagePresent extends BasePresenter<BroserImageView> {



    public void uploadImg(String token, File file){
        // split takes a regular expression, so the dot is escaped; the last piece is the
        // extension, e.g. "/sdcard/pic.png" splits to ["/sdcard/pic", "png"].
        String[] strArr = file.getPath().split("\\.");
        // With that example the body's media type is image/png and its content is the whole file.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/" + strArr[strArr.length - 1]), file);

        addIOSubscription(ApiManager.builderRetrofit().create(ApiService.class).uploadImg(token, requestFile), new ApiInstanceSubscriber<>(new ApiCallBack<ImageUploadBean>() {
            @Override
            public void onStart() {
                super.onStart();
                if(getView() != null){
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(ImageUploadBean model) {
                if(getView() != null){
                    // Only status 0 hands the bean to the view; any other status shows the
                    // server's message instead.
                    if(model.getStatus() == 0){
                        getView().uploadImg(model);
                    }else{
                        getView().showMessage(model.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(getView() != null){
                    // UNKNOWN_CODE is shown as the localized network-error resource; every other
                    // code shows msg as received.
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
