/*
 * Turns the flat room list into a depth-first list of nodes, each carrying its nesting depth,
 * recomputed on every room update.
 */
package com.zalvomex.core.domain

import com.zalvomex.core.data.repository.OfflineFirstRoomResourceRepository
import com.zalvomex.core.model.data.RoomResource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

data class RoomTreeNode(val room: RoomResource, val depth: Int)

class GetMultiRoomsTreeUseCase @Inject constructor(
    private val roomRepository: OfflineFirstRoomResourceRepository,
) {
    /** Rooms depth-first by parentId, siblings by name; a room whose parent is unknown is a root. */
    operator fun invoke(): Flow<List<RoomTreeNode>> = roomRepository.observeRooms().map { rooms ->
        val ids = rooms.map { it.id }.toSet()
        // Sorting before grouping keeps each sibling list in name order. The key is the parent id
        // only when that parent is in the list and is not the room itself; otherwise it is null
        // and the room becomes a root. Example: A, B with parent A, and C with parent X give [A 0,
        // B 1, C 0].
        val children = rooms.sortedBy { it.name }.groupBy { it.parentId?.takeIf { p -> p in ids && p != it.id } }
        val tree = mutableListOf<RoomTreeNode>()
        // Only rooms reached from the null key are emitted, so a room appears only if its parent
        // chain ends at a root.
        fun add(parentId: String?, depth: Int) {
            children[parentId].orEmpty().forEach {
                tree += RoomTreeNode(it, depth)
                add(it.id, depth + 1)
            }
        }
        add(null, 0)
        tree
    }
}
