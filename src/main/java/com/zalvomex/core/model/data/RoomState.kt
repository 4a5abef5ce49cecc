package com.zalvomex.core.model.data

enum class RoomState { FREE, OCCUPIED, RELEASED_SOON }

private const val RELEASED_SOON_MS = 10 * 60_000L

/** The meeting running at [now] (start <= now < end), the earliest if several do. */
fun currentMeeting(meetings: List<MeetingResource>, now: Long): MeetingResource? =
    meetings.filter { it.start <= now && now < it.end }.minByOrNull { it.start }

/** Busy while a meeting runs; [RoomState.RELEASED_SOON] when that meeting ends within 10 minutes. */
fun roomStateAt(meetings: List<MeetingResource>, now: Long): RoomState {
    val meeting = currentMeeting(meetings, now) ?: return RoomState.FREE
    return if (meeting.end - now <= RELEASED_SOON_MS) RoomState.RELEASED_SOON else RoomState.OCCUPIED
}
