package com.calvodex.formulae.remote_config_data.repository

import android.util.Log
import com.google.firebase.remoteconfig.b
import com.google.firebase.remoteconfig.internal.d
import com.google.firebase.remoteconfig.internal.g
import org.json.JSONException

class RemoteConfigRepository(
    private val firebaseRemoteConfig: b
) : com.calvodex.formulae.remote_config_domain.repository.RemoteConfigRepository {
    /**
     * Despite its name, this returns the previousChampionshipId value.
     */
    override fun getApiKey(): String =
        firebaseRemoteConfig.a("previousChampionshipId")

    /**
     * Despite its name, this returns the championshipId value.
     */
    override fun getBaseUrl(): String =
        firebaseRemoteConfig.a("championshipId")

    // Reads the active config value first, then the defaults, else 0
    override fun getVersionCode(): Int {
        val handler: g = firebaseRemoteConfig.h
        val activeContainer: d? = g.b(handler.c_4)
        val activeValue: Long? = if (activeContainer != null) {
            // org.json throws JSONException for a missing or non-numeric key; that counts as
            // absent, so the defaults are tried.
            try {
                activeContainer.b.getLong("minimum_version_android")
            } catch (e: JSONException) {
                null
            }
        } else {
            null
        }
        val longValue: Long
        if (activeValue != null) {
            // Runs only when the active container supplied the value; the default and zero paths
            // skip it.
            handler.a(g.b(handler.c_4), "minimum_version_android")
            longValue = activeValue
        } else {
            val defaultContainer: d? = g.b(handler.d)
            var defaultValue: Long? = null
            if (defaultContainer != null) {
                try {
                    defaultValue = defaultContainer.b.getLong("minimum_version_android")
                } catch (e: JSONException) {
                }
            }
            if (defaultValue != null) {
                longValue = defaultValue
            } else {
                Log.w(
                    "FirebaseRemoteConfig",
                    String.format(
                        "No value of type '%s' exists for parameter key '%s'.",
                        "Long",
                        "minimum_version_android"
                    )
                )
                // Zero when neither container has a usable value.
                longValue = 0L
            }
        }
        // toInt keeps only the low 32 bits, so values beyond Int range wrap.
        return longValue.toInt()
    }
}
