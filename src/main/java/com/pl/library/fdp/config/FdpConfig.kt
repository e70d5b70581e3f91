/*
 * Holds FDP settings (event and widget URLs, sync timing, retry count, flags) parsed from
 * Config.json via Moshi.
 */
package com.pl.library.fdp.config

data class FdpConfig(
    val eventsURL: String,
    val sessionBackgroundLifetime: Long,
    val eventsSyncDelay: Long,
    val syncRetryCount: Int,
    val isLiveStreamEnabled: Boolean,
    val isLoggingEnabled: Boolean,
    val widgetsURL: String,
    val consentManager: Int
)
