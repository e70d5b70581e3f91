package com.calvodex.formulae

import com.calvodex.formulae.common.fdp.FdpModule
import com.calvodex.formulae.remote_config_data.di.RemoteConfigSettingsInitializer
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class FormEApplication : Hilt_FormEApplication() {

    /** The older version's screens reach their hand-built component here. */
    val appComponent: com.calvodex.formulae.common.ui.di.OlderAppComponent
        get() = com.calvodex.formulae.common.ui.di.OlderAppComponent.of(this)

    override fun onCreate() {
        super.onCreate()
        // Library manifests are not merged, so no init provider does this: messaging, analytics and
        // remote config need the default app.
        FirebaseApp.initializeApp(this)
        val appComponent = generatedComponent() as AppComponent
        // The fan-data SDK session must exist before its trackers or its messaging service run.
        FdpModule.provideFanDataPlatform(this)
        // The championship id and the minimum version come from remote config.
        appComponent.firebaseRemoteConfigProvider.get().apply {
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().apply(RemoteConfigSettingsInitializer.instance).build())
            fetchAndActivate()
        }
    }
}
