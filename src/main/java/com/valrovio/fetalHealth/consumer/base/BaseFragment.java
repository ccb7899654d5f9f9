/*
 * Base for the app's MVP fragments: onCreateView inflates the subclass layout and binds views to
 * it, then onViewCreated stores the host activity as mContext, reads the language, attaches a new
 * presenter and runs init, initView, initEvent and initData in that order. onDestroyView unbinds
 * views and detaches the presenter, while onDestroy dismisses and drops the loading dialog. The
 * loading and toast helpers match the activity's but depend on mContext.
 */
package com.valrovio.fetalHealth.consumer.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valrovio.fetalHealth.consumer.dialog.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements MvpView {

    //沉浸式管理器
    private ImmersionBar immersionBar;
    protected T mPresenter;
    protected View mRootView;
    private LoadingDialog mLoadingDialog;

    public boolean isEn = false;
    /**
     * Null until onViewCreated runs, and showLoading and showMessage pass it on, so they belong
     * after the view exists.
     */
    public Context mContext;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        isEn = getResources().getConfiguration().locale.getLanguage().equals("en");
        // A presenter is made on every view creation and detached in onDestroyView.
        mPresenter = createPresenter();
        if (null != mPresenter) {
            mPresenter.attachView(this);
        }
        //获取参数
        init();
        initView();
        // Unlike BaseActivity, listeners are set up here before initData runs.
        initEvent();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (null != mPresenter) {
            // Detaching also unsubscribes the presenter's pending Rx work, so no result reaches
            // the unbound views.
            mPresenter.detachView();
        }
    }

    //----------------------------------------------mvp--start--------------------------------------------------//

    /**
     * mvp  创建 Presenter
     */
    protected abstract T createPresenter();




    //----------------------------------------------mvp--end--------------------------------------------------//
    /**
     * 获取布局ID
     */
    protected abstract int getLayoutId();


    /**
     * 做一些数据初始化的操作，获取参数等准备工作
     */
    protected void init(){}

    /**
     * 初始化view的操作，比如：逻辑操作layout，设置相关的布
     * 局元素等等
     */
    protected void initView(){}

    /**
     * 初始化事件监听、回调等
     */
    protected void initEvent(){}

    /**
     * 网络请求，初始化数据等操作
     */
    protected void initData(){}


//---------------------------------------------mvp---------------------------------------------//

    public void showLoading() {
        // One dialog built on the host activity is reused; it outlives onDestroyView and is
        // released only in onDestroy.
        if(mLoadingDialog==null){
            mLoadingDialog = new LoadingDialog(mContext);
        }
        if(!mLoadingDialog.isShowing()){
            mLoadingDialog.show();
        }
    }

    public void dismissLoading() {
        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }

    public void showMessage(int message) {
        Toast.makeText(mContext, message,Toast.LENGTH_SHORT).show();
    }

    public void showMessage(CharSequence message) {
        Toast.makeText(mContext, message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //关闭弹出框
        if (mLoadingDialog != null) {
            // dismiss does nothing if the dialog isn't showing; dropping the reference makes a
            // later showLoading build a fresh dialog.
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }
}
