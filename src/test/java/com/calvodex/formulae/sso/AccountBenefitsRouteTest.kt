package com.calvodex.formulae.sso

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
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
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sign-in step of the account modal: its buttons, and back closing it with a result the callers read. */
@RunWith(RobolectricTestRunner::class)
class AccountBenefitsRouteTest {
    private val compose = createComposeRule()

    // The compose rule's host activity, known to the package manager (the app's manifest doesn't declare it).
    private val host = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            val component = ComponentName(app, ComponentActivity::class.java)
            shadowOf(app.packageManager).addActivityIfNotPresent(component)
            shadowOf(app.packageManager).addIntentFilterForActivity(
                component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
            )
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun backClosesTheModalWithoutSignIn() {
        val component = ApplicationProvider.getApplicationContext<FormEApplication>().generatedComponent() as AppComponent
        val repository = SsoModule.provideAuthRepository(component.applicationContextModule.context, component.environmentRepositoryProvider.get())
        val model = AccountBenefitsViewModel(
            UpdateUserProfileUseCase(repository), component.createAnalyticsTracker(), IsEmailVerifiedUseCase(repository),
            GetUserIdUseCase(repository), GetAccessTokenUseCase(repository), IsLoggedInUseCase(repository)
        )
        var result: Intent? = null
        compose.setContent {
            CompositionLocalProvider(
                LocalAnalytics provides Analytics(component.createAnalyticsTracker()),
                LocalMainNavController provides NavHostController(LocalContext.current),
            ) {
                AccountBenefitsRoute(onResult = { result = it }, viewModel = model)
            }
        }
        compose.onNodeWithText("SIGN IN").assertExists()
        compose.onNodeWithText("CREATE AN ACCOUNT").assertExists()

        Thread.sleep(310)
        model.setAction(com.calvodex.formulae.sso.screen.CreateAccountAction.BackClick)
        compose.waitUntil(5_000) { result != null }
        assertEquals(false, result!!.getBooleanExtra(SIGN_IN_SUCCESS, true))
    }
}
