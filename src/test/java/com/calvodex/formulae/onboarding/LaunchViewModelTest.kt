/*
 * Checks that a skip on the launch screen ends onboarding. A LaunchViewModel is built from the
 * app's generated component, and its effects are collected in the model's own scope. After
 * SkipClicked the main looper is pumped by hand until an effect arrives. The test then checks the
 * single effect and reads the onboarding-complete flag back from local storage.
 */
package com.calvodex.formulae.onboarding

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.onboarding.screen.LaunchAction
import com.calvodex.formulae.onboarding.screen.LaunchEffect
import com.calvodex.formulae.onboarding.screen.LaunchViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchViewModelTest {
    @Test fun skipMarksOnboardingDoneAndMovesOn() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        val c = app.generatedComponent() as AppComponent
        val viewModel = LaunchViewModel(
            c.ssoQUseCaseProvider.get(), c.localUserUseCaseProvider.get(), c.commonDataDProvider.get(), c.createAnalyticsTracker(),
            c.ssoPUseCaseProvider.get(), c.ssoEUseCaseProvider.get(), c.ssoDUseCaseProvider.get(), c.ssoNUseCaseProvider.get(),
        )
        val effects = mutableListOf<LaunchEffect?>()
        // The collector starts before the action is sent, so an effect emitted right away is
        // already being collected.
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        viewModel.setAction(LaunchAction.SkipClicked)
        // Polls up to 100 rounds of about 20 ms, roughly two seconds. Each round first runs the
        // main-thread work queued so far. return@repeat only ends the current round, so once an
        // effect is in, the remaining rounds just idle and skip the sleep.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (effects.isNotEmpty()) return@repeat
            Thread.sleep(20)
        }
        // Exactly one EffectNone must arrive, so no effect or a second one within the wait fails
        // the test.
        assertEquals(listOf(LaunchEffect.EffectNone), effects)
        // The splash reads this flag to skip onboarding next time.
        assertTrue(runBlocking { c.localUserUseCaseProvider.get().onboardingStatus.getRepository().isOnboardingComplete() } as Boolean)
    }
}
