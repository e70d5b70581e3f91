/*
 * Implements the domain remote-config repository by reading values from FirebaseRemoteConfig under
 * fixed string keys. The version code is read as a Long and narrowed.
 */
package com.calvodex.formulae.remote_config_data.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigRepository(
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : com.calvodex.formulae.remote_config_domain.repository.RemoteConfigRepository {
    override fun getApiKey(): String =
        firebaseRemoteConfig.getString("previousChampionshipId")

    override fun getBaseUrl(): String =
        firebaseRemoteConfig.getString("championshipId")

    // Reads the active config value first, then the defaults, else 0
    override fun getVersionCode(): Int {
        val longValue: Long = firebaseRemoteConfig.getLong("minimum_version_android")
        // toInt keeps only the low 32 bits, so a value above Int.MAX_VALUE wraps around.
        return longValue.toInt()
    }
}
