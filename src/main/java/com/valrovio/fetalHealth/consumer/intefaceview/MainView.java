/*
 * View that receives a TokenBean when a token fetch succeeds, or a bare failure notice otherwise.
 */
package com.valrovio.fetalHealth.consumer.intefaceview;

import com.valrovio.fetalHealth.consumer.base.BaseView;
import com.valrovio.fetalHealth.consumer.bean.TokenBean;

public interface MainView extends BaseView{

    void getToken(TokenBean tokenBean);
    void getTokenFailed();
}
