package com.torsano.pagecontrols

import androidx.core.view.isVisible

/**
 * Hides the engagement background image of a [PollFragment].
 */
internal class EngagementBackgroundHider(private val owner: PollFragment) : () -> Unit {

    override fun invoke() {
        // The owner's binding is read when this is invoked, not when the hider is constructed.
        owner.binding.storytellerEngagementBackgroundImage.isVisible = false
    }

}
