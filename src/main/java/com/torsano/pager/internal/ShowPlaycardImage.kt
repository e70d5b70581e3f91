/*
 * Makes the playcard image under the given parent visible, and does nothing if no such view is
 * found.
 */
package com.torsano.pager.internal

import android.view.View
import android.view.ViewGroup
import com.calvodex.formulae.R

private object ShowPlaycardImage : Function1<ViewGroup, Unit> {
    override fun invoke(parent: ViewGroup) {
        parent.findViewById<View>(R.id.storyteller_videoPage_playcardImage)?.visibility =
            View.VISIBLE
    }
}
