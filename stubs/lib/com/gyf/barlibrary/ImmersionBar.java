/*
 * Stand-in for the ImmersionBar status bar library (com.gyf.barlibrary), which no registry
 * serves: collects the status bar look of one activity and applies it to its window in init().
 * The window can colour the status bar from API 21 on; below that init() leaves it as it is.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private Activity mActivity;
    private int mColor = Color.TRANSPARENT;
    /** Content is laid out under a transparent status bar. */
    private boolean mTransparent;
    private boolean mFitsSystemWindows;
    private boolean mDarkFont;
    private float mDarkFontAlpha;
    /** Sets fitsSystemWindows once the content view has been set. */
    private Runnable mFitTask;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Lets the content show through the status bar. */
    public ImmersionBar transparentStatusBar() {
        mTransparent = true;
        mColor = Color.TRANSPARENT;
        return this;
    }

    /** Paints the status bar with the colour resource colorRes. */
    public ImmersionBar statusBarColor(int colorRes) {
        mTransparent = false;
        mColor = ContextCompat.getColor(mActivity, colorRes);
        return this;
    }

    /** Whether the root view of the content is padded clear of the status bar. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        return statusBarDarkFont(darkFont, 0f);
    }

    /**
     * Dark status bar icons for a light bar. Before API 23, which has no dark icons, the bar
     * colour is darkened toward black by alpha (0 to 1) instead, so the light icons stay visible.
     */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        mDarkFont = darkFont;
        mDarkFontAlpha = alpha;
        return this;
    }

    /** Applies the settings to the activity's window. */
    public void init() {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (mTransparent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        int color = mColor;
        // Below API 23 the library also darkens the icons on MIUI and Flyme; this stub only
        // darkens the bar colour there.
        if (Build.VERSION.SDK_INT >= 23) {
            flags = mDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (mDarkFont) {
            color = ColorUtils.blendARGB(color, Color.BLACK, mDarkFontAlpha);
        }
        decor.setSystemUiVisibility(flags);
        window.setStatusBarColor(color);

        if (mFitsSystemWindows) {
            // init may run before setContentView, so the content's root view is looked up when
            // the window is attached.
            mFitTask = new Runnable() {
                @Override
                public void run() {
                    View root = ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
                    if (root != null) {
                        root.setFitsSystemWindows(true);
                        root.requestApplyInsets();
                    }
                }
            };
            decor.post(mFitTask);
        }
    }

    /** Drops the activity; call from its onDestroy. */
    public void destroy() {
        if (mFitTask != null) {
            mActivity.getWindow().getDecorView().removeCallbacks(mFitTask);
            mFitTask = null;
        }
        mActivity = null;
    }
}
