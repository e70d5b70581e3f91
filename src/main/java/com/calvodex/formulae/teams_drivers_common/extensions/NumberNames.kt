package com.calvodex.formulae.teams_drivers_common.extensions

/** A position as an ordinal ("1st"), as [toOrdinalString]. */
fun Int.numberToNth(): String = toOrdinalString()
