package com.calvodex.data.dates

import com.calvodex.common.orDefault
import org.threeten.bp.LocalDateTime

/**
 * Date helpers of the older version's mappers.
 */
object DateTimeHelper {
    /** A session date the API left out becomes the default date, so the domain always has one. */
    @JvmStatic
    fun adjust(date: LocalDateTime?): LocalDateTime = date.orDefault()
}
