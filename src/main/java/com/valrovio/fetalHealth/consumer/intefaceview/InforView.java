/*
 * View that receives a list of InforBean items, as fetched by InforPresent.
 */
package com.valrovio.fetalHealth.consumer.intefaceview;

import com.valrovio.fetalHealth.consumer.base.BaseView;
import com.valrovio.fetalHealth.consumer.bean.InforBean;

import java.util.List;

public interface InforView extends BaseView{

    void getInformation(List<InforBean> inforBeans);

}
