package com.calvodex.formulae.sso_domain

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import com.auth0.android.provider.WebAuthProvider
import com.calvodex.formulae.common_domain.entity.Environment
import com.calvodex.formulae.common_domain.repository.EnvironmentStore
import com.calvodex.formulae.sso_data.SsoModule
import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_domain.repository.TokenStore
import com.calvodex.formulae.sso_domain.usecase.DeleteAccountUseCase
import com.calvodex.formulae.sso_domain.usecase.IsEmailVerifiedUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.sso_domain.usecase.UpdateRequiredUserMetadataUseCase
import com.calvodex.formulae.sso_domain.usecase.SignOutUseCase
import com.calvodex.formulae.sso_domain.usecase.UpdateUserProfileUseCase
import com.calvodex.formulae.sso_domain.usecase.VerifyEmailUseCase
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sign-in, complete profile and sign out: the login page of the stand-in tenant (stubs/server); the browser step is played here by
 * following the authorize redirect and handing the callback intent back to the SDK.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SignInFlowTest {

    private fun <T> Deferred<T>.awaitOnMain(): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (isCompleted) return getCompleted()
            Thread.sleep(50)
        }
        throw AssertionError("no result")
    }

    @Test
    fun signInCompleteProfileAndSignOut() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser.example"; name = "Browser" } }
        )
        val env = object : EnvironmentStore {
            override fun get() = Environment.Prod
            override fun setEnvironment(environment: Environment) {}
        }
        val repository = SsoModule.provideAuthRepository(activity, env)
        assertFalse(IsLoggedInUseCase(repository).isLoggedIn())

        val signIn = GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) {
            UpdateUserProfileUseCase(repository)(activity, true)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(activity).nextStartedActivity
            .getParcelableExtra<Uri>("com.auth0.android.EXTRA_AUTHORIZE_URI")
        assertNotNull(page)
        val connection = URL(page.toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val callback = connection.getHeaderField("Location")
        assertTrue(WebAuthProvider.resume(Intent().setData(Uri.parse(callback))))

        assertTrue(signIn.awaitOnMain())
        assertTrue(IsLoggedInUseCase(repository).isLoggedIn())
        assertEquals("fan@example.com", repository.getUserData()?.email)
        assertTrue(VerifyEmailUseCase(repository)().isNotEmpty())
        val idToken = GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { SignOutUseCase(repository).getIdToken() }
        assertNotNull(idToken.awaitOnMain())

        // Complete profile: user metadata on the tenant, then the account API marks it complete.
        val accountRepository = SsoModule.provideAccountRepository(
            ServiceUrls(env, object : TokenStore {
                override fun get() = "web.racing.platform.example"
                override fun setToken(token: String) {}
            }),
            HttpClientProvider()
        )
        val complete = GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) {
            UpdateRequiredUserMetadataUseCase(repository, accountRepository)("Ann", "Lee", "01/02/1990", true, false, "GBR")
        }
        assertTrue(complete.awaitOnMain())
        assertEquals("Lee", repository.getUserData()?.surname)
        assertFalse(IsEmailVerifiedUseCase(repository)()!!)

        // Sign out: the logout page returns to the app.
        val signOut = GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { DeleteAccountUseCase(repository)(activity) }
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(shadowOf(activity).nextStartedActivity)
        assertTrue(WebAuthProvider.resume(Intent().setData(Uri.parse("calvodexsso://signin.racing.platform.example/android/app/callback"))))
        assertTrue(signOut.awaitOnMain())
        assertFalse(IsLoggedInUseCase(repository).isLoggedIn())
    }
}
