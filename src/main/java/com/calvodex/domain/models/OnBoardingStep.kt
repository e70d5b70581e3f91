/*
 * Serializable title and subtitle for one onboarding page, returned by OnBoarding.getPageDetails.
 */
package com.calvodex.domain.models

import java.io.Serializable

data class OnBoardingStep (
    val title: String,
    val subtitle: String
) : Serializable
