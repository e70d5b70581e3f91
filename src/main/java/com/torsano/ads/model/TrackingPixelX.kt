package com.torsano.ads.model

import androidx.media3.extractor.r

/**
 * Equality compares id, eventType and url; only printing of eventType differs.
 */
internal data class TrackingPixelX(
    val id: String,
    val eventType: Int,
    val url: String
) {
    // eventType is rendered by its name, not its raw value
    override fun toString(): String =
        "TrackingPixelX(id=$id, eventType=${r.g(eventType)}, url=$url)"
}
