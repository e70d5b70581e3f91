/*
 * Stateless function object that makes the play-card image visible in the given parent; if the
 * view is not found, nothing happens.
 */
package com.torsano.pagecontrols

import android.view.View
import android.view.ViewGroup
import com.calvodex.formulae.R

internal object PlayCardImageShower : (ViewGroup) -> Unit {
    
    override fun invoke(parent: ViewGroup) {
        parent.findViewById<View>(R.id.storyteller_videoPage_playcardImage)?.visibility = View.VISIBLE
    }
}
