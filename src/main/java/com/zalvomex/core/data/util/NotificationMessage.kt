/*
 * Holds one notification's title and body text, tagged with an event id.
 */
package com.zalvomex.core.data.util

data class NotificationMessage(
    val eventId: Long,
    val title: String,
    val message: String
)
