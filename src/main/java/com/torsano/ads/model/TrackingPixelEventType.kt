package com.torsano.ads.model

/**
 * The ad events a clip ad's tracking pixel can belong to; serializedValue is the matching
 * UserActivity.EventType's, which is how pixels and recorded events are paired.
 */
internal enum class TrackingPixelEventType(val serializedValue: String) {
    OPENED_AD("openedAd"),
    AD_PAGE_START("adPageStart"),
    AD_PAGE_FIRST_QUARTER("adPageFirstQuarter"),
    AD_PAGE_MID("adPageMid"),
    AD_PAGE_THIRD("adPageThird"),
    AD_PAGE_COMPLETE("adPageComplete"),
    PAUSED_AD_PAGE("pausedAdPage"),
    RESUMED_AD_PAGE("resumedAdPage"),
}
