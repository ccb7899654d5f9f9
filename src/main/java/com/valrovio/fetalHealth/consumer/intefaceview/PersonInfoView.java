/*
 * View that receives the MainRoleBean returned after a role is modified.
 */
package com.valrovio.fetalHealth.consumer.intefaceview;

import com.valrovio.fetalHealth.consumer.base.BaseView;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;

public interface PersonInfoView extends BaseView{

    void modifyRole(MainRoleBean resultBean);

}
