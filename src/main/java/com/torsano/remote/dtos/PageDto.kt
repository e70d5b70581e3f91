/*
 * Maps one page entry of a serialized payload onto a data class, where defaults fill most absent
 * keys so partial JSON still decodes.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, url, showSwipeUpUi and skippable lack defaults, so decoding needs those keys; the JSON
 * key swipeUpType fills actionType.
 */
@Serializable
data class PageDto(
    @SerialName("id") val id: String,
    @SerialName("type") val type: PageType = PageType.EMPTY,
    @SerialName("url") val url: String,
    val shareMethod: ShareMethodDto? = null,
    val playcardUrl: String = "",
    val swipeUpUrl: String = "",
    val swipeUpText: String = "",
    val showSwipeUpUi: Boolean,
    val duration: Int = 0,
    val skippable: Boolean,
    val deepLink: String = "",
    val background: BackgroundDto = BackgroundDto.DEFAULT,
    @SerialName("swipeUpType") val actionType: ActionTypeDto = ActionTypeDto.NONE,
    val playStoreBundleId: String = "",
    val engagementUnit: EngagementUnit? = null,
    val questionId: String? = null,
    val timestamp: String? = ""
)
