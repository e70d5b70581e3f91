/*
 * Renders PredictorPromosScreen under a Compose test rule with a view model assembled from the
 * app's generated component. Around it, the test supplies the composition locals the screen reads:
 * analytics, the main nav controller, the intent navigator, the parent activity and the toolbar
 * controller. Once the model's loading flag drops, the title of the first promo in its state must
 * be on screen.
 */
package com.calvodex.formulae.predictor

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import androidx.compose.ui.platform.LocalContext
import com.calvodex.formulae.analytics.utils.Analytics
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.compositions.LocalParentActivity
import com.calvodex.formulae.common.base.compositions.LocalToolbarController
import com.calvodex.formulae.common.base.navigation.ModalNavigator
import com.calvodex.formulae.common.base.navigation.NavigationCallbackHolder
import com.calvodex.formulae.predictor.screen.PredictorPromosScreen
import com.calvodex.formulae.predictor.screen.PredictorPromosViewModel
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.ComposeHostRule
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The predictor promos screen, as the home feed and More open it: the stand-in's promos are listed. */
@RunWith(RobolectricTestRunner::class)
class PredictorPromosScreenTest {
    private val compose = createComposeRule()

    /**
     * ComposeHostRule is the outer rule, so it is applied before the compose rule starts its
     * activity and is torn down after it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHostRule()).around(compose)

    @Test
    fun promosAreListed() {
        val component = ApplicationProvider.getApplicationContext<FormEApplication>().generatedComponent() as AppComponent
        // The arguments are fetched from the component in the view model's parameter order, so the
        // screen loads through the app's own use cases and data sources.
        val model = PredictorPromosViewModel(
            component.predictorUseCaseProvider.get(), component.createCommonDataSource(), component.ssoNUseCaseProvider.get(),
            component.ssoCUseCaseProvider.get(), component.commonDataDProvider.get()
        )
        compose.setContent {
            val context = LocalContext.current
            // The cast to ComponentActivity holds because createComposeRule hosts its content in a
            // ComponentActivity. The nav controller and the modal navigator are built on that same
            // context.
            CompositionLocalProvider(
                LocalAnalytics provides Analytics(component.createAnalyticsTracker()),
                LocalMainNavController provides NavHostController(context),
                LocalIntentNavigator provides ModalNavigator(context),
                LocalParentActivity provides context as ComponentActivity,
                LocalToolbarController provides NavigationCallbackHolder(),
            ) {
                PredictorPromosScreen(viewModel = model)
            }
        }
        // Waits up to ten seconds for loading to end. waitUntil throws a timeout error otherwise,
        // so a load that never finishes fails here rather than at the lookup.
        compose.waitUntil(10_000) { !model.state.isLoading }
        // The expected text is read from the model's state, not written into the test. first()
        // throws if loading ended with an empty promo list, so an empty list fails as well.
        compose.onNodeWithText(model.state.promos.first().title).assertExists()
    }
}
