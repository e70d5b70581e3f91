package com.calvodex.formulae.remote_config_data.di

import com.google.firebase.remoteconfig.g

/**
 * Implementing the function type lets the instance go wherever a (g.a) -> Unit lambda is expected.
 */
internal class RemoteConfigSettingsInitializer : (g.a) -> Unit {

    companion object {
        /**
         * Holds no state, so one shared instance serves every caller.
         */
        val instance = RemoteConfigSettingsInitializer()
    }

    override fun invoke(t: g.a) {
        t.b = 3600L
    }
}
