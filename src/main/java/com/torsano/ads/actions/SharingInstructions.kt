/*
 * Bundles sharing texts per content kind; clips is nullable but defaults to an empty
 * ClipSharingInstructions.
 */
package com.torsano.ads.actions

internal data class SharingInstructions(
    val default: String = "",
    val email: String = "",
    val poll: PollSharingInstructions = PollSharingInstructions(),
    val quiz: String = "",
    val clips: ClipSharingInstructions? = ClipSharingInstructions()
)
