/*
 * Turns a SessionBaseTimeEntity's date, time and offset strings into a LocalDateTimeWithOffset.
 * parseBaseTime converts the session's moment into the device's zone and labels it with the
 * device's current offset. parseBaseTimeZoneFirst keeps the session's own wall-clock time and
 * offset. Neither method throws on bad input: any parse failure returns the current time with the
 * device's current offset.
 */
package com.calvodex.formulae.sports_data.mapper

import com.calvodex.formulae.common_domain.Mapper
import com.calvodex.formulae.common_domain.entity.LocalDateTimeWithOffset
import com.calvodex.formulae.common_domain.extensions.now
import com.calvodex.formulae.sports_data.entity.SessionBaseTimeEntity
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class SessionBaseTimeMapper: Mapper<SessionBaseTimeEntity, LocalDateTimeWithOffset>() {
    override fun map(from: SessionBaseTimeEntity): LocalDateTimeWithOffset {
        return parseBaseTime(from)
    }

    companion object {
        fun parseBaseTime(from: SessionBaseTimeEntity): LocalDateTimeWithOffset {
            // An empty time defaults to midnight, so "" becomes "T00:00" after the date.
            val timeStr = from.date + "T" + (from.time.ifEmpty { "00:00" })
            // The device offset is taken at the current instant, not the session's, so it can
            // differ from the real offset at session time across a daylight-saving change.
            val localZoneOffSet = TimeZone.currentSystemDefault().offsetAt(Clock.System.now())
            return try{
                val tim = LocalDateTime.parse(timeStr)
                // Positive offsets missing a sign are padded to six characters, so "05:30" becomes
                // "+05:30". Negative values are only trimmed.
                val json = if (from.offset.startsWith("-")) from.offset.trim() else from.offset.padStart(6, '+')
                val tz = UtcOffset.parse(json)
                // Example: "14:00" at "+02:00" is 12:00 UTC, which becomes 13:00 on a device at
                // +01:00.
                val time = tim.toInstant(tz)
                LocalDateTimeWithOffset(
                    dateTime = time.toLocalDateTime(TimeZone.currentSystemDefault()),
                    offset = localZoneOffSet
                )
            }catch (e: Exception) {
                // Any exception from a malformed date, time or offset lands here, and the fallback
                // is the current time.
                LocalDateTimeWithOffset(
                    dateTime = now(),
                    offset = localZoneOffSet
                )
            }
        }

        /**
         * Performs no zone conversion. The result carries the session's own wall-clock time and
         * its parsed offset. The fallback offset is the device's.
         */
        fun parseBaseTimeZoneFirst(from: SessionBaseTimeEntity): LocalDateTimeWithOffset {
            val timeStr = from.date + "T" + (from.time.ifEmpty { "00:00" })
            try{
                val json = if (from.offset.startsWith("-")) from.offset.trim() else from.offset.padStart(6, '+')
                val tz = UtcOffset.parse(json)
                val dateTime = LocalDateTime.parse(timeStr)
                return LocalDateTimeWithOffset(
                    dateTime = dateTime,
                    offset = tz
                )
            }catch (e: Exception) {
                return LocalDateTimeWithOffset(
                    dateTime = now(),
                    offset = TimeZone.currentSystemDefault().offsetAt(Clock.System.now())
                )
            }
        }
    }
}
