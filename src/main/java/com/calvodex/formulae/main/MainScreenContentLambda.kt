/*
 * Content body that renders the activity's MainContent from the current screen state, routing the
 * content's actions to the view model's setAction.
 */
package com.calvodex.formulae.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.calvodex.formulae.analytics.utils.localAnalytics
import com.calvodex.formulae.common.base.navigation.NavigationCallbackHolder

class MainScreenContentLambda(
    private val activity: MainActivity,
    private val navigator: NavigationCallbackHolder,
    private val padding: MutableState<PaddingValues>,
    private val model: MainViewModel,
    private val hasAnalytics: Boolean,
    private val state: State<MainScreenState>
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) = run {
        if (p2 and 11 != 2 || !p1.skipping) {
            // Reads state.value here, so a new MainScreenState recomposes this body; navController
            // must already be set by MainActivityComposition, and localAnalytics.current resolves
            // to the tracker that composition provides.
            activity.MainContent(
                activity.navController!!,
                navigator,
                padding,
                state.value,
                MainViewModelSetActionRef(model),
                localAnalytics.current,
                hasAnalytics,
                p1,
                17043912
            )
        } else {
            p1.skipToGroupEnd()
        }
    }
}
