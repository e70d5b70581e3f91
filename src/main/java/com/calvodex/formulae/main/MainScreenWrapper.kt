/*
 * Holds a set of main screen dependencies and exposes them as a (Composer, Int) function that
 * composes MainContent with them when called.
 */
package com.calvodex.formulae.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.p1
import androidx.navigation.z
import com.calvodex.formulae.analytics.utils.AnalyticsTracker
import com.calvodex.formulae.common.base.navigation.NavigationCallbackHolder

class MainScreenWrapper(
    private val activity: MainActivity,
    private val navController: z,
    private val navigator: NavigationCallbackHolder,
    private val paddingState: p1<PaddingValues?>,
    private val state: MainScreenState,
    private val onEvent: (MainAction) -> Unit,
    private val analytics: AnalyticsTracker,
    private val enabled: Boolean,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming Int is ignored; only the composer is forwarded, and the changed flags come from
     * the captured changedFlags.
     */
    override fun invoke(
        composer: Composer,
        int: Int
    ) {
        // The or 1 sets bit 0 of the captured flags, so 4 becomes 5, while a value that is already
        // odd stays the same.
        MainContent(
            navController = navController,
            navigator = navigator,
            activity = activity,
            paddingState = paddingState,
            state = state,
            onEvent = onEvent,
            analytics = analytics,
            enabled = enabled,
            composer = composer,
            changedFlags = changedFlags or 1
        )
    }
}
