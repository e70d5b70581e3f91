/*
 * Sends ShareToggle(true) to a SettingsViewModel built from the app component. The choice must
 * show up in two places: the model's settingsPreferences and the settings repository. The main
 * looper is idled in a loop until the state shows analytics on or a 20-second deadline passes.
 */
package com.calvodex.formulae.settings

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.StartedApp
import com.calvodex.formulae.push_notifications_domain.usecase.NotificationUseCase
import com.calvodex.formulae.settings.screen.SettingsAction
import com.calvodex.formulae.settings.screen.SettingsState
import com.calvodex.formulae.settings.screen.SettingsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    @Test fun shareToggleStoresTheAnalyticsChoice() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        val component = app.generatedComponent() as AppComponent
        // NotificationUseCase is built directly on the app, while the other arguments come from
        // the component's providers.
        val viewModel = SettingsViewModel(
            component.localUserUseCaseProvider.get(),
            component.commonDataDProvider.get(),
            NotificationUseCase(app),
            component.fdpNotificationsConsentManagerProvider.get(),
            component.createAnalyticsTracker(),
        )
        // Done before the action is sent, as in the other view model tests that call setAction.
        StartedApp.waitOutDoubleTapGuard()
        viewModel.setAction(SettingsAction.ShareToggle(true, app))
        val deadline = System.currentTimeMillis() + 20_000
        // Loops while the analytics value is still false and time remains, idling and sleeping 20
        // ms per round. currentState is cast each time to reach SettingsState's fields.
        while (!(viewModel.currentState as SettingsState).settingsPreferences.analyticsValue && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Catches the case where the deadline ran out before the state changed.
        assertTrue((viewModel.currentState as SettingsState).settingsPreferences.analyticsValue)
        // Reads the repository from the component as well, so the stored value is checked and not
        // just the model's state.
        assertTrue(runBlocking { component.settingsRepositoryProvider.get().isAnalyticsOn() })
    }
}
