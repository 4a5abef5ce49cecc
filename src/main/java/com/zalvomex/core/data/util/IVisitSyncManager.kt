/*
 * Defines the contract for a visit's sync state. It holds the current guest info and requests QR
 * codes, check-in and check-out by visitor id. The request methods return a success flag with an
 * optional message. Checkout notices, the checked-out visitor id and notification messages are
 * exposed as observable StateFlows, each with its own setter and clearer.
 */
package com.zalvomex.core.data.util

import com.zalvomex.core.model.data.VisitResource
import java.io.IOException
import kotlinx.coroutines.flow.StateFlow

interface IVisitSyncManager {

    val checkoutNotice: StateFlow<CheckoutNotice?>

    fun saveGuestInfo(visitInfo: VisitResource)
    /**
     * Declares IOException so Java callers see it as checked; Kotlin callers get no compile-time
     * prompt to catch it.
     */
    @Throws(IOException::class)
    suspend fun requestQR(visitorId: Int, employeeId: Int?, tenantId: Int?, guid: String): QRScanResult
    suspend fun requestCheckIn(): Pair<Boolean, String?>
    suspend fun requestCheckOutById(visitorId: Int): Pair<Boolean, String?>
    val visitorCheckOut: StateFlow<Int>
    fun setVisitorCheckOut(visitorId: Int?)
    fun showCheckoutNotice(visitorName: String?)
    fun dismissCheckoutNotice(eventId: Long)

    val notificationMessage: StateFlow<NotificationMessage?>
    fun setNotificationMessage(title: String, message: String)
    fun clearNotificationMessage()

    /**
     * Current visit information.
     */
    val guestInfo: StateFlow<VisitResource?>
}
