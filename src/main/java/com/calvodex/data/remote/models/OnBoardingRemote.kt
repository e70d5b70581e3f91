/*
 * Gson model of onboarding data: a nullable id, step list and image list, with no domain
 * conversion.
 */
package com.calvodex.data.remote.models

import com.google.gson.annotations.SerializedName

data class OnBoardingRemote(
    @SerializedName("id")
    val id: String?,
    @SerializedName("steps")
    val steps: List<OnBoardingStepRemote>?,
    @SerializedName("image")
    val image: List<ImageRemote>?
)
