package com.calvodex.formulae.common.workmanager

import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Hands the advertising id info, push token and topic to [build]; without a token or topic in the
 * work's input data there is nothing to register, and the result is null.
 */
fun <R> AdvertisingIdClient.Info.buildPushRegistrationData(
    pushToken: String?,
    topic: String?,
    build: (AdvertisingIdClient.Info, String, String) -> R?
): R? = if (pushToken == null || topic == null) null else build(this, pushToken, topic)
