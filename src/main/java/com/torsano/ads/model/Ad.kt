/*
 * Immutable value describing one ad: its media and profile URLs, swipe-up target and text, display
 * duration, share method, Play Store bundle id, tracking pixels and categories. toString is
 * overridden to print every field by name.
 */
package com.torsano.ads.model

import com.torsano.ads.actions.ShareMethod

/**
 * Equality and hashing cover every field, including trackingPixels and categories, so two ads are
 * equal only when all of them match.
 */
internal data class Ad(
    val id: String,
    val relatedId: String,
    val title: String,
    val type: Int,
    val swipeUpUrl: String,
    val swipeUpText: String?,
    val duration: Int,
    val url: String,
    val profilePictureUrl: String,
    val trackingPixels: List<TrackingPixel2>,
    val actionType: ShareMethod,
    val playStoreBundleId: String,
    val playcardUrl: String,
    val showSwipeUpUi: Boolean,
    val adIndex: Int?,
    val categories: List<Any>
) {
    /**
     * Fields print in declaration order. Lists render through List.toString, so each
     * TrackingPixel2 shows through its own override, with eventType printed as its enum name.
     */
    override fun toString(): String =
        "Ad(id=$id, relatedId=$relatedId, title=$title, type=$type, swipeUpUrl=$swipeUpUrl, " +
            "swipeUpText=$swipeUpText, duration=$duration, url=$url, profilePictureUrl=$profilePictureUrl, " +
            "trackingPixels=$trackingPixels, actionType=$actionType, playStoreBundleId=$playStoreBundleId, " +
            "playcardUrl=$playcardUrl, showSwipeUpUi=$showSwipeUpUi, adIndex=$adIndex, categories=$categories)"
}
