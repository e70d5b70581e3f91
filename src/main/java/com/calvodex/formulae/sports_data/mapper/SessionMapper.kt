/*
 * Turns a SessionDto's shared date, start time, finish time and GMT offset strings into a
 * SessionTimeBundleEntity. buildNamePair pairs the date and offset with each time. map parses each
 * entry with SessionBaseTimeMapper.parseBaseTime and formats labels with formatTiming.
 * SessionInfoMapper also calls these companion functions, so changing them affects both mappers.
 */
package com.calvodex.formulae.sports_data.mapper

import com.calvodex.formulae.common_domain.Mapper
import com.calvodex.formulae.common_domain.entity.LocalDateTimeWithOffset
import com.calvodex.formulae.sports_data.DateFormatter
import com.calvodex.formulae.sports_data.entity.SessionBaseTimeEntity
import com.calvodex.formulae.sports_data.response.SessionDto
import com.calvodex.formulae.sports_domain.entity.FormattedDateTimeEntity
import com.calvodex.formulae.sports_domain.entity.SessionTimeBundleEntity

class SessionMapper(
    val timeMapper: SessionBaseTimeMapper
) : Mapper<SessionDto?, SessionTimeBundleEntity>() {
    override fun map(from: SessionDto?): SessionTimeBundleEntity {
        return buildNamePair(from).run {
            SessionBaseTimeMapper.parseBaseTime(first).let { start ->
                val end = SessionBaseTimeMapper.parseBaseTime(second)
                // The bundle's date is taken from the start only.
                SessionTimeBundleEntity(start.dateTime.date, start.dateTime,
                    end.dateTime, formatTiming(start, end))
            }

        }
    }

    companion object {
        /**
         * Null dto or null fields become empty strings. Both entries always share one date, even
         * when the finish time is earlier than the start.
         */
        fun buildNamePair(from: SessionDto?): Pair<SessionBaseTimeEntity, SessionBaseTimeEntity> {
            val one = from?.sessionDate.orEmpty()
            val start = from?.startTime.orEmpty()
            val end = from?.finishTime.orEmpty()
            val zone = from?.offsetGMT.orEmpty()
            return Pair(
                SessionBaseTimeEntity(one, start, zone),
                SessionBaseTimeEntity(one, end, zone),
            )
        }

        fun formatTiming(
            startTime: LocalDateTimeWithOffset,
            endTime: LocalDateTimeWithOffset
        ): FormattedDateTimeEntity {
            val startLabel = DateFormatter.formatDateTime(startTime.dateTime, "HH:mm", startTime.offset)
            val endLabel = DateFormatter.formatDateTime(endTime.dateTime, "HH:mm", endTime.offset)
            // Equal start and end labels, such as both "00:00", show "TBC" instead of a range like
            // "14:00 - 15:00".
            return FormattedDateTimeEntity(
                DateFormatter.formatDateTime(startTime.dateTime, "dd MMM", endTime.offset),
                startLabel,
                endLabel,
                if (startLabel == endLabel) "TBC" else "$startLabel - $endLabel"
            )
        }
    }
}
