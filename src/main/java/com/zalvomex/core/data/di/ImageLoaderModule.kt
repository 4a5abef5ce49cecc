package com.zalvomex.core.data.di

import android.content.Context
import coil.ImageLoader
import dagger.Lazy
import okhttp3.Call
import okhttp3.OkHttpClient

object ImageLoaderModule {
    fun okHttpCallFactory(): Call.Factory = OkHttpClient()

    /** The call factory is built on the first image request, not at start. */
    fun imageLoader(okHttpCallFactory: Lazy<Call.Factory>, application: Context): ImageLoader =
        ImageLoader.Builder(application).callFactory { okHttpCallFactory.get() }.build()
}
