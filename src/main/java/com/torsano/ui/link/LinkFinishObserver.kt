/*
 * Closes the link screen whenever an exit action is emitted, ignoring the action's contents, and
 * plays a slide-down exit animation.
 */
package com.torsano.ui.link

import androidx.lifecycle.Observer
import com.calvodex.formulae.R
import com.torsano.navigation.ExitAction

internal class LinkFinishObserver(private val activity: LinkActivity) : Observer<ExitAction> {
    override fun onChanged(action: ExitAction) {
        activity.finish()
        activity.overridePendingTransition(
            -1,
            R.anim.storyteller_slide_down
        )
    }
}
