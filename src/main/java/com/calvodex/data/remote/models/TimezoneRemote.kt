package com.calvodex.data.remote.models

import hg.c_2

/**
 * Every field is nullable and nothing converts it here, so callers must handle nulls.
 */
data class TimezoneRemote(
    @c_2("offset")
    val offset: Int?,
    @c_2("timeZoneId")
    val timeZoneId: String?,
    @c_2("abbreviation")
    val abbreviation: String?,
)
