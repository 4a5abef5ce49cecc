package com.zalvomex.core.data.util

data class CheckoutNotice(val eventId: Long, val visitorName: String?)
