/*
 * Turns timestamp strings and epoch milliseconds into LocalDateTime in the device's time zone. map
 * delegates to parseDateTime, and both helpers return now() instead of throwing when input is null
 * or unusable.
 */
package com.calvodex.formulae.common_data.mapper

import com.calvodex.formulae.common_domain.Mapper
import com.calvodex.formulae.common_domain.extensions.now
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class DateTimeMapper : Mapper<String, LocalDateTime>() {
  override fun map(from: String): LocalDateTime {
    return parseDateTime(from)
  }

  companion object {

    fun fromEpochMillis(epochMilliseconds: Long?): LocalDateTime {
      // Null millis yields now(). Otherwise the instant is expressed in the system default zone.
      return epochMilliseconds?.let{ Instant.fromEpochMilliseconds(it).toLocalDateTime(TimeZone.currentSystemDefault()) } ?: now()
    }
    // Parses as UTC and converts to the device's time zone
    fun parseDateTime(source: String?): LocalDateTime {
      return try {
        // The trailing "Z" is dropped because LocalDateTime.parse takes no zone designator. Any
        // parse exception is caught below and also yields now().
        source?.let { it.removeSuffix("Z") }
          ?.let { LocalDateTime.parse(it).toInstant(TimeZone.UTC).toLocalDateTime(TimeZone.currentSystemDefault()) } ?: now()
      } catch (ex: Exception) {
        now()
      }
    }

  }
}
