package com.calvodex.formulae.common.workmanager

import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Hands the advertising id info, push token and topic to [build]; the token and topic are passed
 * on as they came from the work's input data.
 */
@Suppress("UNCHECKED_CAST")
fun <R> AdvertisingIdClient.Info.buildPushRegistrationData(
    pushToken: String?,
    topic: String?,
    build: (AdvertisingIdClient.Info, String, String) -> R?
): R? = (build as (AdvertisingIdClient.Info, String?, String?) -> R?)(this, pushToken, topic)
