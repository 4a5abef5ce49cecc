/*
 * Sets up jank tracking for an activity: JankStats tracks the activity's window and reports every
 * frame to a listener, which logs only janky frames at verbose level.
 */
package com.zalvomex.di

import android.app.Activity
import android.util.Log
import android.view.Window
import androidx.metrics.performance.FrameData
import androidx.metrics.performance.JankStats

object JankStatsModule {
    fun providesOnFrameListener(): JankStats.OnFrameListener = object : JankStats.OnFrameListener {
        override fun onFrame(frameData: FrameData) {
            if (frameData.isJank) Log.v("Jank", frameData.toString())
        }
    }

    fun providesWindow(activity: Activity): Window = activity.window

    /**
     * createAndTrack begins tracking as soon as it returns.
     */
    fun providesJankStats(window: Window, frameListener: JankStats.OnFrameListener): JankStats =
        JankStats.createAndTrack(window, frameListener)
}
