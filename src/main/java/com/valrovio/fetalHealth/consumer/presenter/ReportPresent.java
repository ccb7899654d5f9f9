/*
 * Loads the user's reports, and the heart rate files of a report, from the service reached through
 * Constants.BASE_URL_7080. The two findAllReport overloads differ only in whether a date is sent,
 * and they share identical callbacks. Those callbacks show loading at start, hand the list to the
 * view's getReport, show a message on failure, and dismiss loading on completion.
 * getFileByReportCode uses the same loading and failure handling.
 */
package com.valrovio.fetalHealth.consumer.presenter;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.api.ApiCallBack;
import com.valrovio.fetalHealth.consumer.api.ApiInstanceSubscriber;
import com.valrovio.fetalHealth.consumer.api.ApiManager;
import com.valrovio.fetalHealth.consumer.api.ApiService;
import com.valrovio.fetalHealth.consumer.api.ApiSubscriber;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.bean.FetalFile;
import com.valrovio.fetalHealth.consumer.bean.FileListBean;
import com.valrovio.fetalHealth.consumer.bean.ReportBean;
import com.valrovio.fetalHealth.consumer.intefaceview.ReportView;
import com.valrovio.fetalHealth.consumer.utils.Constants;

import java.util.List;

public class ReportPresent extends BasePresenter<ReportView>{

    /**
     * Every report of the user.
     */
    public void findAllReport(String token,String userInfoId){
        // builderRetrofit is given BASE_URL_7080 here, whereas the other presenters call it
        // without a base URL.
        addIOSubscription(

                ApiManager.builderRetrofit(Constants.BASE_URL_7080)
                        .create(ApiService.class)
                        .findAllReport(token,userInfoId)
                ,
                new ApiSubscriber<List<ReportBean>>(new ApiCallBack<List<ReportBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if(getView()!=null){
                            getView().showLoading();
                        }

                    }

                    @Override
                    public void onSuccess(List<ReportBean> list) {
                        // The list goes to the view as received, with no filtering or sorting
                        // here.
                        if(getView()!=null){
                            getView().getReport(list);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if(getView()!=null){
                            // UNKNOWN_CODE shows the generic network error string; any other code
                            // shows msg from the server.
                            if(code == ApiInstanceSubscriber.UNKNOWN_CODE){
                                getView().showMessage(R.string.alert_net_error);
                            }else{
                                getView().showMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if(getView()!=null){
                            getView().dismissLoading();
                        }
                    }
                })
        );
    }

    /**
     * The user's reports of one month, date as "yyyy-MM"; an empty date gives every report.
     */
    public void findAllReport(String token,String userInfoId,String date){
        // token and userInfoId are sent as in the two-argument form, with date added as a third
        // argument.
        addIOSubscription(

                ApiManager.builderRetrofit(Constants.BASE_URL_7080)
                        .create(ApiService.class)
                        .findAllReport(token,userInfoId,date)
                ,
                new ApiSubscriber<List<ReportBean>>(new ApiCallBack<List<ReportBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if(getView()!=null){
                            getView().showLoading();
                        }

                    }

                    @Override
                    public void onSuccess(List<ReportBean> list) {
                        if(getView()!=null){
                            // Both overloads deliver through getReport, so the view cannot tell
                            // which one produced a given list.
                            getView().getReport(list);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if(getView()!=null){
                            // Failure handling is identical in all three methods, so a change to
                            // it belongs in each.
                            if(code == ApiInstanceSubscriber.UNKNOWN_CODE){
                                getView().showMessage(R.string.alert_net_error);
                            }else{
                                getView().showMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if(getView()!=null){
                            getView().dismissLoading();
                        }
                    }
                })
        );
    }

    /**
     * Always asks for the heart rate files (FILE_TYPE_HEARTRATE).
     */
    public void getFileByReportCode(String token,String reportCode){
        // Uses the same base URL and token parameter as the report queries.
        addIOSubscription(

                ApiManager.builderRetrofit(Constants.BASE_URL_7080)
                        .create(ApiService.class)
                        .getFileByReportCode(token,reportCode,FetalFile.FILE_TYPE_HEARTRATE)
                ,
                new ApiSubscriber<List<FileListBean>>(new ApiCallBack<List<FileListBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Loading is still shown here and dismissed in onCompleted, even though a
                        // successful result changes nothing in the view.
                        if(getView()!=null){
                            getView().showLoading();
                        }

                    }

                    @Override
                    public void onSuccess(List<FileListBean> fileListBeen) {
                        // The file list is not passed on to the view.
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if(getView()!=null){
                            if(code == ApiInstanceSubscriber.UNKNOWN_CODE){
                                getView().showMessage(R.string.alert_net_error);
                            }else{
                                getView().showMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // As in the report queries, loading is dismissed only in this callback.
                        if(getView()!=null){
                            getView().dismissLoading();
                        }
                    }
                })
        );
    }

}
