/*
 * Static forwarder to the ImageLoaderModule object; it passes the Lazy call factory through
 * without opening it.
 */
package com.zalvomex.core.data.di;

import android.content.Context;

import coil.ImageLoader;

import dagger.Lazy;

import okhttp3.Call;

public final class ImageLoaderModule_ImageLoaderFactory {
  public static ImageLoader imageLoader(Lazy<Call.Factory> okHttpCallFactory, Context application) {
    return ImageLoaderModule.INSTANCE.imageLoader(okHttpCallFactory, application);
  }
}
