/*
 * Onboarding outcomes: open the pager at a story, or dismiss.
 */
package com.torsano.onboarding

sealed class OnboardingState {
    data class StartPager(val startStoryId: String) : OnboardingState()
    object Dismissed : OnboardingState()
}
