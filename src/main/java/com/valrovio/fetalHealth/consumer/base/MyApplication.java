/*
 * Application object that the rest of the code reaches through getInstance: onCreate stores
 * itself, creates the activity list and starts the two databases and crash reporting. Activities
 * add and remove themselves from the list, which lets removeAllActivity and
 * removeAllActivityWithOutLogin finish them in bulk. It also caches the main role, backed by JSON
 * in shared preferences, and finish() tears the app down and then kills the process.
 */
package com.valrovio.fetalHealth.consumer.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.app.Application;
import com.melnovio.cherosdk.ChSdkManager;
import com.valrovio.fetalHealth.consumer.Controller.ChMeasureController;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;
import com.valrovio.fetalHealth.consumer.database.RoomDataBaseManager;
import com.valrovio.fetalHealth.consumer.service.CrKeepAliveService;
import com.valrovio.fetalHealth.consumer.sharedprefer.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    private  MainRoleBean mainRole = new MainRoleBean();
    private static MyApplication mApplication;
    /**
     * Created in onCreate; add and remove ignore calls made while it is still null.
     */
    public static List<Activity> mActivityList;
    private String mHeader;



    @Override
    public void onCreate() {
        super.onCreate();

        mApplication = this;
        mActivityList = new ArrayList<>();


        //初始化数据库
        ActiveAndroid.initialize(this);
        RoomDataBaseManager.getInstance().createDataBase(this);

        // 参数: 1. Context, 2. appId
        // appId在腾讯bugly平台申请注册，它是连接SDK和bugly平台的唯一纽带

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ActiveAndroid.dispose();
    }

    public static synchronized MyApplication getInstance() {
        if (null == mApplication){
            return new MyApplication();
        }
        return mApplication;
    }

    //----------------------------------------Activity----------------------------------------------------------------

    /**
     * 将当前Activity添加到容器中
     * @param mCurrentActivity
     */
    public void addCurrentActivity(Activity mCurrentActivity){
        if (null != mCurrentActivity && null != mActivityList) {
            mActivityList.add(mCurrentActivity);
        }
    }

    /**
     * 从容器中移除当前Activity
     * @param mCurrentActivity
     */
    public void removeCurrentActivity(Activity mCurrentActivity){
        if (null != mCurrentActivity && null != mActivityList) {
            mActivityList.remove(mCurrentActivity);
        }
    }

    /**
     * 移除所有Activity
     */
    public void removeAllActivity(){
        for (int x = 0; x < mActivityList.size(); x++) {
            Activity activity = mActivityList.get(x);
            if (activity != null) {
                // finish only schedules destruction, so each activity's onDestroy later calls
                // removeCurrentActivity on the already cleared list, where remove finds nothing.
                activity.finish();
            }
        }

        mActivityList.clear();
    }

    /**
     * 移除除登录页以外的所有Activity
     */
    public void removeAllActivityWithOutLogin(){
        Activity activity;
        for (int x = 0; x < mActivityList.size(); x++) {
            activity = mActivityList.get(x);
            // Only activities whose simple class name is exactly "LoginActivity" stay; for example
            // [A, LoginActivity, B] finishes A and B and leaves [LoginActivity].
            if (activity != null && !activity.getClass().getSimpleName().equals("LoginActivity")) {
                activity.finish();
                mActivityList.remove(activity);
                // 移除后下一个元素前移到当前下标
                x--;
            }

        }
    }

    //-----------------------------------------------------sp----------------------------------------------------------

    /**
     * 获取 MainRoleBean
     */
    public synchronized MainRoleBean getMainRole() {
        // The stored JSON is parsed again on each call while the cached role is null or has no
        // userInfoId, and the parsed result replaces the cache as it is.
        if(mainRole==null || mainRole.getUserInfoId()==null){
            String mainRoleJson = SPUtils.getMainUserinfo(getInstance());
            mainRole = new Gson().fromJson(mainRoleJson,new TypeToken<MainRoleBean>(){}.getType());
        }
        return mainRole;
    }
    /**
     * 保存 MainRoleBean
     * @param mainRole
     */
    public synchronized void setMainRole(MainRoleBean mainRole) {
        // The cache takes any value, null included, but only a role with a nickname is written to
        // preferences; otherwise the JSON saved before stays on disk.
        this.mainRole = mainRole;
        String userjson = new Gson().toJson(mainRole);

        //如果传入 role 内容不对，则不写入本地
        if (null != mainRole && null != mainRole.getNickname()) {
            SPUtils.setMainUserinfo(mApplication,userjson);
        }
    }

    public String getHeader() {
        return mHeader;
    }

    public void setHeader(String header) {
        mHeader = header;
    }


    public void finish() {
        removeAllActivity();
        ChMeasureController.getInstance().release();
        ChSdkManager.getInstance().release();
        Intent intent_service = new Intent(this, CrKeepAliveService.class);
        stopService(intent_service);

        // new Handler() binds to the calling thread's Looper, so finish must run on a thread that
        // has one, such as the main thread; the process is killed 300 ms later, not during this
        // call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        },300);
    }

}
