/*
 * Checks a PIN entered on the panel and forwards it to SocketSyncManager.askPin, returning that
 * call's result.
 */
package com.zalvomex.core.domain

import com.zalvomex.core.data.util.IUtils
import com.zalvomex.sync.status.SocketSyncManager
import javax.inject.Inject

class AskPinUseCase @Inject constructor(
    private val socketSyncManager: SocketSyncManager, private val utils: IUtils,
) {
    suspend operator fun invoke(pin: String): Result<String> {
        val value = pin.trim()
        // The PIN is trimmed first, so " 1234 " passes as 1234, while "12a4" or an empty entry is
        // refused. isDigit also accepts non-ASCII decimal digits.
        if (value.isEmpty() || !value.all(Char::isDigit)) {
            return Result.failure(IllegalArgumentException("Enter your PIN (digits only)"))
        }
        if (utils.serverUrl().isBlank()) return Result.failure(IllegalStateException("No booking server is set up"))
        return socketSyncManager.askPin(value)
    }
}
