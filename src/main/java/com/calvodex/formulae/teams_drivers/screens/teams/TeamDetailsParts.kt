/*
 * Supplies the team detail screen's snackbar texts, sign-in launch, toolbar and single pager page.
 * The follow and favourite effects each pick a string resource from isAdded. The toolbar shows the
 * toggle as on when the team is followed or is the favourite, and enables it from isFollowEnable.
 * navigateForResult builds a ModalNavigator on the navigator's context, so the sign-in result
 * comes back through the given launcher.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.calvodex.formulae.R
import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common.base.navigation.ExternalNavigator
import com.calvodex.formulae.common.base.navigation.ModalNavigator
import com.calvodex.formulae.common.base.toolbar.navigationToolbarWithToggles
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_domain.entity.ContentSource
import com.calvodex.formulae.sso.navigation.SsoWelcomeModalDestination
import com.calvodex.formulae.teams_drivers.screens.teams.tabs.TeamAboutTab
import com.calvodex.formulae.teams_drivers.screens.teams.tabs.TeamStatsTabScreen
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedTeamEntity

// The names TeamDetailsScreenKt uses for the team detail view model's state, effects and pieces.

val TeamsEvent2.FollowClick.messageRes: Int
    get() = if (isAdded) R.string.follow_snackbar_text else R.string.unfollow_snackbar_text
/**
 * When isAdded is true this picks the favourite text; when it is false, the unfavourite text.
 */
val TeamsEvent2.FavouriteClick.messageRes: Int
    get() = if (isAdded) R.string.favourite_snackbar_text else R.string.unfavourite_snackbar_text

/** Opens the sign-in modal; its result comes back through [launcher]. */
fun ExternalNavigator.navigateForResult(
    destination: SsoWelcomeModalDestination,
    launcher: ManagedActivityResultLauncher<Intent, *>,
) = ModalNavigator(context).launchModal(destination, launcher)

/** The team detail toolbar: back, share, and the follow toggle (which may open the options sheet). */
@Composable
fun TeamInfoHeader(state: TeamDetailsScreenState, onEvent: (TeamsEvent) -> Unit) =
    navigationToolbarWithToggles(
        ofResource(R.string.drivers_team_header),
        favouriteEnabled = state.isFollowEnable,
        showNavigation = true,
        isFavourite = state.following || state.isFavourite,
        onNavigationClick = remember(onEvent) { BackClickAction(onEvent) },
        onActionClick = remember(onEvent) { RetryClickAction(onEvent) },
        onFavouriteChange = FollowToggleHandler(state, onEvent),
    )

/** One page of the team detail pager. */
@Composable
fun TeamTabContent(
    tab: TeamDetailsTab,
    detail: DetailedTeamEntity,
    news: ContentSource<VideoEntity>,
    articles: ContentSource<ArticleEntity>,
) {
    // remember keys on all four inputs, so a change in any of them rebuilds the content. The
    // single tab is wrapped in a one-element list and page 0 is always shown, so TeamsPagerContent
    // only ever receives this tab.
    remember(tab, detail, news, articles) { TeamsPagerContent(listOf(tab), detail, news, articles) }(0)
}
