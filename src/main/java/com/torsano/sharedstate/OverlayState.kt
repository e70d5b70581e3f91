/*
 * A sealed set of overlay commands; DismissScreen defaults to animated, with no reason.
 */
package com.torsano.sharedstate

internal sealed class OverlayState {
    data class DismissScreen(val animated: Boolean = true, val reason: String? = null) :
        OverlayState()
}
