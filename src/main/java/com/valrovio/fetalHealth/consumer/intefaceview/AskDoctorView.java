/*
 * Callbacks a screen gets when a doctor question it submitted succeeds or fails.
 */
package com.valrovio.fetalHealth.consumer.intefaceview;

import com.valrovio.fetalHealth.consumer.base.BaseView;

public interface AskDoctorView extends BaseView{

    void onAskDoctorSuccess();
    void onAskDoctorFail(String msg);

}
