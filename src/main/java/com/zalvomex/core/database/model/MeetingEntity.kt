package com.zalvomex.core.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.zalvomex.core.model.data.MeetingResource

@Entity(tableName = "meetings", indices = [Index("roomId")])
data class MeetingEntity(
    @PrimaryKey val id: String,
    val roomId: String,
    val subject: String,
    val organizer: String,
    @ColumnInfo(name = "start_time") val start: Long,
    @ColumnInfo(name = "end_time") val end: Long,
) {
    fun asExternalModel() = MeetingResource(id, roomId, subject, organizer, start, end)
}

fun MeetingResource.asEntity() = MeetingEntity(id, roomId, subject, organizer, start, end)
