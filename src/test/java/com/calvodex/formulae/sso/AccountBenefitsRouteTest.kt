/*
 * Shows AccountBenefitsRoute with a view model whose use cases all share one auth repository from
 * SsoModule, and checks that the SIGN IN and CREATE AN ACCOUNT buttons render. The test then sends
 * BackClick straight to the model and waits for the route's onResult callback. The Intent it
 * captures must carry SIGN_IN_SUCCESS set to false.
 */
package com.calvodex.formulae.sso

import android.content.Intent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.analytics.utils.Analytics
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.sso.screen.AccountBenefitsRoute
import com.calvodex.formulae.sso.screen.AccountBenefitsViewModel
import com.calvodex.formulae.sso.screen.SIGN_IN_SUCCESS
import com.calvodex.formulae.sso_data.SsoModule
import com.calvodex.formulae.sso_domain.usecase.GetAccessTokenUseCase
import com.calvodex.formulae.sso_domain.usecase.GetUserIdUseCase
import com.calvodex.formulae.sso_domain.usecase.IsEmailVerifiedUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.sso_domain.usecase.UpdateUserProfileUseCase
import org.junit.Assert.assertEquals
import com.calvodex.formulae.ComposeHostRule
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-in step of the account modal: its buttons, and back closing it with a result the callers read. */
@RunWith(RobolectricTestRunner::class)
class AccountBenefitsRouteTest {
    private val compose = createComposeRule()

    /**
     * ComposeHostRule is the outer rule around the compose rule, so it is applied first and
     * released last.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHostRule()).around(compose)

    @Test
    fun backClosesTheModalWithoutSignIn() {
        val component = ApplicationProvider.getApplicationContext<FormEApplication>().generatedComponent() as AppComponent
        // provideAuthRepository is called directly with the component's application context and
        // environment repository. All five use cases below share this one instance.
        val repository = SsoModule.provideAuthRepository(component.applicationContextModule.context, component.environmentRepositoryProvider.get())
        val model = AccountBenefitsViewModel(
            UpdateUserProfileUseCase(repository), component.createAnalyticsTracker(), IsEmailVerifiedUseCase(repository),
            GetUserIdUseCase(repository), GetAccessTokenUseCase(repository), IsLoggedInUseCase(repository)
        )
        // Written from the onResult lambda and polled by waitUntil, where null means no result has
        // come yet.
        var result: Intent? = null
        compose.setContent {
            // Only analytics and the main nav controller are provided here, and the controller is
            // built on the composition's context.
            CompositionLocalProvider(
                LocalAnalytics provides Analytics(component.createAnalyticsTracker()),
                LocalMainNavController provides NavHostController(LocalContext.current),
            ) {
                AccountBenefitsRoute(onResult = { result = it }, viewModel = model)
            }
        }
        // The button labels are matched in upper case, exactly as given.
        compose.onNodeWithText("SIGN IN").assertExists()
        compose.onNodeWithText("CREATE AN ACCOUNT").assertExists()

        // Sleeps 310 ms, just past the 300 ms after construction during which the model ignores
        // scoped actions, so the BackClick is acted on.
        Thread.sleep(310)
        // The action goes to the model directly rather than through a click. The result can only
        // reach the test through the route's onResult.
        model.setAction(com.calvodex.formulae.sso.screen.CreateAccountAction.BackClick)
        compose.waitUntil(5_000) { result != null }
        // getBooleanExtra defaults to true here, so a missing extra fails the check as well: the
        // extra must be present and false.
        assertEquals(false, result!!.getBooleanExtra(SIGN_IN_SUCCESS, true))
    }
}
