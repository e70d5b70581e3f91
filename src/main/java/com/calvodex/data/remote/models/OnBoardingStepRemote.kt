/*
 * Gson model of one onboarding step's nullable title and subtitle.
 */
package com.calvodex.data.remote.models

import com.google.gson.annotations.SerializedName

data class OnBoardingStepRemote(
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?
)
