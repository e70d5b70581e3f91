package com.calvodex.common

import org.threeten.bp.LocalDateTime

/** Null-safe defaults the older version's mappers use for absent API values. */
fun Int?.orZero(): Int = this ?: 0

fun Double?.orZero(): Double = this ?: 0.0

fun Boolean?.orFalse(): Boolean = this ?: false

/** An absent date becomes the start of the epoch, so it sorts before every real date. */
fun LocalDateTime?.orDefault(): LocalDateTime = this ?: LocalDateTime.of(1970, 1, 1, 0, 0)
