/*
 * Read-only view of the rooms table as model objects. observeRooms keeps the DAO's order by name,
 * and observeRoom emits null while the id has no row.
 */
package com.zalvomex.core.data.repository

import com.zalvomex.core.database.dao.RoomDao
import com.zalvomex.core.database.model.RoomEntity
import com.zalvomex.core.model.data.RoomResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class OfflineFirstRoomResourceRepository(
    private val roomDao: RoomDao,
) {
    fun observeRooms(): Flow<List<RoomResource>> = roomDao.observeAll().map { it.map(RoomEntity::asExternalModel) }

    fun observeRoom(id: String): Flow<RoomResource?> = roomDao.observe(id).map { it?.asExternalModel() }
}
