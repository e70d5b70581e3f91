/*
 * Describes one ad as decoded by kotlinx.serialization, mapping the server's JSON keys onto the
 * property names the app uses.
 */
package com.torsano.remote.ads

import com.torsano.remote.dtos.ActionTypeDto
import com.torsano.remote.dtos.PageType
import com.torsano.remote.dtos.StoryCategory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A property with a SerialName is filled from that JSON key instead of its own name; for example,
 * "sponsor" fills title. adId and adIndex are Transient, so decoding never sets them and they stay
 * null unless code passes values.
 */
@Serializable
data class AdDto(
    @SerialName("id")
    val id: String,
    @SerialName("sponsor")
    val title: String,
    val type: PageType = PageType.EMPTY,
    val swipeUpUrl: String = "",
    @SerialName("callToAction")
    val swipeUpText: String?,
    val duration: Int,
    @SerialName("creativeUrl")
    val url: String,
    @SerialName("logoUrl")
    val profilePictureUrl: String,
    val trackingPixels: List<TrackingPixel>,
    @SerialName("swipeUpType")
    val actionType: ActionTypeDto = ActionTypeDto.NONE,
    val playStoreBundleId: String = "",
    val playcardUrl: String = "",
    val showSwipeUpUi: Boolean,
    @Transient val adId: String? = null,
    @Transient val adIndex: Int? = null,
    val categories: List<StoryCategory> = emptyList()
)
