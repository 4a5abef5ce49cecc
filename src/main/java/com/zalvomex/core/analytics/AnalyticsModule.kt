/*
 * Provides the Firebase Analytics instance for Utils.appContext, which NiaApplication.onCreate
 * assigns before injection starts.
 */
package com.zalvomex.core.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.zalvomex.sync.utils.Utils

abstract class AnalyticsModule {
    companion object {
        fun provideFirebaseAnalytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(Utils.appContext)
    }
}
