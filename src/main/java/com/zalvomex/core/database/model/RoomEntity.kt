package com.zalvomex.core.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalvomex.core.model.data.RoomResource

@Entity(tableName = "rooms")
data class RoomEntity(
    @PrimaryKey val id: String,
    val name: String,
    val parentId: String?,
    val needsClearing: Boolean,
) {
    fun asExternalModel() = RoomResource(id, name, parentId, needsClearing)
}

fun RoomResource.asEntity() = RoomEntity(id, name, parentId, needsClearing)
