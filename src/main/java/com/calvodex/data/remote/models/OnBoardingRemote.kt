package com.calvodex.data.remote.models

import hg.c_2

/**
 * No conversion here; steps and image may each be null rather than empty.
 */
data class OnBoardingRemote(
    @c_2("id")
    val id: String?,
    @c_2("steps")
    val steps: List<OnBoardingStepRemote>?,
    @c_2("image")
    val image: List<ImageRemote>?
)
