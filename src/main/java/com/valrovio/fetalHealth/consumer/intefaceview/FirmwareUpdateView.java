/*
 * View that receives the latest firmware information as a FirmwareUpdateInfoBean from its
 * presenter's query.
 */
package com.valrovio.fetalHealth.consumer.intefaceview;

import com.valrovio.fetalHealth.consumer.base.BaseView;
import com.valrovio.fetalHealth.consumer.bean.FirmwareUpdateInfoBean;

public interface FirmwareUpdateView extends BaseView{

    void getFirmwareLastInfo(FirmwareUpdateInfoBean updateInfoBean);

}
