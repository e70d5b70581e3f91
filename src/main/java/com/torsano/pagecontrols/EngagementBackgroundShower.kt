package com.torsano.pagecontrols

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.calvodex.formulae.R

/**
 * Shows the engagement background image inside the given parent, if it has one.
 */
object EngagementBackgroundShower : (ViewGroup) -> Unit {

    override fun invoke(parent: ViewGroup) {
        // findViewById searches the parent's descendants. If nothing has this id, the call does
        // nothing instead of throwing.
        parent.findViewById<View>(R.id.storyteller_engagement_backgroundImage)?.isVisible = true
    }

}
