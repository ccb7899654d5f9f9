package com.valrovio.fetalHealth.consumer.base;

/**
 * Presenter 的接口，T 是 使用这个 Presenter 的 MvpView（v）
 */
public interface IPresenter<T extends MvpView> {

    void attachView(T view);

    void detachView();

}
