/*
 * Base screen for the app's MVP activities: onCreate styles the status bar, sets the layout,
 * creates and attaches the presenter, registers the activity with MyApplication, binds views and
 * then runs the subclass hooks in a fixed order. onResume and onPause track whether the activity
 * is in front and which one resumed last, and onDestroy undoes the registration, binding and
 * presenter attachment. It also offers a reusable loading dialog, toasts, keyboard hiding, and a
 * permission-result handler that either reports success to a subclass hook or offers to open the
 * app's system settings page.
 */
package com.valrovio.fetalHealth.consumer.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.dialog.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements MvpView {

    /** 当前显示的Activity */
    private static Activity currentActivity;
    //沉浸式管理器
    private ImmersionBar immersionBar;
    protected  BaseActivity mContext;
    protected T mPresenter;
    private boolean isFront;
    private LoadingDialog mLoadingDialog;

    /**
     * True only when the locale's language code is exactly "en" (an en-US locale gives "en"); any
     * other language gives false.
     */
    public boolean isEn = false;

    //----------------------------------- life circle -------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        isEn = getResources().getConfiguration().locale.getLanguage().equals("en");
        // Below API 19 initStatusBar is skipped and immersionBar stays null, which is why
        // onDestroy checks it before destroy.
        if (Build.VERSION.SDK_INT >= 19) {
            initStatusBar();
        }

        // The layout must be in place before ButterKnife.bind below, which looks the bound views
        // up in it.
        setContentView(getRootViewId());
        // The presenter is attached before the hooks run, so init through initListener may already
        // use mPresenter; a subclass that returns null simply has no presenter.
        mPresenter = createPresenter();
        if (null != mPresenter) {
            mPresenter.attachView(this);
        }

        MyApplication.getInstance().addCurrentActivity(this);
        ButterKnife.bind(this);
        // Hooks run as init, getIntentData, initView, initData, initListener, and each default
        // does nothing.
        init();
        getIntentData();
        initView();
        initData();
        initListener();
    }
    /**
     * 当前显示的Activity
     */
    public static Activity currentActivity() {
        return currentActivity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
        // isFront is true only between onResume and onPause.
        isFront=true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront=false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeCurrentActivity(this);
        ButterKnife.unbind(this);
        if (immersionBar != null)
            immersionBar.destroy();
        if (null != mPresenter) {
            // Detaching drops the weak view reference and cancels the presenter's pending
            // subscriptions.
            mPresenter.detachView();
        }
    }

    /** Activity是否在前台显示 */
    public boolean isFront() {
        return isFront;
    }
    //----------------------------------------------mvp----------------------------------------------------
    protected abstract T createPresenter();

    /**
     * One dialog is built lazily and reused, and the isShowing check makes repeated calls
     * harmless.
     */
    public void showLoading() {
        if(mLoadingDialog==null){
            mLoadingDialog = new LoadingDialog(this);
        }
        if(!mLoadingDialog.isShowing()){
            mLoadingDialog.show();
        }
    }

    /**
     * Safe before any showLoading, since the dialog may still be null.
     */
    public void dismissLoading() {
        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Here message is a string resource id, not text.
     */
    public void showMessage(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(CharSequence message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    //-----------------------------BeforeBinderView--------------------------------------


    protected void init(){}
    public abstract int getRootViewId();

    protected void getIntentData(){}
    protected void initView(){}
    protected void initData(){}
    protected void initListener(){}

    //---------------------------------immersion----------------------------------




    public void initStatusBar(){
        // Subclasses pick transparency and font colour through the two overridable hooks, and the
        // non-transparent bar always uses the white colour resource; setStatusBar only configures
        // immersionBar, and init applies it.
        boolean isTransparent=isImmersionBarTransparent();
        setStatusBar(isTransparent, R.color.white,isFontDark());
        immersionBar.init();
    }
    /**
     * 设置状态栏
     * @param Transparent true:透明状态栏  false：指定颜色的状态栏
     * @param color 状态栏颜色
     * @param fontDark 是否使用深色字体
     */
    public void setStatusBar(boolean Transparent,int color,boolean fontDark) {
        if (Transparent) {
            immersionBar=ImmersionBar.with(this)
                    .transparentStatusBar();
        } else {
            // fitsSystemWindows(true) keeps the content below the coloured bar instead of drawing
            // under it.
            immersionBar=ImmersionBar.with(this)
                    .statusBarColor(color)
                    .fitsSystemWindows(true);
        }

        if (fontDark) {
            immersionBar.statusBarDarkFont(true,0.2f);
        } else {
            immersionBar.statusBarDarkFont(false);
        }

    }
    /**
     * 状态栏是否使用深色字体
     */
    protected boolean isFontDark(){
        return true;
    }
    /**
     * 是否 透明状态 子类可以复写改变状态
     */
    protected boolean isImmersionBarTransparent(){
        return false;
    }
    //----------------------------------  键盘相关 start ----------------------------------
    /**
     * 隐藏软键盘
     * @param view  一般是一个输入框对象
     */
    public static void hideKeyboard(View view){
        // The view's window token names the window to act on, so the view must be attached to a
        // window for anything to be hidden; flag 0 asks for no special hide behaviour.
        InputMethodManager imm =(InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**************************权限处理回调*************************/

    /**
     * 权限处理回调：全部授予时回调 permissionSuccess，否则引导到应用详情页
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, which happens when the request is interrupted, grants
        // nothing, so it does not count as success.
        boolean isAllSuccess = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isAllSuccess = false;
                break;
            }
        }
        if (isAllSuccess) {
            permissionSuccess(requestCode);
        } else {
            // Any single denial, or an interrupted request, sends the user to the settings prompt
            // instead of calling permissionSuccess.
            openAppDetails();
        }
    }

    /**
     * 开起应用详情页 授权
     */
    public void openAppDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("应用需要 相应 权限，请到 “应用管理 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // Opens the system details page for this app's own package, where the user can
                // grant permissions.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // NEW_TASK starts settings in its own task, and NO_HISTORY with
                // EXCLUDE_FROM_RECENTS keep it out of the back stack and the recents list once the
                // user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        // The empty listener still closes the dialog, because a button click dismisses an
        // AlertDialog; setCancelable(false) leaves the two buttons as the only way out.
        builder.setNegativeButton(mContext.getString(R.string.cr_common_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setCancelable(false).show();
    }

    /**
     * Empty by default; it runs only when every requested permission was granted, so subclasses
     * override it and switch on the requestCode they requested with.
     */
    protected void permissionSuccess(int requestCode) {

    }
}
