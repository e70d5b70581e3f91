/*
 * Builds the app's whole navigation graph as one lambda over NavGraphBuilder, which MainNavHost
 * hands to its host. The lambda adds seven top-level nested graphs: more, latest, video hub,
 * standings, races, teams/drivers and the following/favourite editor. Each is built with the
 * host's provider, a start route and a graph route, and is then given at least one deep link and
 * its screens. Each screen is a formEComposable call that pairs a navigation target with a content
 * lambda kept in a feature module. Some graphs nest further graphs: the environment switcher sits
 * under more, and article detail and all-articles sit under latest.
 */
package com.calvodex.formulae.main.navigation

import androidx.navigation.NavGraphBuilder
import com.calvodex.formulae.article.navigation.ArticleComposables
import com.calvodex.formulae.article.navigation.ArticleRoute
import com.calvodex.formulae.article_common.component.navigation.ArticleNavigationTarget
import com.calvodex.formulae.article_common.component.navigation.ArticlesNavigationComposables
import com.calvodex.formulae.common.base.navigation.NavigationTarget.NavigationUris as DeepLinks
import com.calvodex.formulae.common.base.navigation.ToolbarConfig
import com.calvodex.formulae.common.base.navigation.formEComposable
import com.calvodex.formulae.common.utils.ofText
import com.calvodex.formulae.environment_switcher.navigation.EnvironmentSwitcherRoute
import com.calvodex.formulae.environment_switcher.navigation.environmentSwitcherContent
import com.calvodex.formulae.latest.navigation.LatestNavigationComposables
import com.calvodex.formulae.latest.navigation.LatestRoute
import com.calvodex.formulae.main.navigation.more.MoreNavComposables
import com.calvodex.formulae.main.navigation.more.MoreNavigationItem
import com.calvodex.formulae.races.navigation.ComposableSingletons
import com.calvodex.formulae.races.navigation.RacesRoute
import com.calvodex.formulae.standings.navigation.NativeDetailLambda
import com.calvodex.formulae.standings.navigation.StandingsScreenLambda
import com.calvodex.formulae.standings.navigation.StandingsTabLambda
import com.calvodex.formulae.standings.navigation.StandingsDestination
import com.calvodex.formulae.teams_drivers.navigation.NavigationComposables as TeamsDriversNavigationComposables
import com.calvodex.formulae.teams_drivers.navigation.TeamsDriversComposables
import com.calvodex.formulae.teams_drivers.navigation.TeamsDriversDestination
import com.calvodex.formulae.teams_drivers.navigation.TeamsDriversRoute
import com.calvodex.formulae.video_hub.navigation.NavigationComposables as VideoHubNavigationComposables
import com.calvodex.formulae.video_hub.navigation.VideoHubRoute

/**
 * The builder is held as a single val, so the host gets the same lambda instance on every
 * composition, and running it registers everything below in the order written.
 */
