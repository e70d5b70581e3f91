package com.calvodex.data.remote.models

import hg.c_2

/**
 * Both texts are nullable, and nothing in this class supplies a default.
 */
data class OnBoardingStepRemote(
    @c_2("title")
    val title: String?,
    @c_2("subtitle")
    val subtitle: String?
)
