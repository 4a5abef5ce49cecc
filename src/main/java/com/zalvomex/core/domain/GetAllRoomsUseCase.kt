/*
 * Streams the room list sorted by name together with the room selected in user data, emitting
 * again whenever either source changes.
 */
package com.zalvomex.core.domain

import com.zalvomex.core.data.repository.OfflineFirstRoomResourceRepository
import com.zalvomex.core.data.repository.UserDataRepository
import com.zalvomex.core.model.data.RoomResource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

data class AllRoomsUiState(val rooms: List<RoomResource>, val selectedRoomId: String?)

class GetAllRoomsUseCase @Inject constructor(
    private val roomRepository: OfflineFirstRoomResourceRepository,
    private val userDataRepository: UserDataRepository,
) {
    /**
     * sortedBy compares names case-sensitively, so "Zeta" sorts before "alpha".
     */
    operator fun invoke(): Flow<AllRoomsUiState> =
        combine(roomRepository.observeRooms(), userDataRepository.getUserData()) { rooms, userData ->
            AllRoomsUiState(rooms.sortedBy { it.name }, userData.roomId)
        }
}
