/*
 * Shows an optional app-update dialog that the user may close with the cancel button, the back key
 * or an outside touch. Confirming checks storage permission, hides cancel and starts a
 * ChAppUpdateDownloader. Its progress and failure callbacks are posted to the main thread and
 * applied only while the dialog is still showing. At 100 the confirm button becomes an install
 * trigger; on failure it is tappable again with cancel restored, so the user can retry or leave.
 */
package com.valrovio.fetalHealth.consumer.upgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseDialog;
import com.valrovio.fetalHealth.consumer.bean.AppUpdateInfoBean;
import com.valrovio.fetalHealth.consumer.utils.CrUI;
import com.valrovio.fetalHealth.consumer.utils.PermissionUtils;

public class ChAppUpdateDialog extends BaseDialog{

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvCancel;
    private TextView mTvOk;

    private Handler mHandler;
    private AppUpdateInfoBean.AppUpdateInfoContent mBean;

    public ChAppUpdateDialog(Context context, AppUpdateInfoBean.AppUpdateInfoContent bean) {
        super(context, R.style.dim_dialog);
        // The handler is tied to the main looper, because the downloader calls back from its own
        // thread and views may only be changed on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        mBean = bean;
        // Unlike the forced variant, an outside touch or the back key closes this dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // Views that are still null are skipped, so title and notes are set only if they were
        // already found.
        refresh();
    }

    @Override
    protected void findViews() {
        mTvTitle = (TextView) findViewById(R.id.tv_appupdate_title);
        mTvContent = (TextView) findViewById(R.id.tv_appupdate_content);
        mTvOk = (TextView) findViewById(R.id.tv_appupdate_ok);
        mTvCancel = (TextView) findViewById(R.id.tv_appupdate_cancel);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing does not stop a download already started. Its later callbacks are
                // dropped by the isShowing checks, but on completion the downloader still launches
                // the installer itself.
                ChAppUpdateDialog.this.dismiss();
            }
        });

        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.checkAndRequestMorePermissions(
                        mContext,
                        PermissionUtils.PERMISSIONS_EXTERNAL_READ_WRITE,
                        1,
                        new PermissionUtils.PermissionRequestSuccessCallBack() {
                            @Override
                            public void onHasPermission() {

                                // The button is disabled so repeated taps cannot start parallel
                                // downloads while this one runs.
                                mTvOk.setClickable(false);
                                String text = getContext().getString(R.string.chero_upgrade_download_progress, 0);
                                mTvOk.setText(text);
                                //go to url
                                goUrl(mBean.getDownloadUrl());
                                // Cancel is hidden only after the download has been started;
                                // onFailed makes it visible again.
                                mTvCancel.setVisibility(View.INVISIBLE);
                            }
                        }
                );

            }
        });
    }


    private void refresh(){
        if(mBean != null){
            if(mTvTitle != null){
                String title = getContext().getString(R.string.chero_upgrade_title, mBean.getVersion());
                mTvTitle.setText(title);
            }

            if(mTvContent != null)
                mTvContent.setText(mBean.getUpdateInfo());
        }
    }

    @Override
    protected void setWindowParam() {
        int width = CrUI.getDensityDimen(295);
        int height = CrUI.getDensityDimen(362);
        Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1;
        params.width = width;
        params.height = height;
        params.gravity = Gravity.NO_GRAVITY;
        window.setAttributes(params);
    }


    private void goUrl(String url){
        final ChAppUpdateDownloader downloader = new ChAppUpdateDownloader();
        downloader.setListener(new ChAppUpdateDownloader.IDownloaderProgress() {
            @Override
            public void onProgress(final int progress) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Progress for a dialog that is no longer showing is ignored.
                        if(isShowing() && mTvOk != null){

                            if(progress < 100){
                                String text = getContext().getString(R.string.chero_upgrade_download_progress, progress);
                                mTvOk.setText(text);
                            }else{
                                mTvOk.setText(R.string.chero_upgrade_download_ok);
                                mTvOk.setClickable(true);
                                // This replaces the download listener, so later taps reopen the
                                // installer with the file the downloader kept instead of
                                // downloading again.
                                mTvOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(downloader != null){
                                            downloader.installApk(getContext());
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(isShowing() && mTvOk != null){
                            mTvOk.setText(R.string.alert_net_error);
                            mTvOk.setClickable(true);
                            // Restoring cancel lets the user leave after a failure. The confirm
                            // listener is still the download one, so tapping it retries.
                            mTvCancel.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
        downloader.download(url, getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_appupdate;
    }
}
