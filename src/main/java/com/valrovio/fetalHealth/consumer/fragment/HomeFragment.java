/*
 * Hosts StartFragment and MeasureFragment in rl_parent through the child fragment manager, and
 * swaps them when a START_SWITCH or MEASURE_SWITCH string is posted on the default EventBus. It
 * registers in init and unregisters in onDestroy, so events arrive on the main thread only while
 * it is alive. Switching to measuring hides the start screen and shows or adds the measure screen.
 * Switching back removes the measure screen from the manager and shows or re-adds the start
 * screen.
 */
package com.valrovio.fetalHealth.consumer.fragment;

import android.os.Build;
import android.support.v4.app.FragmentManager;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.base.BaseFragment;
import com.valrovio.fetalHealth.consumer.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment {

    FragmentManager fragmentManager;
    /**
     * Both children are created once with the host and reused, so a removed measureFragment is
     * re-added as the same instance on the next MEASURE_SWITCH.
     */
    StartFragment startFragment = new StartFragment();
    MeasureFragment measureFragment = new MeasureFragment();

    public static final String MEASURE_SWITCH = "MEASURE_SWITCH";
    public static final String START_SWITCH = "START_SWITCH";

    /**
     * Static, so it is shared by every instance and holds the last value any instance received in
     * onHiddenChanged.
     */
    public static boolean mHidden;

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }


    @Override
    protected void init() {
        super.init();
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void initView() {
        super.initView();
        fragmentManager = getChildFragmentManager();
        // Added without a tag, so the later check finds it through isAdded.
        fragmentManager.beginTransaction().add(R.id.rl_parent, startFragment).show(startFragment).commit();


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mHidden = hidden;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchEvent(final String msg) {
        final int SDK_INT = Build.VERSION.SDK_INT;
        switch (msg) {
            case START_SWITCH:
                // If the start screen is already attached, only the measure screen is removed and
                // the start screen is shown again.
                if (startFragment.isAdded() || null != fragmentManager.findFragmentByTag("startFragment")) {
                    if (SDK_INT < 21) {
                        // commitAllowingStateLoss lets the swap run even after the host's state
                        // was saved, at the cost of losing the change if that state is restored.
                        fragmentManager.beginTransaction().remove(measureFragment).show(startFragment).commitAllowingStateLoss();
                    } else if (SDK_INT <= 23) {
                        fragmentManager.beginTransaction().remove(measureFragment).show(startFragment).commitAllowingStateLoss();
                    } else {
                        fragmentManager.beginTransaction().remove(measureFragment).show(startFragment).commitAllowingStateLoss();
                    }
                } else {
                    if (SDK_INT < 21) {
                        // Otherwise the start screen is re-added with a tag, so later lookups can
                        // find it by name.
                        fragmentManager.beginTransaction().remove(measureFragment).add(R.id.rl_parent, startFragment, "startFragment").commitAllowingStateLoss();
                    } else if (SDK_INT <= 23) {
                        fragmentManager.beginTransaction().remove(measureFragment).add(R.id.rl_parent, startFragment, "startFragment").commitAllowingStateLoss();
                    } else {
                        fragmentManager.beginTransaction().remove(measureFragment).add(R.id.rl_parent, startFragment, "startFragment").commitAllowingStateLoss();
                    }
                }

                break;
            case MEASURE_SWITCH:
                if (measureFragment.isAdded() || null != fragmentManager.findFragmentByTag("measureFragment")) {
                    if (SDK_INT < 21) {
                        // The start screen is only hidden, keeping its state, while the measure
                        // screen is shown or added.
                        fragmentManager.beginTransaction().hide(startFragment).show(measureFragment).commitAllowingStateLoss();
                    } else if (SDK_INT <= 23) {
                        fragmentManager.beginTransaction().hide(startFragment).show(measureFragment).commitAllowingStateLoss();
                    } else {
                        fragmentManager.beginTransaction().hide(startFragment).show(measureFragment).commitAllowingStateLoss();
                    }

                } else {
                    if (SDK_INT < 21) {
                        fragmentManager.beginTransaction().hide(startFragment).add(R.id.rl_parent, measureFragment, "measureFragment").commitAllowingStateLoss();
                    } else if (SDK_INT <= 23) {
                        fragmentManager.beginTransaction().hide(startFragment).add(R.id.rl_parent, measureFragment, "measureFragment").commitAllowingStateLoss();
                    } else {
                        fragmentManager.beginTransaction().hide(startFragment).add(R.id.rl_parent, measureFragment, "measureFragment").commitAllowingStateLoss();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed fragment and releases the bus's
        // reference to it.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }


}
