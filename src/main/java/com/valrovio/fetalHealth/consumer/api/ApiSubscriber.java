/*
 * Unwraps ResponseBean replies for an ApiCallBack: status 0 sends the content to onSuccess, and
 * any other status goes to onFailure with the server's message. Transport errors map to codes as
 * in ApiInstanceSubscriber. The callback's onCompleted follows both completion and errors.
 */
package com.valrovio.fetalHealth.consumer.api;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.ResponseBean;
import com.valrovio.fetalHealth.consumer.utils.NetUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

public class ApiSubscriber<T> extends Subscriber<ResponseBean<T>> {
    /**
     * Private here, unlike in ApiInstanceSubscriber, so only UNKNOWN_CODE is visible to callers of
     * this class.
     */
    private static int ERROR_CODE = -2;                  // 默认错误
    public static int UNKNOWN_CODE = -1;                // 未知错误
    private ApiCallBack apiCallback;

    public ApiSubscriber(ApiCallBack apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void onStart() {
        super.onStart();
        apiCallback.onStart();
    }

    @Override
    public void onNext(ResponseBean<T> baseEntity) {
        // Zero is the only success status; a reply with status 3 calls onFailure(3, message), so
        // server codes share the int range with -1 and -2.
        if (baseEntity.getStatus() == 0) {
            apiCallback.onSuccess(baseEntity.getContent());
        } else {
            apiCallback.onFailure(baseEntity.getStatus(), baseEntity.getMessage());
        }
    }

    @Override
    public void onCompleted() {
        apiCallback.onCompleted();
    }

    @Override
    public void onError(Throwable e) {

        // 当前网络不可用或无连接
        if(NetUtil.isNetConnect()) {
            // 网络连接超时
            if (e instanceof SocketTimeoutException) {
                String errorMessage = MyApplication.getInstance().getString(R.string.common_error_timeout);
                apiCallback.onFailure(ERROR_CODE, errorMessage);
            }
            // 无法连接服务器
            else if (e instanceof ConnectException) {
                String errorMessage = MyApplication.getInstance().getString(R.string.common_error_network);
                apiCallback.onFailure(ERROR_CODE,errorMessage);
            }

            // 其他错误直接返回
            else {
                apiCallback.onFailure(ERROR_CODE,e.getMessage());
            }

        }
        else {
            apiCallback.onFailure(UNKNOWN_CODE,e.getMessage());
        }

        apiCallback.onCompleted();
    }
}
