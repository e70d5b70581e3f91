package com.calvodex.formulae.remote_config_data.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Implementing the function type lets the instance go wherever a (FirebaseRemoteConfigSettings.Builder) -> Unit lambda is expected.
 */
internal class RemoteConfigSettingsInitializer : (FirebaseRemoteConfigSettings.Builder) -> Unit {

    companion object {
        /**
         * Holds no state, so one shared instance serves every caller.
         */
        val instance = RemoteConfigSettingsInitializer()
    }

    override fun invoke(t: FirebaseRemoteConfigSettings.Builder) {
        t.setMinimumFetchIntervalInSeconds(3600L)
    }
}
