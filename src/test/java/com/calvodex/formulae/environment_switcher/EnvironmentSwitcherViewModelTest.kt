/*
 * Checks the environment switcher view model built from the component's use cases. Right after
 * construction its state is already loaded, lists every Environment value in declaration order,
 * and selects the one the environment repository returns. Picking Dev by ordinal must then change
 * the selection, which arrives asynchronously, so the test polls the main looper.
 */
package com.calvodex.formulae.environment_switcher

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.StartedApp
import com.calvodex.formulae.common_domain.entity.Environment
import com.calvodex.formulae.common_domain.usecase.ContextHolder
import com.calvodex.formulae.environment_switcher.screen.EnvironmentSwitcherAction
import com.calvodex.formulae.environment_switcher.screen.EnvironmentSwitcherViewModel
import com.calvodex.formulae.environment_switcher.usecase.EnvironmentSwitcherUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EnvironmentSwitcherViewModelTest {
    @Test fun listsTheEnvironmentsWithTheStoredOneSelectedAndAPickChangesTheSelection() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        val c = app.generatedComponent() as AppComponent
        val viewModel = EnvironmentSwitcherViewModel(
            EnvironmentSwitcherUseCase(c.commonUseCaseAProvider.get(), ContextHolder(app), c.ssoUseCaseRProvider.get(), c.ssoNUseCaseProvider.get()),
        )
        // The state is read straight after construction with no idling, so the initial load must
        // already have finished.
        val loaded = viewModel.currentState.environmentInputData
        assertFalse(loaded.isLoading)
        assertEquals(Environment.values().toList(), loaded.menuItems)
        assertEquals(c.environmentRepositoryProvider.get().get(), loaded.selectedItem)

        StartedApp.waitOutDoubleTapGuard()
        // The action carries an ordinal, so Dev is identified by its position in
        // Environment.values().
        viewModel.setAction(EnvironmentSwitcherAction.UpdateSelectedEnvironment(Environment.Dev.ordinal))
        // Polls for up to 50 rounds, each draining the main looper and then sleeping 20 ms, which
        // gives about one second. Once Dev is selected, return@repeat skips only that round's
        // sleep; later rounds still idle the looper.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.currentState.environmentInputData.selectedItem == Environment.Dev) return@repeat
            Thread.sleep(20)
        }
        // Checked once more after the polling, so a selection that never arrives fails here.
        assertEquals(Environment.Dev, viewModel.currentState.environmentInputData.selectedItem)
    }
}
