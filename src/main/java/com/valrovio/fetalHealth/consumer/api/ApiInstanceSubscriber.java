/*
 * Passes each raw emitted item straight to an ApiCallBack's onSuccess without unwrapping, so it
 * suits responses not wrapped in ResponseBean. Start is forwarded. Errors become onFailure with a
 * code and message. The callback's onCompleted then runs on both the success and error paths.
 */
package com.valrovio.fetalHealth.consumer.api;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.utils.NetUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * APP服务接口回调
 * 用于请求瞬时数据及文件返回对象使用。
 * @param <T>
 */
public class ApiInstanceSubscriber<T> extends Subscriber<T> {
    /**
     * Unused.
     */
    private final static String TAG = ApiInstanceSubscriber.class.getSimpleName()+"---";
    /**
     * Used only when NetUtil.isNetConnect() returns false; every other error is reported as
     * ERROR_CODE, -2.
     */
    public static int UNKNOWN_CODE = -1;                // 未知错误
    public static int ERROR_CODE = -2;                  // 默认错误
    private ApiCallBack apiCallback;

    public ApiInstanceSubscriber(ApiCallBack apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void onStart() {
        super.onStart();
        apiCallback.onStart();
    }

    @Override
    public void onCompleted() {
        apiCallback.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        // 当前网络不可用或无连接
        e.printStackTrace();
        // Timeouts and refused connections get localized string resources; any other throwable
        // passes its own getMessage(), which can be null.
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

        // RxJava never calls onCompleted after onError, so it is forwarded here to let the
        // callback finish either way.
        apiCallback.onCompleted();
    }

    @Override
    public void onNext(T content) {
        apiCallback.onSuccess(content);
    }
}
