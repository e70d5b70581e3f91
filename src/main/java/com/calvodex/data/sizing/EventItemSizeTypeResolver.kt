package com.calvodex.data.sizing

import com.calvodex.domain.models.EventItemSizeType
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

/**
 * Picks the height of an event's card from its length: up to an hour small, up to three hours
 * medium, longer large. An event without both dates is small.
 */
object EventItemSizeTypeResolver {
    @JvmStatic
    fun resolve(dateStart: LocalDateTime?, dateEnd: LocalDateTime?): EventItemSizeType {
        if (dateStart == null || dateEnd == null) return EventItemSizeType.SMALL
        val minutes = Duration.between(dateStart, dateEnd).toMinutes()
        return when {
            minutes <= 60 -> EventItemSizeType.SMALL
            minutes <= 180 -> EventItemSizeType.MEDIUM
            else -> EventItemSizeType.LARGE
        }
    }
}
