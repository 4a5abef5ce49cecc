/*
 * Result holders: a checkout notice keyed by event id, and the outcome of a QR scan with an
 * optional message and visit.
 */
package com.zalvomex.core.data.util

import com.zalvomex.core.model.data.VisitResource

data class CheckoutNotice(val eventId: Long, val visitorName: String?)

data class QRScanResult(val success: Boolean, val message: String?, val visit: VisitResource?)
