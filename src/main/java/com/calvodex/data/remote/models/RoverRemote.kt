package com.calvodex.data.remote.models

import com.calvodex.data.remote.DomainConvertible
import com.calvodex.domain.models.RoverDomain
import com.google.gson.annotations.SerializedName

/**
 * The experience ID and title are non-null here, while both video fields stay nullable through to
 * RoverDomain.
 */
data class RoverRemote(
    @SerializedName("ExperienceID") val experienceID: String,
    @SerializedName("RoverTitle") val title: String,
    @SerializedName("VideoExperienceId") val videoExperienceID: String?,
    @SerializedName("VideoTitle") val videoTitle: String?
) : DomainConvertible<RoverDomain> {
    override fun toDomain(): RoverDomain = RoverDomain(
        experienceID = experienceID,
        title = title,
        videoExperienceID = videoExperienceID,
        videoTitle = videoTitle
    )
}
