/*
 * Keeps the pager hidden behind the play card while a transition runs.
 */
package com.torsano.liststate

import android.transition.Transition
import android.view.View
import com.torsano.databinding.ActivityPagerBinding

class TransitionVisibilityListener(
    private val binding: ActivityPagerBinding,
    private val onHidden: () -> Unit,
    private val onShown: () -> Unit
) : Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {
        binding.playCard.visibility = View.VISIBLE
        // INVISIBLE keeps the pager's layout space while it is hidden.
        binding.pager.visibility = View.INVISIBLE
        onHidden.invoke()
    }

    override fun onTransitionResume(transition: Transition?) {}

    override fun onTransitionPause(transition: Transition?) {}

    /**
     * A cancel restores the same state as a normal end, so the pager is never left hidden.
     */
    override fun onTransitionCancel(transition: Transition?) {
        binding.playCard.visibility = View.VISIBLE
        binding.pager.visibility = View.VISIBLE
        onShown.invoke()
    }

    override fun onTransitionEnd(transition: Transition) {
        binding.playCard.visibility = View.VISIBLE
        binding.pager.visibility = View.VISIBLE
        onShown.invoke()
    }
}
