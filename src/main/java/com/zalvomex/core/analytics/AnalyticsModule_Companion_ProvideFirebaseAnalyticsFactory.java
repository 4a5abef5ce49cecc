/*
 * Static forwarder to the companion provider, so every call asks FirebaseAnalytics for its
 * instance again.
 */
package com.zalvomex.core.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsModule_Companion_ProvideFirebaseAnalyticsFactory {
  public static FirebaseAnalytics provideFirebaseAnalytics() {
    return AnalyticsModule.Companion.provideFirebaseAnalytics();
  }
}
