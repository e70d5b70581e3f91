/*
 * Adapts a plain callback to Animator.AnimatorListener, running onEnd when the animation ends;
 * start, cancel and repeat do nothing.
 */
package com.torsano.pager.internal

import android.animation.Animator

internal class AnimatorEndCallback(private val onEnd : () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        onEnd.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
