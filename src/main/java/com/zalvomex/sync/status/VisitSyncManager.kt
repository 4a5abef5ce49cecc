/*
 * Screens observe these StateFlows for guests, checkouts and notifications, while WebSocketManager
 * writes into them through the same setters. Check-in, check-out and QR requests go to ApiManager
 * and report success with the server's message. Notices and messages take their ids from one
 * shared counter, so a dismiss acts only on the notice it was meant for.
 */
package com.zalvomex.sync.status

import android.content.Context
import com.zalvomex.core.data.util.*
import com.zalvomex.core.model.data.VisitResource
import java.io.IOException
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Every instance shares the state in the companion: the socket's instance feeds the screens' instances. */
class VisitSyncManager(private val context: Context) : IVisitSyncManager {

    companion object {
        private val checkout = MutableStateFlow<CheckoutNotice?>(null)
        /**
         * Zero stands for no visitor awaiting checkout; setVisitorCheckOut(null) stores 0.
         */
        private val checkOutId = MutableStateFlow(0)
        private val notification = MutableStateFlow<NotificationMessage?>(null)
        private val guest = MutableStateFlow<VisitResource?>(null)
        /**
         * The counter is shared by notices and messages, so every event gets a distinct, rising id
         * even when two events carry the same text.
         */
        private val eventIds = AtomicLong()
    }

    private val api = ApiManager()

    override val checkoutNotice: StateFlow<CheckoutNotice?> = checkout.asStateFlow()
    override val visitorCheckOut: StateFlow<Int> = checkOutId.asStateFlow()
    override val notificationMessage: StateFlow<NotificationMessage?> = notification.asStateFlow()
    override val guestInfo: StateFlow<VisitResource?> = guest.asStateFlow()

    override fun saveGuestInfo(visitInfo: VisitResource) {
        guest.value = visitInfo
    }

    override suspend fun requestQR(visitorId: Int, employeeId: Int?, tenantId: Int?, guid: String): QRScanResult =
        withContext(Dispatchers.IO) {
            val answer = try {
                api.visitQr(visitorId, employeeId, tenantId, guid)
            } catch (e: ApiException) {
                // Only ApiException becomes a false result with its message; anything else thrown
                // propagates to the caller.
                return@withContext QRScanResult(false, e.message, null)
            }
            val visit = answer.optJSONObject("visit")?.toVisit()
            visit?.let { guest.value = it }
            QRScanResult(answer.optBoolean("success"), answer.str("message"), visit)
        }

    override suspend fun requestCheckIn(): Pair<Boolean, String?> {
        // Without a stored guest, no request is made.
        val visit = guest.value ?: return false to "No visitor to check in"
        return answer { api.visitCheckIn(visit.visitorId) }
            .also { if (it.first) guest.value = visit.copy(checkedIn = true) }
    }

    override suspend fun requestCheckOutById(visitorId: Int): Pair<Boolean, String?> =
        answer { api.visitCheckOut(visitorId) }.also {
            if (!it.first) return@also
            // On success, the pending checkout is cleared only if it is this visitor, and the
            // guest is dropped only if it is the same person. For example, checking out 7 while
            // the guest is 9 leaves 9 in place.
            if (checkOutId.value == visitorId) setVisitorCheckOut(null)
            guest.update { visit -> visit?.takeUnless { visit.visitorId == visitorId } }
        }

    private suspend fun answer(call: () -> JSONObject): Pair<Boolean, String?> = withContext(Dispatchers.IO) {
        try {
            // A reply without success counts as false.
            call().let { it.optBoolean("success") to it.str("message") }
        } catch (e: IOException) {
            false to e.message
        }
    }

    override fun setVisitorCheckOut(visitorId: Int?) {
        checkOutId.value = visitorId ?: 0
    }

    override fun showCheckoutNotice(visitorName: String?) {
        checkout.value = CheckoutNotice(eventIds.incrementAndGet(), visitorName)
    }

    override fun dismissCheckoutNotice(eventId: Long) {
        // Clears only while the id still matches, so dismissing notice 4 after notice 5 has
        // replaced it leaves 5 showing.
        checkout.update { if (it?.eventId == eventId) null else it }
    }

    override fun setNotificationMessage(title: String, message: String) {
        notification.value = NotificationMessage(eventIds.incrementAndGet(), title, message)
    }

    override fun clearNotificationMessage() {
        notification.value = null
    }
}
