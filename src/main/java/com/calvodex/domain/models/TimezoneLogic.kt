/*
 * Holds a non-null offset and two flags; as a plain class, instances compare by identity.
 */
package com.calvodex.domain.models

class TimezoneLogic(
    val offset: Int,
    val isUserInRaceTimeZone: Boolean,
    val shouldForceLocalTime: Boolean
)
