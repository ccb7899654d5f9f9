/*
 * View contract that adds a loading indicator and short messages to MvpView.
 */
package com.valrovio.fetalHealth.consumer.base;

/**
 * 带加载框和消息提示的 View 接口
 */
public interface BaseView extends MvpView{

    void showLoading();

    void dismissLoading();

    void showMessage(int message);

    void showMessage(CharSequence message);

}
