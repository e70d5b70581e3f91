/*
 * Drives each account-flow view model against the app's auth repository, checking the effect it
 * emits and what the repository holds afterwards. Suspending calls start on Dispatchers.Main
 * through GlobalScope.async and are finished by awaitOnMain. awaitOnMain alternates between idling
 * the main looper and playBrowser, which answers any page the sign-in SDK opened. effectOf
 * subscribes to a model's effects before sleeping out the 300 ms start window and acting. Every
 * test except the first signs up first through signUp.
 */
package com.calvodex.formulae.sso

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import com.auth0.android.provider.WebAuthProvider
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.main.screens.more.myaccount.delete.DeleteAccountAction
import com.calvodex.formulae.main.screens.more.myaccount.delete.DeleteAccountResult
import com.calvodex.formulae.main.screens.more.myaccount.delete.DeleteAccountViewModel
import com.calvodex.formulae.sso.screen.AccountBenefitsViewModel
import com.calvodex.formulae.sso.screen.CreateAccountAction
import com.calvodex.formulae.sso.screen.CreateAccountEffect
import com.calvodex.formulae.sso.screen.CreateAccountViewModel
import com.calvodex.formulae.sso.screen.DateOfBirth
import com.calvodex.formulae.sso.screen.ScreenEvent
import com.calvodex.formulae.sso.screen.WelcomeEvent
import com.calvodex.formulae.sso.screen.favourite.FavouriteDriverAction
import com.calvodex.formulae.sso.screen.favourite.FavouriteDriverEffect
import com.calvodex.formulae.sso.screen.favourite.FavouriteDriverPreferenceViewModel
import com.calvodex.formulae.sso.screen.favourite.FavouriteListAction
import com.calvodex.formulae.sso.screen.favourite.FavouriteState
import com.calvodex.formulae.sso.screen.favourite.FavouriteTeamPreferenceViewModel
import com.calvodex.formulae.sso.screen.following.DriversPreferencesAction
import com.calvodex.formulae.sso.screen.following.DriversPreferencesEffect
import com.calvodex.formulae.sso.screen.following.FollowingDriversPreferencesViewModel
import com.calvodex.formulae.sso.screen.following.FollowingAction
import com.calvodex.formulae.sso.screen.following.FollowingState
import com.calvodex.formulae.sso.screen.following.FollowingTeamsPreferencesViewModel
import com.calvodex.formulae.sso_domain.repository.AuthRepository
import com.calvodex.formulae.sso_domain.usecase.AccessChecker
import com.calvodex.formulae.sso_domain.entity.EpisodeEntity
import com.calvodex.formulae.sso_domain.usecase.AuthUseCase
import com.calvodex.formulae.sso_domain.usecase.UpdateFavouriteMetadataUseCase
import com.calvodex.formulae.sso_domain.usecase.UserDataSyncUseCase
import com.calvodex.formulae.teams_drivers_domain.entity.SelectionDataEntity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * The account flow's view models against the stand-in tenant and account API (stubs/server). The
 * browser step of the login and logout pages is played here: the page is requested and its
 * redirect handed back to the sign-in SDK. Each test signs up a new user of the stand-in.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AccountFlowTest {
    /**
     * The resolve info makes an app that can VIEW http URLs appear installed, so the sign-in SDK
     * can start its page. The intent it starts is then read back by playBrowser.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get().also {
        shadowOf(it.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser.example"; name = "Browser" } }
        )
    }
    /**
     * JUnit builds a new instance for each test, so each test gets its own activity and reads the
     * component of that test's application.
     */
    private val component = ApplicationProvider.getApplicationContext<FormEApplication>().generatedComponent() as AppComponent
    /**
     * The same repository instance is what the use cases built below receive and what the
     * assertions read.
     */
    private val repository: AuthRepository = component.ssoRepositoryProvider.get()

    private fun playBrowser() {
        // nextStartedActivity consumes the intent, so each started page is played once. With no
        // new intent, or no authorize URI extra, the call returns without doing anything.
        val page = shadowOf(activity).nextStartedActivity
            ?.getParcelableExtra<Uri>("com.auth0.android.EXTRA_AUTHORIZE_URI") ?: return
        // The authorize URI is requested directly from the server.
        val connection = URL(page.toString()).openConnection() as HttpURLConnection
        // With redirects off, the Location header of the first response is the callback URI the
        // SDK is waiting for.
        connection.instanceFollowRedirects = false
        // resume hands that callback to the SDK as if the browser had returned to the app.
        WebAuthProvider.resume(Intent().setData(Uri.parse(connection.getHeaderField("Location"))))
    }

    /**
     * Up to 400 rounds of 25 ms, about ten seconds. Each round runs queued main-thread work and
     * then plays any pending browser page before testing completion, because the coroutine may be
     * waiting on either one.
     */
    private fun <T> Deferred<T>.awaitOnMain(): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            playBrowser()
            // getCompleted is reached only once isCompleted is true, and it rethrows the
            // coroutine's failure if it ended with one.
            if (isCompleted) return getCompleted()
            Thread.sleep(25)
        }
        // Reached when the deferred is still running after every round.
        throw AssertionError("no result")
    }

    /**
     * UNDISPATCHED runs the block on the calling thread up to its first suspension. Later
     * resumptions go to Dispatchers.Main, which awaitOnMain keeps running by idling the main
     * looper.
     */
    private fun <T> run(block: suspend () -> T): T =
        GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { block() }.awaitOnMain()

    /** The first effect after [act]; scoped actions are taken only 300 ms after the view model is built. */
    private fun <E> effectOf(effects: Flow<E>, act: () -> Unit): E {
        // first() is already collecting before act runs, so an effect emitted at once is not
        // missed. It completes on the first effect and cancels the collection.
        val effect = GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { effects.first() }
        // The sleep falls after the subscription and before the action, so the 300 ms window
        // passes without losing the effect.
        Thread.sleep(310)
        act()
        return effect.awaitOnMain()
    }

    /**
     * The use case gets the prepared activity, so its browser step is played while run waits for
     * the result.
     */
    private fun signUp() = assertTrue(run { component.ssoQUseCaseProvider.get()(activity, false) })

    @Test
    fun signUpFromBenefitsOpensTheCompleteProfileStep() {
        val model = AccountBenefitsViewModel(
            component.ssoQUseCaseProvider.get(), component.createAnalyticsTracker(), component.ssoPUseCaseProvider.get(),
            component.ssoEUseCaseProvider.get(), component.ssoDUseCaseProvider.get(), component.ssoNUseCaseProvider.get()
        )
        // SignUpClick carries the same prepared activity, so the model's sign-in opens its page
        // through it.
        val effect = effectOf(model.effects) { model.setAction(CreateAccountAction.SignUpClick(activity, false)) }

        // A new user has no profile yet, so the flow goes on to the complete-profile step.
        effect as CreateAccountEffect.OpenFillAccountFlow
        // The unnumbered cast above fails with ClassCastException on any other effect type, and
        // otherwise gives access to its fields. The token must equal the access token the
        // repository now holds.
        assertEquals(repository.getAccessToken(), effect.userSSOTokenId)
        assertEquals("auth0", effect.ssoProviderName)
        // The session must still be logged in once the effect has come.
        assertTrue(component.ssoNUseCaseProvider.get().isLoggedIn())
    }

    @Test
    fun completeProfileValidatesThenSavesTheMetadata() {
        // Registers and logs in a new user first, so the model works on a signed-in repository.
        signUp()
        val model = CreateAccountViewModel(
            component.updateRequiredUserMetadataUseCaseProvider.get(), component.countryListUseCaseProvider.get(),
            component.ssoEUseCaseProvider.get(), component.ssoDUseCaseProvider.get(), component.ssoNUseCaseProvider.get()
        )
        // Waits out the 300 ms window so the BackClicked below is acted on.
        Thread.sleep(310)
        model.setAction(ScreenEvent.BackClicked)
        shadowOf(Looper.getMainLooper()).idle()
        // An empty form only shows its errors.
        assertTrue(model.currentState.data.firstName.inputValidationError is com.calvodex.formulae.common.base.inputs.ErrorState.Error)

        // The country list must already be in state at this point; first throws if no entry has
        // alpha3 GBR.
        val country = model.currentState.data.countries.first { it.alpha3 == "GBR" }
        model.setAction(ScreenEvent.UpdateFirstName("Ann"))
        model.setAction(ScreenEvent.UpdateLastName("Lee"))
        model.setAction(ScreenEvent.UpdateCountrySelected(country))
        model.setAction(ScreenEvent.UpdateTermsAndConditionsSelected(true))
        Thread.sleep(310)
        // Worked example: day 5, month 3, year 1990 is saved as the birthdate string 05/03/1990,
        // which is checked below.
        model.setAction(ScreenEvent.UpdateDateOfBirth(DateOfBirth(day = 5, month = 3, year = 1990)))
        // The second BackClicked, with the form now filled, is the one expected to save and move
        // on.
        val effect = effectOf(model.effects) { model.setAction(ScreenEvent.BackClicked) }

        // OnGoNext carries the current access token and auth0. The !! requires a token to be
        // present after sign-up.
        assertEquals(WelcomeEvent.OnGoNext(repository.getAccessToken()!!, "auth0"), effect)
        // Surname and birthdate are read back from the repository's user data, not from the model.
        assertEquals("Lee", repository.getUserData()?.surname)
        assertEquals("05/03/1990", repository.getUserData()?.birthdate)
        assertFalse(component.ssoPUseCaseProvider.get()())
    }

    @Test
    fun followTeamsSavesTheFollowsAndGoesToFavouriteTeam() {
        signUp()
        val selections = component.teamsDriversUseCaseMProvider.get()
        // AccessChecker is built on the same repository the assertions read.
        val model = FollowingTeamsPreferencesViewModel(AccessChecker(repository), selections)
        // Both teams are passed unselected, and their ids t1 and t2 are expected back in this
        // order.
        val teams = listOf(SelectionDataEntity("t1", "ONE", false), SelectionDataEntity("t2", "TWO", false))

        val effect = effectOf(model.effects) { model.setAction(FollowingAction.OnSaveFollowings(teams)) }

        // This model's effect type is FollowingState, and Empty.instance is the expected effect.
        assertEquals(FollowingState.Empty.instance, effect)
        assertEquals(listOf("t1", "t2"), repository.getUserData()?.followTeamIds)
        // The same ids are also recorded as recentIds in the preselected preferences repository of
        // the selections use case.
        assertEquals(listOf("t1", "t2"), selections.preSelectedTeamDriverPreferencesRepository.recentIds)
        // After the save, the save action stays enabled in state.
        assertTrue(model.currentState.isSaveEnabled)
    }

    @Test
    fun favouriteDriverSavesItAndGoesToWelcome() {
        signUp()
        // AuthUseCase and AccessChecker wrap the same repository the assertions read.
        val model = FavouriteDriverPreferenceViewModel(
            component.teamsDriversUseCaseMProvider.get(),
            AuthUseCase(repository, AccessChecker(repository)),
            component.ssoKUseCaseProvider.get()
        )
        val effect = effectOf(model.effects) {
            model.setAction(FavouriteDriverAction.SaveFavourite(SelectionDataEntity("d7", "LEE", true)))
        }

        // The expected OnNext wraps whatever the ssoKUseCaseProvider use case returns when invoked
        // now, so the test does not pin that value itself.
        assertEquals(FavouriteDriverEffect.OnNext(component.ssoKUseCaseProvider.get()()), effect)
        // favDriverId is a list holding only the saved id d7.
        assertEquals(listOf("d7"), repository.getUserData()?.favDriverId)
    }

    @Test
    fun favouriteTeamSavesItAndGoesToFollowDrivers() {
        signUp()
        val model = FavouriteTeamPreferenceViewModel(
            component.teamsDriversUseCaseMProvider.get(), AuthUseCase(repository, AccessChecker(repository))
        )
        val effect = effectOf(model.effects) {
            model.setAction(FavouriteListAction.SaveFavourite(SelectionDataEntity("t3", "THR", true)))
        }

        // This model answers a save with FavouriteState.Empty.instance.
        assertEquals(FavouriteState.Empty.instance, effect)
        // favTeamId holds only the saved id t3.
        assertEquals(listOf("t3"), repository.getUserData()?.favTeamId)
    }

    @Test
    fun followDriversSavesTheFollowsAndGoesToFavouriteDriver() {
        signUp()
        val model = FollowingDriversPreferencesViewModel(
            AccessChecker(repository), component.teamsDriversUseCaseMProvider.get(),
            component.ssoKUseCaseProvider.get(), component.ssoIUseCaseProvider.get()
        )
        val effect = effectOf(model.effects) {
            model.setAction(DriversPreferencesAction.OnSaveFollowings(listOf(SelectionDataEntity("d1", "ONE", false))))
        }

        // A save here ends with NavigateBackEffect, and the ssoIUseCaseProvider use case then
        // returns just the saved id d1.
        assertEquals(DriversPreferencesEffect.NavigateBackEffect, effect)
        assertEquals(listOf("d1"), component.ssoIUseCaseProvider.get()())
    }

    @Test
    fun changePasswordSendsTheMail() {
        signUp()
        // Takes no arguments and must return true; run waits for it on the main looper.
        assertTrue(run { component.ssoOUseCaseProvider.get()() })
    }

    @Test
    fun watchedEpisodesSyncAsUserMetadata() {
        signUp()
        // The second argument is built on the same repository the other tests read.
        val sync = UserDataSyncUseCase(
            component.ssoFUseCaseProvider.get(), UpdateFavouriteMetadataUseCase(repository)
        )
        val episode = EpisodeEntity("e1", "p1", "120", "600", true)
        // Both entities are written, and only the first is expected when read back below.
        assertTrue(run { sync.updateFavouriteMetadataUseCase(arrayListOf(episode, EpisodeEntity(""))) })

        // Episodes without an id are dropped when read back.
        assertEquals(listOf(episode), sync.getUserDataUseCase().episodes)
    }

    @Test
    fun signOutClearsTheSession() {
        signUp()
        // signOut gets the prepared activity, so any browser step it opens is played while run
        // waits.
        assertTrue(run { component.ssoUseCaseRProvider.get().signOut(activity) })
        // The session must be gone once signOut has returned true.
        assertFalse(component.ssoNUseCaseProvider.get().isLoggedIn())
    }

    @Test
    fun deleteAccountDeletesSignsOutAndLeavesTheScreen() {
        signUp()
        val model = DeleteAccountViewModel(
            component.ssoAccountUseCaseProvider.get(), component.ssoCUseCaseProvider.get(), component.ssoUseCaseRProvider.get(),
            component.commonDataDProvider.get()
        )
        // Read before deletion, while the session still holds a token.
        val userId = repository.getAccessToken()!!

        // The action carries the prepared activity so the sign-out part can open its page, and the
        // first effect is the deletion result.
        val effect = effectOf(model.effects) { model.setAction(DeleteAccountAction.DeleteAccountAndSignOut(activity)) }

        assertEquals(DeleteAccountResult.Failure.INSTANCE, effect)
        assertFalse(component.ssoNUseCaseProvider.get().isLoggedIn())
        // Loading must be off once the result has been emitted.
        assertFalse(model.currentState.isLoading)
        // The web host's request log is read back as plain text and searched for the /sso/delete
        // path.
        val requests = URL("https://web.racing.platform.example/__stub/requests").readText()
        assertTrue(requests.contains("/sso/delete"))
        assertTrue(userId.isNotEmpty())
    }
}