object MainNavGraphBuilder {
    /** the nav graph builder for the whole app */
    val graphBuilder: NavGraphBuilder.() -> Unit = {

        /** main more nav graph */
        destination(
            NavGraphBuilder(provider, "more_main", "more_root").apply {
                // The deep link is attached to the nested graph itself, so a matching URI opens
                // the graph at its start route "more_main" rather than at one chosen screen.
                deepLink(DeepLinks.toUri(MoreNavigationItem.MoreRootItem.instance))

                // Each target is the shared instance held by its item type, paired with the
                // matching lambda from MoreNavComposables; the other six More screens below follow
                // the same pattern.
                formEComposable(
                    MoreNavigationItem.MoreMainItem.instance,
                    MoreNavComposables.moreMainContent
                )

                formEComposable(
                    MoreNavigationItem.PreferencesNotificationsItem.instance,
                    MoreNavComposables.settingsContent
                )

                formEComposable(
                    MoreNavigationItem.PartnersItem.instance,
                    MoreNavComposables.partnersContent
                )

                formEComposable(
                    MoreNavigationItem.MyAccountItem.instance,
                    MoreNavComposables.myAccountContent
                )

                formEComposable(
                    MoreNavigationItem.PredictorItem.instance,
                    MoreNavComposables.predictorContent
                )

                formEComposable(
                    MoreNavigationItem.DeleteAccountItem.instance,
                    MoreNavComposables.deleteAccountContent
                )

                formEComposable(
                    MoreNavigationItem.DeleteAccountConfirmationItem.instance,
                    MoreNavComposables.deleteAccountConfirmContent
                )

                // The environment switcher is a graph nested inside the More graph, so its parent
                // in the hierarchy is "more_root", while it keeps its own start route
                // "environmentSwitcher_main".
                destination(
                    NavGraphBuilder(provider, "environmentSwitcher_main", "environmentSwitcher_root").apply {
                        deepLink(DeepLinks.toUri(EnvironmentSwitcherRoute.RootRoute.instance))

                        formEComposable(
                            EnvironmentSwitcherRoute.MainRoute.instance,
                            environmentSwitcherContent
                        )
                    }
                )
            }
        )



        /** main latest nav graph */
        destination(
            NavGraphBuilder(provider, "latest_main", "latest").apply {
                // The route of this graph, "latest", is the start destination MainNavHost gives
                // the host, so at launch the app opens this graph at "latest_main".
                deepLink(DeepLinks.toUri(LatestRoute.LatestPlainRoute.instance))

                formEComposable(
                    LatestRoute.LatestMainRoute.instance,
                    LatestNavigationComposables.latestScreenComposable
                )

                // This is the latest graph's own predictor target; the More graph registers a
                // separate predictor item with its own content lambda.
                formEComposable(
                    LatestRoute.PredictorsRoute.instance,
                    LatestNavigationComposables.predictorScreenComposable
                )

                /** for news detail */
                destination(
                    NavGraphBuilder(provider, ArticleRoute.ArticleDetailRoute().name, "news").apply {
                        // The news graph's start route is the name of a freshly built
                        // ArticleDetailRoute, and the graph keeps two deep links: this one, built
                        // by DeepLinks, and the literal pattern below.
                        deepLink(DeepLinks.toUri(ArticleRoute.NewsRoute))

                        // toolbar config of the news graph; created but not used
                        ToolbarConfig.NavigationWithShareTitle(title = ofText(""))

                        deepLink("fe://news/{article_id}")

                        formEComposable(
                            ArticleRoute.NewsMainRoute,
                            ArticleComposables.articleMainEntryScreen
                        )

                        // This detail target is built with no arguments, the same way as the
                        // instance whose name serves as this graph's start route.
                        formEComposable(
                            ArticleRoute.ArticleDetailRoute(),
                            ArticleComposables.articleEntryScreen
                        )
                    }
                )

                /** for show all news */
                destination(
                    NavGraphBuilder(provider, ArticleNavigationTarget.AllArticles().name, "all_news_root").apply {
                        // with puts ArticlesNavigationComposables in scope, so its composables()
                        // is resolved against that object while this nested builder is still the
                        // implicit receiver from apply.
                        with(ArticlesNavigationComposables) { composables() }
                    }
                )
            }
        )

        /** video hub nav graph */
        destination(
            NavGraphBuilder(provider, "videoHub_main", "video_hub").apply {
                // The video hub graph holds a single screen, so the deep link and the start route
                // "videoHub_main" lead to the same place.
                deepLink(DeepLinks.toUri(VideoHubRoute.VideoHubTabRoute))

                formEComposable(
                    VideoHubRoute.VideoHubMainRoute,
                    VideoHubNavigationComposables.content
                )
            }
        )

        /** standings nav graph */
        destination(
            NavGraphBuilder(provider, "standings_main", "standings").apply {
                // Two deep links reach this graph. One is built by DeepLinks.toUri, and the other
                // is the raw route of a fresh StandingTabDestination, so a URI that fits that
                // route pattern also opens the standings graph.
                deepLink(DeepLinks.toUri(StandingsDestination.StandingsRoute))
                deepLink(StandingsDestination.StandingTabDestination().route)

                formEComposable(
                    StandingsDestination.StandingsMainDestination,
                    StandingsScreenLambda
                )

                // Like the results detail target below, the tab target is a new instance built
                // with no arguments, while the main destination is a shared value.
                formEComposable(
                    StandingsDestination.StandingTabDestination(),
                    StandingsTabLambda
                )

                formEComposable(
                    StandingsDestination.ResultsDetailDestination(),
                    NativeDetailLambda
                )
            }
        )

        /** schedule nav graph */
        destination(
            NavGraphBuilder(provider, "races_main", "races").apply {
                // The schedule graph follows the standings layout: one shared main destination,
                // then detail and results targets built with no arguments.
                deepLink(DeepLinks.toUri(RacesRoute.RacesDestination))

                formEComposable(
                    RacesRoute.RacesMainDestination,
                    ComposableSingletons.racesComposable
                )

                formEComposable(
                    RacesRoute.RaceDetailDestination(),
                    ComposableSingletons.raceDetailComposable
                )

                formEComposable(
                    RacesRoute.ScheduleResultsDestination(),
                    ComposableSingletons.nativeDetailComposable
                )
            }
        )

        destination(
            NavGraphBuilder(provider, "teamsDrivers_main", "teamsDrivers_root").apply {
                // The teams and drivers graph opens at "teamsDrivers_main". Its two detail targets
                // are built with no arguments, as in the standings and races graphs.
                deepLink(DeepLinks.toUri(TeamsDriversDestination.RootRoute))

                formEComposable(
                    TeamsDriversDestination.TeamsMainRoute,
                    TeamsDriversComposables.rootContent
                )

                formEComposable(
                    TeamsDriversDestination.TeamDetail(),
                    TeamsDriversComposables.teamsContent
                )

                formEComposable(
                    TeamsDriversDestination.DriverDetail(),
                    TeamsDriversComposables.driversContent
                )
            }
        )

        /** for the TeamsDrivers module following/favourite edit screen. */
        destination(
            NavGraphBuilder(provider, "editPreferenceTeamsDrivers_main", "editPreferenceTeamsDrivers_root").apply {
                // The literal entry link lands on "editPreferenceTeamsDrivers_main"; the picker's
                // own link (EditFavourite) is left to the picker below.
                deepLink("fe://following")

                // The first editor screen uses a shared route value, while the favourite picker
                // below is registered with a constructed instance.
                formEComposable(
                    TeamsDriversRoute.EditPreferenceRoute,
                    TeamsDriversNavigationComposables.editFollowingContent
                )

                // Registered with the placeholder, so the picker takes is_driver_section from the link.
                formEComposable(
                    TeamsDriversRoute.EditFavourite(),
                    TeamsDriversNavigationComposables.editFavouriteContent
                )
            }
        )
    }
}
