/*
 * Callbacks LoginPresent uses to hand the screen a role list, a login result from either password
 * or SMS-code login once its status is 0, and the reply to a code request.
 */
package com.valrovio.fetalHealth.consumer.intefaceview;

import com.valrovio.fetalHealth.consumer.base.BaseView;
import com.valrovio.fetalHealth.consumer.bean.GetSmsBean;
import com.valrovio.fetalHealth.consumer.bean.LoginSuccessBean;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;

import java.util.List;

/**
 * 登录接口
 * */
public interface LoginView extends BaseView{

    void getRoleList(List<MainRoleBean> mainRoleBeans);

    void loginCode(LoginSuccessBean successBean);

    void getSmsView(GetSmsBean getSmsBean);

}
