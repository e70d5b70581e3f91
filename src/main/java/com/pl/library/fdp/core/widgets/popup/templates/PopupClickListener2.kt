/*
 * Handles clicks for several screens with one class, choosing the action by kind. The actions are:
 * close a Template3Popup, run the quiz's close callback, show a link screen's more menu, or, for
 * any unlisted kind, dismiss onboarding. target is untyped, so the caller must pair each kind with
 * the matching object.
 */
package com.pl.library.fdp.core.widgets.popup.templates

import android.view.View
import com.torsano.exoplayer2.ui.h
import com.torsano.onboarding.OnboardingState
import com.torsano.quiz.QuizUI
import com.torsano.ui.link.LinkActivity
import com.torsano.ui.onboarding.OnboardingActivity

class PopupClickListener2(
    val target: Any?,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as Template3Popup).onCloseClick()
            1 -> h.a(target as h)
            // Nothing runs if the quiz has no close callback set.
            2 -> (target as QuizUI).onCloseClicked?.invoke()
            3 -> {
                val activity = target as LinkActivity
                activity.onMoreMenuOpened()
                val binding = activity.binding
                // The dismiss area and the menu are shown together, after onMoreMenuOpened has
                // run.
                binding.storytellerDissmissArea.visibility = View.VISIBLE
                binding.storytellerMoreMenu.visibility = View.VISIBLE
            }

            else -> {
                val viewModel = (target as OnboardingActivity).viewModel
                // Dismissal is posted as a state carrying the current onboarding data, not handled
                // on the activity directly.
                viewModel.state.post(OnboardingState.Dismissed(viewModel.onboardingData))
            }
        }
    }
}
