/*
 * Identifies one page together with its story's id, and equality compares both fields.
 */
package com.torsano.domain.entities

import androidx.annotation.Keep

@Keep
internal data class Record(
    val storyId: String,
    val pageId: String
)
