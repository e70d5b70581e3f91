/*
 * Finishes OnboardingActivity when the state reaches StartPager or Dismissed, and only Dismissed
 * uses a slide-down exit; other states change nothing.
 */
package com.torsano.ui.onboarding

import androidx.lifecycle.Observer
import com.calvodex.formulae.R
import com.torsano.onboarding.OnboardingState

internal class OnboardingObserver(private val activity: OnboardingActivity) :
    Observer<OnboardingState> {

    override fun onChanged(onboardingState: OnboardingState) {
        when (onboardingState) {
            is OnboardingState.StartPager -> {
                activity.finish()
                // The transition is set right after finish so that it applies to this close.
                activity.overridePendingTransition(-1, -1)
            }

            is OnboardingState.Dismissed -> {
                activity.finish()
                activity.overridePendingTransition(-1, R.anim.storyteller_slide_down)
            }

            else -> Unit
        }
    }
}
