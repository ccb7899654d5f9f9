/*
 * Single callback through which measurement messages reach a listener.
 */
package com.valrovio.fetalHealth.consumer.Controller;

import android.os.Message;

public interface IMeasureListener {
    void onMessage(Message msg);
}
