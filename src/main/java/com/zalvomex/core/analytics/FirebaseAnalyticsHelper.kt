/*
 * Sends AnalyticsEvent values to Firebase Analytics, copying each extra into a Bundle as a string
 * under its key.
 */
package com.zalvomex.core.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsHelper(
    private val firebaseAnalytics: FirebaseAnalytics,
    context: Context,
) : AnalyticsHelper {
    override fun logEvent(event: AnalyticsEvent) {
        val params = Bundle()
        // A key that appears twice keeps its last value, because putString overwrites.
        event.extras.forEach { params.putString(it.key, it.value) }
        firebaseAnalytics.logEvent(event.type, params)
    }

    fun log(name: String, vararg params: Pair<String, String>) {
        // For example, log("open", "room" to "A1") logs event type open with a single Param
        // room=A1.
        logEvent(AnalyticsEvent(name, params.map { AnalyticsEvent.Param(it.first, it.second) }))
    }
}
