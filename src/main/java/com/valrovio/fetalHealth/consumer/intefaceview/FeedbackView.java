/*
 * View told, with no data, that a feedback submission was saved.
 */
package com.valrovio.fetalHealth.consumer.intefaceview;

import com.valrovio.fetalHealth.consumer.base.BaseView;

/**
 * 反馈
 * */
public interface FeedbackView extends BaseView{

    void saveFeedback();

}
