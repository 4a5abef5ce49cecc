/*
 * Streams the room shown on the panel. A non-blank roomId argument wins; otherwise the id in user
 * data is followed, switching to the new room's flow whenever it changes and emitting null while
 * there is none.
 */
package com.zalvomex.core.domain

import com.zalvomex.core.data.repository.OfflineFirstRoomResourceRepository
import com.zalvomex.core.data.repository.OfflineFirstUserDataRepository
import com.zalvomex.core.model.data.RoomResource
import javax.inject.Inject
import kotlinx.coroutines.flow.*

class GetRoomUiStateUseCase @Inject constructor(
    val roomRepository: OfflineFirstRoomResourceRepository, val userDataRepository: OfflineFirstUserDataRepository,
) {
    operator fun invoke(roomId: String? = null): Flow<RoomResource?> =
        userDataRepository.getUserData()
            .map { roomId?.takeIf(String::isNotBlank) ?: it.roomId }
            .distinctUntilChanged()
            .flatMapLatest { id -> if (id.isNullOrBlank()) flowOf(null) else roomRepository.observeRoom(id) }
}
