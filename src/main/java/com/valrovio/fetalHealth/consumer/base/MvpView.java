package com.valrovio.fetalHealth.consumer.base;

/**
 * 所有 View 的基接口
 */
public interface MvpView {

}
