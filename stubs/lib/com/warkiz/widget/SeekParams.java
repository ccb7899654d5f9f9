/*
 * Stand-in for the IndicatorSeekBar library (com.warkiz.widget), which no registry serves: what
 * OnSeekChangeListener.onSeeking is told.
 */
package com.warkiz.widget;

/**
 * Carries only progress, unlike the library's SeekParams, which also has fromUser and
 * progressFloat.
 */
public class SeekParams {

    /** The new progress. */
    public int progress;
}
