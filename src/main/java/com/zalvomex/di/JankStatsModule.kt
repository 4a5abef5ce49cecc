package com.zalvomex.di

import android.app.Activity
import android.util.Log
import android.view.Window
import androidx.metrics.performance.FrameData
import androidx.metrics.performance.JankStats
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
object JankStatsModule {
    @Provides
    fun providesOnFrameListener(): JankStats.OnFrameListener = object : JankStats.OnFrameListener {
        override fun onFrame(frameData: FrameData) {
            if (frameData.isJank) Log.v("Jank", frameData.toString())
        }
    }

    @Provides
    fun providesWindow(activity: Activity): Window = activity.window

    @Provides
    fun providesJankStats(window: Window, frameListener: JankStats.OnFrameListener): JankStats =
        JankStats.createAndTrack(window, frameListener)
}
