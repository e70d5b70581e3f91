/*
 * Serializable image record, so an Event holding a list of them stays serializable.
 */
package com.calvodex.domain.models

import java.io.Serializable

data class Image(
    val title: String?,
    val url: String?,
    val type: AppImageType,
) : Serializable
