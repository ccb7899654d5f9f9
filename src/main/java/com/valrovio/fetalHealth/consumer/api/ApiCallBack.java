package com.valrovio.fetalHealth.consumer.api;

/**
 * Callback for one API request: onStart, then onFailure or onSuccess, then onCompleted; only
 * onFailure and single-argument onSuccess must be implemented.
 */
public abstract class ApiCallBack<T> {
    /**
     * 开始
     */
    public void onStart() {

    }
    /**
     * 失败
     * @param errorcode
     * @param message
     */
    public abstract void onFailure(int errorcode, String message);
    /**
     * 成功
     * @param data
     */
    public abstract void onSuccess(T data);
    /**
     * 可附带其他非Data数据
     * @param data
     * @param flag
     */
    public void onSuccess(T data, int flag) {

    }
    /**
     * 结束
     */
    public void onCompleted( ){

    }

}
