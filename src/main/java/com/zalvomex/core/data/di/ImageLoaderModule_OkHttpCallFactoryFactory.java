/*
 * Static forwarder; each call yields a new OkHttpClient as the Call.Factory.
 */
package com.zalvomex.core.data.di;

import okhttp3.Call;

public final class ImageLoaderModule_OkHttpCallFactoryFactory {
  public static Call.Factory okHttpCallFactory() {
    return ImageLoaderModule.INSTANCE.okHttpCallFactory();
  }
}
