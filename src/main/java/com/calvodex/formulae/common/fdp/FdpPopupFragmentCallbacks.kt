/*
 * Attaches a FinishOnDestroyObserver to each fragment the popup activity's fragment manager
 * attaches. Destroying any of those fragments then finishes the activity.
 */
package com.calvodex.formulae.common.fdp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener

internal class FdpPopupFragmentCallbacks(private val activity: FdpPopupActivity) : FragmentOnAttachListener {
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        fragment.lifecycle.addObserver(FinishOnDestroyObserver(activity = activity))
    }
}
