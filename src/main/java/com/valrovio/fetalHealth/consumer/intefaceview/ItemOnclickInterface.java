/*
 * Click listener for message rows, with separate callbacks for ordinary and doctor messages, each
 * passing the row's messageDataBase.
 */
package com.valrovio.fetalHealth.consumer.intefaceview;

import com.valrovio.fetalHealth.consumer.bean.messageDataBase;

public interface ItemOnclickInterface {

    void onMessageClick(messageDataBase bean);
    void onDoctorMessageClick(messageDataBase bean);
}
