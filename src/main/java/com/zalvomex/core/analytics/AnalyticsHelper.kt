/*
 * Analytics event model and the contract for logging events. The composition local falls back to a
 * helper that drops every event, so UI that reads it with no provider in place logs nothing.
 */
package com.zalvomex.core.analytics

import androidx.compose.runtime.staticCompositionLocalOf

interface AnalyticsHelper {
    fun logEvent(event: AnalyticsEvent)
}

data class AnalyticsEvent(val type: String, val extras: List<Param> = emptyList()) {
    data class Param(val key: String, val value: String)
}

class NoOpAnalyticsHelper : AnalyticsHelper {
    override fun logEvent(event: AnalyticsEvent) = Unit
}

val LocalAnalyticsHelper = staticCompositionLocalOf<AnalyticsHelper> { NoOpAnalyticsHelper() }
