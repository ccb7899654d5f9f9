/*
 * Password-reset screen callbacks: a plain integer result, the reply to an SMS-code request, and
 * the server response to the forgot-password call.
 */
package com.valrovio.fetalHealth.consumer.intefaceview;

import com.valrovio.fetalHealth.consumer.base.BaseView;
import com.valrovio.fetalHealth.consumer.bean.GetSmsBean;
import com.valrovio.fetalHealth.consumer.bean.ResponseBean;

public interface ResetPasswordView extends BaseView {

    void getResult(int result);

    void getSMS(GetSmsBean getSmsBean);

    void doForgetPassword(ResponseBean responseBean);

}
