/*
 * Holds default and email sharing texts for clips, both empty unless set.
 */
package com.torsano.ads.actions

data class ClipSharingInstructions(
    val default: String = "",
    val email: String = ""
)
