package com.torsano.ads.model

/**
 * Equality compares id, eventType and url; only printing of eventType differs.
 */
internal data class TrackingPixel2(
    val id: String,
    val eventType: TrackingPixelEventType,
    val url: String
) {
    // eventType is rendered by its name, not its raw value
    override fun toString(): String =
        "TrackingPixel2(id=$id, eventType=${eventType.name}, url=$url)"
}
