/*
 * Sets a room's clearing flag through the given calendar sync manager. It resolves the room from
 * an explicit id or the stored user data, and skips the call when the flag already matches.
 */
package com.zalvomex.core.domain

import com.zalvomex.core.data.repository.OfflineFirstRoomResourceRepository
import com.zalvomex.core.data.repository.OfflineFirstUserDataRepository
import com.zalvomex.core.data.util.ICalendarSyncManager
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class UpdateRoomClearingStateUseCase @Inject constructor(
    private val roomRepository: OfflineFirstRoomResourceRepository,
    private val userDataRepository: OfflineFirstUserDataRepository,
) {
    suspend operator fun invoke(calendar: ICalendarSyncManager, needsClearing: Boolean, roomId: String? = null): Result<Unit> {
        // A null roomId falls back to the room in user data; with neither, a failure is returned
        // and the calendar is never called.
        val id = roomId ?: userDataRepository.getUserData().first().roomId
            ?: return Result.failure(IllegalStateException("No room is set up"))
        val room = roomRepository.observeRoom(id).first()
            ?: return Result.failure(IllegalStateException("Unknown room"))
        // Already in the requested state, so it succeeds without a calendar call.
        if (room.needsClearing == needsClearing) return Result.success(Unit)
        return calendar.setRoomClearing(id, needsClearing)
    }
}
