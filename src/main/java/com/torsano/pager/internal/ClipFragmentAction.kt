/*
 * Runs one of two actions picked by next: 0 returns pageEventTracker() on a StoryViewModel's
 * scope; any other value plays a VideoFragment's player and hides its playcard image.
 */
package com.torsano.pager.internal

import androidx.core.view.isVisible
import com.torsano.pagecontrols.VideoFragment
import com.torsano.ui.pager.StoryViewModel

class ClipFragmentAction(private val binder: Any, private val next: Int) : () -> Any? {
    override operator fun invoke(): Any? = when (next) {
        0 -> (binder as StoryViewModel).scope.pageEventTracker()
        else -> {
            (binder as VideoFragment).storytellerPlayer.getPlayer()?.play()
            (binder as VideoFragment).binding.storytellerVideoPagePlaycardImage.isVisible = false
            Unit
        }
    }
}
