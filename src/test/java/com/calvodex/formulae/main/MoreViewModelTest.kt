/*
 * Builds MoreViewModel by hand from the app component's providers and collects its effects in the
 * view model's own scope. It then sends three actions, waiting out the double-tap guard before
 * each and idling the main looper after each. The effects must arrive in order: About's info
 * effect, a sign-in request, and the settings effect. The state must stay signed out.
 */
package com.calvodex.formulae.main

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.StartedApp
import com.calvodex.formulae.main.screens.more.FormulaEInfoFactory
import com.calvodex.formulae.main.screens.more.MoreAction
import com.calvodex.formulae.main.screens.more.MoreEvent
import com.calvodex.formulae.main.screens.more.MoreViewModel
import com.calvodex.formulae.sso_domain.usecase.GetCurrentUserUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.GetFavFollowingListUseCase
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreViewModelTest {
    /** More rows become the effects the screen navigates by; a signed-out leaderboard tap asks for sign-in. */
    @Test fun rowsBecomeNavigationEffects() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        val c = app.generatedComponent() as AppComponent
        val urls = c.createCommonDataSource()
        val viewModel = MoreViewModel(
            c.ssoNUseCaseProvider.get(), c.ssoQUseCaseProvider.get(), c.ssoPUseCaseProvider.get(), urls,
            c.ssoCUseCaseProvider.get(), c.commonUtilsKProvider.get(), c.ssoEUseCaseProvider.get(), c.ssoDUseCaseProvider.get(),
            c.ssoUseCaseRProvider.get(), c.ssoKUseCaseProvider.get(), GetCurrentUserUseCase(c.ssoRepositoryProvider.get()),
            GetFavFollowingListUseCase(c.teamsDriversRepositoryAProvider.get(), c.teamsDriversRepositoryCProvider.get()),
            c.commonDataDProvider.get(),
        )
        val effects = mutableListOf<MoreEvent>()
        // Collection is launched before any action is sent. It runs in viewModelScope, which is
        // cancelled when the view model is cleared.
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        for (action in listOf(MoreAction.AboutClicked, MoreAction.LeaderboardClicked, MoreAction.SettingsClicked)) {
            StartedApp.waitOutDoubleTapGuard()
            viewModel.setAction(action)
            // Idling the main looper runs whatever setAction posted to it, so each effect is
            // collected before the next action.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(
            listOf(FormulaEInfoFactory(viewModel)(), MoreEvent.OpenSignIn, MoreEvent.OnSettingsOpened),
            effects,
        )
        // The leaderboard tap only asks for sign-in; it must leave isLoggedIn false.
        assertEquals(false, viewModel.currentState.isLoggedIn)
    }
}
