/*
 * Syncs doctor and system messages from the server into the local message table and hands the view
 * every unread one. Before any request, the last stored doctor message and the last stored system
 * message each supply a messageId as the starting point, or 0 when none is stored. The doctor
 * request is handled first and its content saved. Then the system request runs, its content is
 * saved, and the unread rows of both kinds are read back and passed to messageSuccess. One
 * subscriber serves the whole chain, showing loading on start and dismissing it on completion.
 */
package com.valrovio.fetalHealth.consumer.presenter;

import com.valrovio.fetalHealth.consumer.api.ApiCallBack;
import com.valrovio.fetalHealth.consumer.api.ApiInstanceSubscriber;
import com.valrovio.fetalHealth.consumer.api.ApiManager;
import com.valrovio.fetalHealth.consumer.api.ApiService;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.DoctorMessageBean;
import com.valrovio.fetalHealth.consumer.bean.ResponseBean;
import com.valrovio.fetalHealth.consumer.bean.SystemMessageBean;
import com.valrovio.fetalHealth.consumer.bean.messageDataBase;
import com.valrovio.fetalHealth.consumer.intefaceview.MessageView;
import com.valrovio.fetalHealth.consumer.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class MessagePresenter extends BasePresenter<MessageView> {
    /**
     * For example, if three doctor rows are stored for the main role and the last has messageId
     * 42, the request sends 42; with no rows it sends 0. The cursor is the last element of the
     * query result, so it depends on the order that query returns.
     */
    public void findDoctorMessageInfo() {
        int doctorMessageId;
        int sysMessageId;

        List<messageDataBase> doctorMessageBeans =messageDataBase.queryDoctorMessageByUserInfoId(MyApplication.getInstance().getMainRole().getUserInfoId());

        if (doctorMessageBeans.size() > 0) {
            doctorMessageId = doctorMessageBeans.get(doctorMessageBeans.size() - 1).getMessageId();
        } else {
            doctorMessageId = 0;
        }

        List<messageDataBase> sysMessageBeans = messageDataBase.querySysMessageByUserInfoId();

        if (sysMessageBeans.size() > 0) {
            sysMessageId = sysMessageBeans.get(sysMessageBeans.size() - 1).getMessageId();
        } else {
            sysMessageId = 0;
        }

        // Both requests are built before subscribing. The system one is held in a final local so
        // the anonymous function below can return it.
        Observable<ResponseBean<List<DoctorMessageBean>>> doctorObservable = ApiManager.builderRetrofit(Constants.BASE_URL_7080)
                .create(ApiService.class)
                .findUserDoctorMessageInfo(
                        doctorMessageId, MyApplication.getInstance().getMainRole().getUserInfoId()

                );

        // sysMessageId was read before any save, so it reflects the database as it stood when this
        // method was called.
        final Observable<ResponseBean<List<SystemMessageBean>>> systemObservable = ApiManager.builderRetrofit(Constants.BASE_URL_7080)
                .create(ApiService.class)
                .findAllSysMessage(sysMessageId, false);

        // The steps run in argument order: save the doctor response, switch to the system request,
        // turn its response into the unread list, then deliver that list to the subscriber.
        addIOMapSubscription(doctorObservable,
                new Action1<ResponseBean<List<DoctorMessageBean>>>() {
                    @Override
                    public void call(ResponseBean<List<DoctorMessageBean>> listResponseBean) {
                        // An empty content list skips the save and leaves stored doctor messages
                        // untouched.
                        if (listResponseBean.getContent().size() > 0) {
                            messageDataBase.saveDoctorMessageToDb(listResponseBean.getContent());
                        }
                    }
                },
                new Func1<ResponseBean<List<DoctorMessageBean>>, Observable<ResponseBean<List<SystemMessageBean>>>>() {
                    @Override
                    public Observable<ResponseBean<List<SystemMessageBean>>> call(ResponseBean<List<DoctorMessageBean>> listResponseBean) {

                        // The doctor response is not inspected here, so the system request runs
                        // whatever the doctor content was.
                        return systemObservable;
                    }
                },

                new Func1<ResponseBean<List<SystemMessageBean>>, List<messageDataBase>>() {

                    @Override
                    public List<messageDataBase> call(ResponseBean<List<SystemMessageBean>> listResponseBean) {
                        // Saving first means the unread query below already includes system
                        // messages fetched in this call.
                        if (listResponseBean.getContent().size() > 0) {
                            messageDataBase.saveSystemMessageToDb(listResponseBean.getContent());
                        }

                        List<messageDataBase> messageDataBases = new ArrayList();
                        List<messageDataBase> noReadDoctorMessageBeans = messageDataBase.queryNoReadDoctorMessageByUserInfoId(MyApplication.getInstance().getMainRole().getUserInfoId());
                        List<messageDataBase> noReadSysMessageBeans = messageDataBase.queryNoReadSysMessageByUserInfoId();

                        // Unread doctor messages come first in the result, followed by unread
                        // system messages.
                        messageDataBases.addAll(noReadDoctorMessageBeans);
                        messageDataBases.addAll(noReadSysMessageBeans);
                        return messageDataBases;
                    }
                },
                new ApiInstanceSubscriber<List<messageDataBase>>(new ApiCallBack<List<messageDataBase>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(List<messageDataBase> messages) {
                        if (getView() != null) {
                            getView().messageSuccess(messages);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // msg is passed through as is; here UNKNOWN_CODE is not mapped to the
                        // network error string.
                        if (getView() != null) {
                            getView().messageFail(msg);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                    }
                }));

    }
}
