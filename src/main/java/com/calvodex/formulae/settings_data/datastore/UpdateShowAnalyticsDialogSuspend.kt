/*
 * Datastore update transform that copies the stored preferences and changes only the
 * show-analytics-dialog flag, leaving the analytics setting as stored.
 */
package com.calvodex.formulae.settings_data.datastore

import com.calvodex.formulae.settings_data.PreferencesProto

internal class UpdateShowAnalyticsDialogSuspend(
    private val showAnalyticsDialog: Boolean
) : suspend (PreferencesProto) -> PreferencesProto {
    override suspend fun invoke(settings: PreferencesProto): PreferencesProto
        = settings.toBuilder()
            .apply {
                setShowAnalyticsDialog(showAnalyticsDialog)
            }
        .build()
}
