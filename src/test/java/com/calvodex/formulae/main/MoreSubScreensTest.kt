/*
 * Renders the More screens' content composables on their own, each with a hand-built state and a
 * list that collects the actions the composable sends. Each test performs one user step and
 * compares that list with the expected actions. PartnersViewModel is the only view model used, and
 * it supplies the tiles' state. The RuleChain makes ComposeHostRule the outer rule, so it is set
 * up before the compose rule and torn down after it. The expected texts are literal English
 * strings.
 */
package com.calvodex.formulae.main

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.ComposeHostRule
import com.calvodex.formulae.FormEApplication
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.base.compositions.LocalPaddingProvider
import com.calvodex.formulae.main.screens.more.MoreAction
import com.calvodex.formulae.main.screens.more.MoreContent
import com.calvodex.formulae.main.screens.more.MoreScreenState
import com.calvodex.formulae.main.screens.more.myaccount.MyAccountContent
import com.calvodex.formulae.main.screens.more.myaccount.MyAccountState
import com.calvodex.formulae.main.screens.more.myaccount.MyAccountState2
import com.calvodex.formulae.main.screens.more.myaccount.delete.DeleteAccountAction
import com.calvodex.formulae.main.screens.more.myaccount.delete.DeleteAccountContent
import com.calvodex.formulae.main.screens.more.myaccount.delete.DeleteAccountState
import com.calvodex.formulae.main.screens.more.partners.PartnersAction
import com.calvodex.formulae.main.screens.more.partners.PartnersContent
import com.calvodex.formulae.main.screens.more.partners.PartnersViewModel
import com.calvodex.formulae.sso.model.AccountPreferencesData
import com.calvodex.formulae.sso_domain.entity.UserDetailEntity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The More tab's hub, Partners, My account and Delete account screens, each with its first user step. */
@RunWith(RobolectricTestRunner::class)
class MoreSubScreensTest {
    /**
     * This rule has no annotation itself; it runs as the inner rule of the chain below.
     */
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHostRule()).around(compose)

    /**
     * A getter, so each use reads the application context of the current test run.
     */
    private val app get() = ApplicationProvider.getApplicationContext<FormEApplication>()

    @Test
    fun moreHubSettingsRowOpensTheSettings() {
        val actions = mutableListOf<MoreAction>()
        compose.setContent {
            // The hub is given zero padding through LocalPaddingProvider.
            CompositionLocalProvider(LocalPaddingProvider provides PaddingValues(0.dp)) {
                // isLoggedIn = false renders the signed-out hub.
                MoreContent(app, { actions += it }, emptyList(), MoreScreenState(isLoggedIn = false))
            }
        }
        compose.onNodeWithText("Settings").performClick()
        // The list must hold exactly one action, so the tap must send nothing besides
        // SettingsClicked.
        assertEquals(listOf<MoreAction>(MoreAction.SettingsClicked), actions)
    }

    @Test
    fun aPartnerTileOpensThatPartnersPage() {
        // The same data source builds the expected URL below, so the check does not rely on a
        // fixed base address.
        val urls = (app.generatedComponent() as AppComponent).createCommonDataSource()
        // stateFlow.value is read at once, so the tiles come from the view model's initial state
        // without any collection.
        val state = PartnersViewModel(urls).stateFlow.value
        val actions = mutableListOf<PartnersAction>()
        compose.setContent { PartnersContent(onEvent = { actions += it }, state = state) }
        compose.onNodeWithText("Global partners").performClick()
        // The tile must send exactly one PartnerClick carrying the URL that partnerUrl builds.
        assertEquals(listOf(PartnersAction.PartnerClick(urls.partnerUrl("julius-baer"))), actions)
    }

    @Test
    fun myAccountShowsTheDetailsAndCancelPutsBackTheLoadedChoices() {
        val user = UserDetailEntity("Ann", "Lee", "ann@example.com", null, null, false, null, null, null, null, null, emptyList())
        val state = MyAccountState2(true, AccountPreferencesData(accountDetails = user), false, null, false, false, true)
        val actions = mutableListOf<MyAccountState>()
        compose.setContent { MyAccountContent(state, app) { actions += it } }
        // The user's first name must be drawn among the account details.
        compose.onNodeWithText("Ann").assertExists()
        // The preferences come after the details in the list.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Cancel"))
        compose.onNodeWithText("Cancel").performClick()
        // Cancel must send only the shared RefreshState instance.
        assertEquals(listOf<MyAccountState>(MyAccountState.RefreshState.instance), actions)
    }

    @Test
    fun myAccountPreferencesPickTheFavouriteDriverAndTeam() {
        val user = UserDetailEntity("Ann", "Lee", "ann@example.com", null, null, false, null, null, null, null, null, emptyList())
        val data = AccountPreferencesData(accountDetails = user, driversNames = listOf("Ann Lee", "Bo Ray"), teamsNames = listOf("Volt", "Spark"))
        val actions = mutableListOf<MyAccountState>()
        compose.setContent { MyAccountContent(MyAccountState2(true, data, false, null, false, false, false), app) { actions += it } }
        // Each picker is scrolled to and opened, and then its choice is tapped. The driver picker
        // goes first, matching the order of the expected list.
        for ((picker, choice) in listOf("Favourite driver" to "Bo Ray", "Favourite team" to "Spark")) {
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(picker))
            compose.onNodeWithText(picker).performClick()
            compose.onNodeWithText(choice).performClick()
        }
        // The chosen driver and team are second in driversNames and teamsNames, so each update
        // carries index 1, not a name.
        assertEquals(listOf(MyAccountState.UpdateDriverSelected(1), MyAccountState.UpdateTeamSelected(1)), actions)
    }

    @Test
    fun deleteAccountAsksToDeleteAndSignOut() {
        val actions = mutableListOf<DeleteAccountAction>()
        compose.setContent { DeleteAccountContent(app, DeleteAccountState(false)) { actions += it } }
        // ignoreCase lets the label match however its case is drawn.
        compose.onNodeWithText("Delete account", ignoreCase = true).performClick()
        // The expected action is built with the same app context that was passed to the content.
        assertEquals(listOf<DeleteAccountAction>(DeleteAccountAction.DeleteAccountAndSignOut(app)), actions)
    }
}
