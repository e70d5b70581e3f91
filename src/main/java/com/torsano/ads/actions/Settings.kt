/*
 * Groups integer share-method and ad-config codes with sharing instructions, and offers a DEFAULT
 * instance.
 */
package com.torsano.ads.actions

internal data class Settings(
    val shareMethod: Int,
    val adConfig: Int,
    val sharingInstructions: SharingInstructions
) {
    companion object {
        val DEFAULT = Settings(1, 1, SharingInstructions())
    }
}
