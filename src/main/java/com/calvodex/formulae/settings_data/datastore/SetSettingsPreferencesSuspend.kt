/*
 * Datastore update transform that copies the stored preferences and sets only the analytics flag
 * to the value given at construction.
 */
package com.calvodex.formulae.settings_data.datastore

import com.calvodex.formulae.settings_data.PreferencesProto

internal class SetSettingsPreferencesSuspend(
    private val enabled: Boolean
) : suspend (PreferencesProto) -> PreferencesProto {
    override suspend fun invoke(settings: PreferencesProto): PreferencesProto
        = settings.toBuilder()
            .apply {
                setAnalyticsOn(enabled)
            }
        .build()
}
