/*
 * Static setters that write each injected dependency straight into NiaApplication's lateinit
 * fields, replacing any earlier value.
 */
package com.zalvomex;

import coil.ImageLoader;

import com.zalvomex.util.ProfileVerifierLogger;

import dagger.Lazy;

public final class NiaApplication_MembersInjector {
  private NiaApplication_MembersInjector() {
  }

  /**
   * The ImageLoader stays wrapped in Lazy, so NiaApplication.newImageLoader creates it only on its
   * first get.
   */
  public static void injectImageLoader(NiaApplication instance, Lazy<ImageLoader> imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectProfileVerifierLogger(NiaApplication instance,
      ProfileVerifierLogger profileVerifierLogger) {
    instance.profileVerifierLogger = profileVerifierLogger;
  }

  public static void injectDeviceAdmin(NiaApplication instance, IDeviceAdmin deviceAdmin) {
    instance.deviceAdmin = deviceAdmin;
  }
}
