/*
 * View fed a list of messageDataBase entries on success, or an error text when the message fetch
 * fails.
 */
package com.valrovio.fetalHealth.consumer.intefaceview;

import com.valrovio.fetalHealth.consumer.base.BaseView;
import com.valrovio.fetalHealth.consumer.bean.messageDataBase;

import java.util.List;

public interface MessageView extends BaseView{

    void messageSuccess(List<messageDataBase> messages);
    void messageFail(String msg);
}
