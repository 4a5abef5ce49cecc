package com.zalvomex.core.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalvomex.core.model.data.RestrictionResource

@Entity(tableName = "restrictions")
data class RestrictionEntity(
    @PrimaryKey val roomId: String,
    val maxMinutes: Int,
    val requireIdentification: Boolean,
) {
    fun asExternalModel() = RestrictionResource(roomId, maxMinutes, requireIdentification)
}

fun RestrictionResource.asEntity() = RestrictionEntity(roomId, maxMinutes, requireIdentification)
