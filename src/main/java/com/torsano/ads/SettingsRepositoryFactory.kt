package com.torsano.ads

import com.torsano.preferences.SettingsStore
import com.torsano.settings.SettingsDtoRepo
import com.torsano.settings.SettingsServiceImpl
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Builds the settings repository the SDK's initialize uses: SettingsServiceImpl over the settings
 * DTO repo and the settings store. AppComponent asks for kind 1, the only kind it uses.
 */
internal class SettingsRepositoryFactory(
    private val settingsDtoRepoProvider: Provider<*>,
    private val settingsStoreProvider: Provider<*>,
    private val kind: Int,
) : Factory<Any> {
    override fun get(): Any =
        SettingsServiceImpl(settingsDtoRepoProvider.get() as SettingsDtoRepo, settingsStoreProvider.get() as SettingsStore)
}
