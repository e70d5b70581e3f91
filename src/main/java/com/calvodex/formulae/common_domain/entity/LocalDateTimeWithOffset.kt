/*
 * Pairs a kotlinx-datetime local date-time with the UTC offset it belongs to.
 */
package com.calvodex.formulae.common_domain.entity

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.UtcOffset

data class LocalDateTimeWithOffset(val dateTime: LocalDateTime, val offset: UtcOffset)
