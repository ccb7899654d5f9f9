/*
 * Launch screen that decides where the user goes next. initData picks a base directory, on
 * external storage when it is mounted and under the data directory otherwise, and stores the proto
 * and log paths in Settings. onStart reads the saved main user record, where a non-empty user info
 * id marks a stored login. Once external storage permission is granted, either in the callback or
 * later through permissionSuccess, it creates both directories. It then opens MainActivity when
 * the user is logged in and online, and LoginActivity otherwise. If permission is refused, a
 * dialog offers to open the app's settings page.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.activity.login.LoginActivity;
import com.valrovio.fetalHealth.consumer.base.BaseActivity;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;
import com.valrovio.fetalHealth.consumer.base.MyApplication;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.valrovio.fetalHealth.consumer.utils.GsonTools;
import com.valrovio.fetalHealth.consumer.utils.NetUtil;
import com.valrovio.fetalHealth.consumer.utils.PermissionUtils;
import com.valrovio.fetalHealth.consumer.utils.Settings;

import java.io.File;

public class LoadingActivity extends BaseActivity {

    /**
     * Holds the id passed to toNextPage so that permissionSuccess and the dialog's cancel button,
     * which run later outside that call, can make the same routing choice.
     */
    private String roledId;

    @Override
    public int getRootViewId() {
        return R.layout.activity_loading;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        String path;
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            // For example, with package p the base is the storage root plus "/p", which gives
            // "<root>/p/proto" and "<root>/p/log".
            path = Environment.getExternalStorageDirectory().getPath() + File.separator + getPackageName();
        }else {
            path = Environment.getDataDirectory().getPath() + "/data/" + getPackageName();
        }
        Settings.DATA_FILE_PATH = path+"/proto";
        Settings.COMMON_LOG =path+ "/log";
    }

    @Override
    protected void onStart() {
        super.onStart();
        String data= SPUtils.getMainUserinfo(this);
        // An empty stored record, or one whose user info id is null or empty, counts as not logged
        // in and passes an empty id.
        if (TextUtils.isEmpty(data)){
            toNextPage("");
        }else {
            MainRoleBean mainRoleBean = GsonTools.changeGsonToBean(data, MainRoleBean.class);
            if (mainRoleBean.getUserInfoId()!=null&&!mainRoleBean.getUserInfoId().isEmpty()){
                toNextPage(mainRoleBean.getUserInfoId());
            }else {
                toNextPage("");
            }
        }
    }

    private void toNextPage(String roledId) {
        this.roledId=roledId;
        PermissionUtils.checkAndRequestMorePermissions(mContext, PermissionUtils.PERMISSIONS_EXTERNAL_READ_WRITE, PermissionUtils.REQUEST_EXTERNAL_STORAGE, new PermissionUtils.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {
                File fileLog = new File(Settings.COMMON_LOG);
                // mkdirs also returns false when the directory already exists, so this log line
                // does not by itself mean the directory is missing.
                if(!fileLog.mkdirs()){
                    Log.d("File", "LOG FILE mkdirs fail...");
                }
                File path = new File(Settings.DATA_FILE_PATH);
                if(!path.mkdirs()){
                    Log.d("File", "DATA FILE mkdirs fail...");
                }
                // The main screen needs both a stored id and a network connection; if either is
                // missing, the user goes to login. The authorization header is the stored access
                // token with a "bearer " prefix.
                if (!TextUtils.isEmpty(roledId)&&NetUtil.isNetConnect()){
                    startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                    MyApplication.getInstance().setHeader("bearer "+ SPUtils.getAccessToken(mContext));
                    finish();
                }else {
                    startActivity(new Intent(LoadingActivity.this, LoginActivity.class));
                    finish();
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Repeats the directory creation and routing of the granted callback in toNextPage, using the
     * stored roledId.
     */
    @Override
    protected void permissionSuccess(int requestCode) {
        File fileLog = new File(Settings.COMMON_LOG);
        if(!fileLog.mkdirs()){
            Log.d("File", "LOG FILE mkdirs fail...");
        }
        File path = new File(Settings.DATA_FILE_PATH);
        if(!path.mkdirs()){
            Log.d("File", "LOG FILE mkdirs fail...");
        }
        if (!TextUtils.isEmpty(roledId)&&NetUtil.isNetConnect()){
            startActivity(new Intent(LoadingActivity.this, MainActivity.class));
            MyApplication.getInstance().setHeader("bearer "+ SPUtils.getAccessToken(mContext));
            finish();
        }else {
            startActivity(new Intent(LoadingActivity.this, LoginActivity.class));
            finish();
        }
    }
    @Override
    public void openAppDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("应用需要 " + "相应 " + "权限，请到 “应用管理 -> 权限” 中授予！");
        // Opens this package's system app details page as a new task kept out of history and
        // recents, then closes this screen.
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
                finish();
            }
        });
        // Cancelling skips the settings page and routes exactly as a granted permission would, so
        // the app goes on without the grant. Because of setCancelable(false), one of the two
        // buttons must be pressed to close the dialog.
        builder.setNegativeButton(mContext.getString(R.string.cr_common_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!TextUtils.isEmpty(roledId)&&NetUtil.isNetConnect()){
                    startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                    MyApplication.getInstance().setHeader("bearer "+ SPUtils.getAccessToken(mContext));
                    finish();
                }else {
                    startActivity(new Intent(LoadingActivity.this, LoginActivity.class));
                    finish();
                }
            }
        }).setCancelable(false).show();
    }
}
