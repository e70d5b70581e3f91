/*
 * Carries an offset, ID and abbreviation, each of which may be absent.
 */
package com.calvodex.domain.models

import java.io.Serializable

data class Timezone(
    val offset: Int?,
    val timeZoneId: String?,
    val abbreviation: String?
): Serializable
