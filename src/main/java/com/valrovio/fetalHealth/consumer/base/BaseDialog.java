/*
 * Base for the app's dialogs: each constructor sets the subclass layout and calls findViews at
 * once, and the sealed onCreate calls setWindowParam when the dialog is first created, where the
 * subclass sets size, gravity and dimming through setWindowParams. Unless style 1 is passed, the
 * window dims what lies behind it by half.
 */
package com.valrovio.fetalHealth.consumer.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog extends Dialog{
    public Context mContext;
    /**
     * findViews runs inside this constructor, before the subclass constructor body and its field
     * initializers; a subclass field with an initializer is reassigned after findViews, and
     * constructor arguments are not yet stored when it runs.
     */
    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        setContentView(getLayoutId());
        findViews();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(getLayoutId());
        findViews();
    }

    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        setContentView(getLayoutId());
        findViews();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setWindowParam();
    }

    /**
     * 设置弹窗的尺寸、重力属性，宽高均为 MATCH_PARENT
     * 应在子类的setWindowParam()中调用。
     * @param gravity 弹窗中的布局重力方向
     */
    public void setWindowParams(int gravity){
        // Same as setWindowParams(MATCH_PARENT, MATCH_PARENT, gravity), with the default half dim.
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity);
    }
    /**
     * 设置弹窗的尺寸、重力属性，宽为 MATCH_PARENT
     * 应在子类的setWindowParam()中调用。
     * @param height   弹窗的高
     * @param gravity 弹窗中的布局重力方向
     */
    public void setWindowParams(int height, int gravity){
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, height, gravity);
    }
    /**
     * 设置弹窗的尺寸、重力属性
     * 应在子类的setWindowParam()中调用。
     * @param width     弹窗的宽
     * @param height   弹窗的高
     * @param gravity 弹窗中的布局重力方向
     */
    public void setWindowParams(int width, int height, int gravity){
        // The attributes are edited in place, but they take effect only once setAttributes below
        // is called.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        //添加遮罩层
        attributes.dimAmount = 0.5f;

        attributes.width = width;
        attributes.height = height;
        attributes.gravity = gravity;
        window.setAttributes(attributes); //设置生效
    }
    /**
     * 设置弹窗的尺寸、重力属性
     * 应在子类的setWindowParam()中调用。
     * @param width     弹窗的宽
     * @param height   弹窗的高
     * @param gravity 弹窗中的布局重力方向
     * @param style 弹窗背景风格  1：无遮罩
     */
    public void setWindowParams(int width, int height, int gravity, int style){
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        //添加遮罩层

        if(style == 1){
            //无遮罩层
            attributes.dimAmount = 0.0f;
        }else{
            //默认
            attributes.dimAmount = 0.5f;
        }

        attributes.width = width;
        attributes.height = height;
        attributes.gravity = gravity;
        window.setAttributes(attributes); //设置生效
    }
    //子类需要实现的方法
    /**
     * 获取布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 获取View，设置监听器
     */
    protected abstract void findViews();

    /**
     * 设置弹窗的尺寸、重力属性，在子类的此方法中调用{@link #setWindowParams(int, int, int)}或{@link #setWindowParams(int, int, int, int)} 方法。
     */
    protected abstract void setWindowParam();
}
