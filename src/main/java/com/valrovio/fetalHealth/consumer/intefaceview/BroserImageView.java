/*
 * Screen contract that receives the server's reply to an image upload, through uploadImg, with the
 * parsed result.
 */
package com.valrovio.fetalHealth.consumer.intefaceview;

import com.valrovio.fetalHealth.consumer.base.BaseView;
import com.valrovio.fetalHealth.consumer.bean.ImageUploadBean;

public interface BroserImageView extends BaseView{


    void uploadImg(ImageUploadBean imageUploadBean);


}
