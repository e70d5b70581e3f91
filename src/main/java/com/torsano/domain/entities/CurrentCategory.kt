/*
 * Serializable value holding a category's title, id and placement, each nullable.
 */
package com.torsano.domain.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
@Serializable
data class CurrentCategory(
    val title: String?,
    val id: String?,
    val placement: String?
)
