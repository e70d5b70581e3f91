/*
 * Describes one element of a storyteller home screen, combining list layout, cell style, item
 * kind, optional title and the collection it draws from.
 */
package com.torsano.remote.dtos

import androidx.annotation.Keep
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * When the JSON omits id, the default assigns a fresh random UUID string, so separate decodes of
 * the same element get different ids.
 */
@Keep
@Serializable
data class StorytellerHomeElementDto(
    val id: String = UUID.randomUUID().toString(),
    val listType: StorytellerHomeListType,
    val cellType: StorytellerHomeCellType,
    val itemType: StorytellerItemType,
    val title: String?,
    val collectionId: String,
)
