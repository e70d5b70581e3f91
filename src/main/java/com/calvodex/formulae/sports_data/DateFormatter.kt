/*
 * Formats a kotlinx LocalDateTime as text with a java.time pattern in the device's default locale.
 */
package com.calvodex.formulae.sports_data

import android.os.Build
import androidx.annotation.RequiresApi
import java.time.format.DateTimeFormatter
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.toJavaLocalDateTime

object DateFormatter {
    @RequiresApi(Build.VERSION_CODES.O)
    fun formatDateTime(
        dateTime: LocalDateTime,
        pattern: String,
        offset: UtcOffset
    ): String {
        // ofPattern throws IllegalArgumentException for a malformed pattern string.
        val formatter = DateTimeFormatter.ofPattern(pattern)
            .withLocale(java.util.Locale.getDefault())
        // The wall-clock fields are printed as they are, with no zone conversion applied.
        return dateTime.toJavaLocalDateTime().format(formatter)
    }
}
