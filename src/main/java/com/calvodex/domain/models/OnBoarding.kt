/*
 * Serializable onboarding content whose steps are read one page at a time.
 */
package com.calvodex.domain.models

import java.io.Serializable

data class OnBoarding(
    val id: String,
    val steps: List<OnBoardingStep>,
    val image: List<Any>
) : Serializable {

    /**
     * A position outside steps throws IndexOutOfBoundsException.
     */
    fun getPageDetails(position: Int): Pair<String, String>{
        val step = this.steps[position]
        return Pair (step.title, step.subtitle)
    }
}
