package com.zalvomex.core.analytics

interface AnalyticsHelper {
    fun logEvent(event: AnalyticsEvent)
}
