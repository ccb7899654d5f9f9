/*
 * Callbacks a screen implements to receive the latest-version response and a completion signal
 * from ChAppUpdatePresent.
 */
package com.valrovio.fetalHealth.consumer.upgrade;

import com.valrovio.fetalHealth.consumer.base.BaseView;
import com.valrovio.fetalHealth.consumer.bean.AppUpdateInfoBean;

public interface ChAppUpdateView extends BaseView {
    void onUpdateInfo(AppUpdateInfoBean response);

    /**
     * 请求回调
     */
    void getResult(int type);
}
