/*
 * Registration screen callbacks: the submit result as a RegisterBean, a login result in the same
 * LoginSuccessBean form LoginView uses, and the reply to an SMS-code request.
 */
package com.valrovio.fetalHealth.consumer.intefaceview;

import com.valrovio.fetalHealth.consumer.base.BaseView;
import com.valrovio.fetalHealth.consumer.bean.GetSmsBean;
import com.valrovio.fetalHealth.consumer.bean.LoginSuccessBean;
import com.valrovio.fetalHealth.consumer.bean.RegisterBean;

public interface RegisterView extends BaseView{

   void onSubmit(RegisterBean registerBean);

    void loginCode(LoginSuccessBean successBean);

    void getSmsView(GetSmsBean getSmsBean);

}
