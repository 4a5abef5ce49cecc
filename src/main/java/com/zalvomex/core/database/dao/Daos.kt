/*
 * DAOs for the five tables. The interface DAOs return Flows that re-emit when their table changes.
 * The Sync classes and the visit DAOs run blocking writes. Each replaceAll deletes all rows and
 * then upserts the new list inside a single transaction, so observers never see the table empty
 * halfway through.
 */
package com.zalvomex.core.database.dao

import androidx.room.*
import com.zalvomex.core.database.model.*
import kotlinx.coroutines.flow.Flow

@Dao
interface RoomDao {
    /**
     * Sorted by name in SQLite's default text order.
     */
    @Query("SELECT * FROM rooms ORDER BY name")
    fun observeAll(): Flow<List<RoomEntity>>

    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * FROM rooms WHERE id = :id")
    fun observe(id: String): Flow<RoomEntity?>
}

/** The *Sync DAOs are blocking, for the socket thread and workers. */
@Dao
abstract class RoomDaoSync {
    @Upsert
    abstract fun upsertAll(rooms: List<RoomEntity>)

    @Query("DELETE FROM rooms")
    abstract fun deleteAll()

    /**
     * For example, replacing rooms [A, B] with [B, C] removes A and leaves B and C. An empty list
     * clears the table.
     */
    @Transaction
    open fun replaceAll(rooms: List<RoomEntity>) {
        deleteAll()
        upsertAll(rooms)
    }

    @Query("SELECT * FROM rooms ORDER BY name")
    abstract fun getAll(): List<RoomEntity>

    /**
     * Changes only the matching row; an unknown id updates nothing.
     */
    @Query("UPDATE rooms SET needsClearing = :needsClearing WHERE id = :id")
    abstract fun setNeedsClearing(id: String, needsClearing: Boolean)
}

/**
 * For example, with from=100 and to=200, a meeting from 50 to 100 is left out because its end is
 * not after from, while one from 150 to 250 is included.
 */
@Dao
interface MeetingDao {
    /** Meetings of [roomIds] overlapping [from, to), ordered by start. */
    @Query("SELECT * FROM meetings WHERE roomId IN (:roomIds) AND start_time < :to AND end_time > :from ORDER BY start_time")
    fun observeBetween(roomIds: List<String>, from: Long, to: Long): Flow<List<MeetingEntity>>
}

@Dao
abstract class MeetingDaoSync {
    @Upsert
    abstract fun upsertAll(meetings: List<MeetingEntity>)

    @Query("DELETE FROM meetings")
    abstract fun deleteAll()

    /**
     * As with rooms, an empty list leaves the meetings table empty.
     */
    @Transaction
    open fun replaceAll(meetings: List<MeetingEntity>) {
        deleteAll()
        upsertAll(meetings)
    }

    /**
     * Deleting an id that is not present changes nothing.
     */
    @Query("DELETE FROM meetings WHERE id = :id")
    abstract fun delete(id: String)

    /**
     * Uses the same overlap test and order as MeetingDao.observeBetween, returned once rather than
     * observed.
     */
    @Query("SELECT * FROM meetings WHERE roomId IN (:roomIds) AND start_time < :to AND end_time > :from ORDER BY start_time")
    abstract fun getBetween(roomIds: List<String>, from: Long, to: Long): List<MeetingEntity>
}

@Dao
interface RestrictionDao {
    /**
     * Emits null while the room has no restriction row.
     */
    @Query("SELECT * FROM restrictions WHERE roomId = :roomId")
    fun observe(roomId: String): Flow<RestrictionEntity?>
}

@Dao
abstract class RestrictionDaoSync {
    @Upsert
    abstract fun upsertAll(list: List<RestrictionEntity>)

    @Query("DELETE FROM restrictions")
    abstract fun deleteAll()

    /**
     * Replaces every room's restriction in one transaction.
     */
    @Transaction
    open fun replaceAll(list: List<RestrictionEntity>) {
        deleteAll()
        upsertAll(list)
    }
}

@Dao
abstract class VisitEmployeeDao {
    /**
     * Sorted by name, the order that OfflineFirstVisitEmployeeRepository passes on.
     */
    @Query("SELECT * FROM visit_employees ORDER BY name")
    abstract fun observeAll(): Flow<List<VisitEmployeeEntity>>

    @Upsert
    abstract fun upsertAll(list: List<VisitEmployeeEntity>)

    @Query("DELETE FROM visit_employees")
    abstract fun deleteAll()

    /**
     * Replaces every employee row in one transaction.
     */
    @Transaction
    open fun replaceAll(list: List<VisitEmployeeEntity>) {
        deleteAll()
        upsertAll(list)
    }
}

/** Also writes employees: the socket thread reaches only this DAO of the two. */
@Dao
abstract class VisitTenantDao {
    @Query("SELECT * FROM visit_tenants ORDER BY name")
    abstract fun observeAll(): Flow<List<VisitTenantEntity>>

    @Upsert
    abstract fun upsertAll(list: List<VisitTenantEntity>)

    @Query("DELETE FROM visit_tenants")
    abstract fun deleteAll()

    /**
     * Replaces every tenant row in one transaction.
     */
    @Transaction
    open fun replaceAll(list: List<VisitTenantEntity>) {
        deleteAll()
        upsertAll(list)
    }

    @Upsert
    abstract fun upsertEmployees(list: List<VisitEmployeeEntity>)

    @Query("DELETE FROM visit_employees")
    abstract fun deleteEmployees()

    /**
     * Replaces the same visit_employees rows as VisitEmployeeDao.replaceAll, in one transaction,
     * so the employee flow sees a single change.
     */
    @Transaction
    open fun replaceEmployees(list: List<VisitEmployeeEntity>) {
        deleteEmployees()
        upsertEmployees(list)
    }
}
