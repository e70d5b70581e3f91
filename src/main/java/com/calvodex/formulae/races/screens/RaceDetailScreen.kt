/*
 * Renders the race detail screen from the view state of RaceDetailViewModel and sends user input
 * back to it as RacesAction values. One-shot effects from the model are routed to the navigators
 * or to the pager. The pager state is shared both ways: effects scroll it, and a snapshotFlow
 * reports every page it settles on back to the model as TabSelected. The content shows an error
 * view first, then a loading screen, then a lazy list with a race header, a tab bar and the
 * current tab's body. The file ends with builders of fixed sample races, sessions and states for
 * previews.
 */
package com.calvodex.formulae.races.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.R
import com.calvodex.formulae.article.navigation.ArticleRoute
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.base.components.misc.LoadingScreen
import com.calvodex.formulae.common.base.components.tabbar.TabBarAccompanistRow
import com.calvodex.formulae.common.base.components.tabbar.TabBarHorizontalLayout
import com.calvodex.formulae.common.base.components.tabbar.TabHeightValues
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.compositions.LocalModalNavigator
import com.calvodex.formulae.common.base.compositions.LocalToolbarController
import com.calvodex.formulae.common.base.navigation.NavigationEvent
import com.calvodex.formulae.common.items.LiveNowItem
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.live_hub.navigation.LiveHubModalDestination
import com.calvodex.formulae.live_hub_common.entitity.LiveHubTab
import com.calvodex.formulae.live_hub.screens.schedule.StatefulScheduleTabs
import com.calvodex.formulae.races.navigation.RacesRoute
import com.calvodex.formulae.races.screens.item.RaceCard
import com.calvodex.formulae.sports_domain.entity.ChampionshipEntity
import com.calvodex.formulae.sports_domain.entity.FormattedDateTimeEntity
import com.calvodex.formulae.sports_domain.entity.RaceDetailEntity
import com.calvodex.formulae.sports_domain.entity.RaceEntity
import com.calvodex.formulae.sports_domain.entity.RaceState
import com.calvodex.formulae.sports_domain.entity.SessionEntity
import com.calvodex.formulae.sports_domain.entity.SessionTimeBundleEntity
import com.calvodex.formulae.sports_domain.entity.SessionUTCOffset as SessionUtcOffsetEntity
import com.calvodex.formulae.sports_domain.entity.UtcOffset
import com.calvodex.formulae.webview.navigation.DetailModalData
import com.calvodex.formulae.webview.navigation.WebViewDestination
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

/**
 * Shows ErrorView for the given error. Its retry callback re-sends ScreenShown rather than a
 * separate retry action, so the model handles a retry the same way as the screen's first
 * appearance.
 */
@Composable
fun ActionBar(
    error: ErrorType,
    onAction: (RacesAction) -> Unit
) {
    ErrorView(error) {
        onAction(RacesAction.ScreenShown)
    }
}

@Composable
fun RaceDetailScreen(model: RaceDetailViewModel = hiltViewModel()) {
    val state: RaceDetailViewState by model.stateFlow.collectAsState()
    // The Accompanist pager state is remembered, so currentTabIndex only sets the first page.
    // Later changes to the index do not move the pager; only the OnTabClicked effect scrolls it.
    val pagerState: PagerState = rememberPagerState(state.currentTabIndex)
    val featureNavigator = LocalFeatureNavigator.current
    val navController = LocalMainNavController.current
    val toolbarController = LocalToolbarController.current
    val modalNavigator = LocalModalNavigator.current
    // The callback is reassigned on every recomposition, so it always captures the current model.
    // Only ForwardEvent sends DismissRequested; every other navigation event is ignored.
    toolbarController.navigationCallback = {
        if (it == NavigationEvent.ForwardEvent) {
            model.setAction(RacesAction.DismissRequested)
        }
    }
    // Each effect is handled once as it arrives. The OnTabClicked branch calls launch because
    // animateScrollToPage suspends, so the handler lambda runs with a coroutine scope.
    com.calvodex.formulae.common.utils.HandleEffects(model.effects) { effect ->
        when (effect) {
            is RaceDetailEffect.OnTabClicked -> launch { pagerState.animateScrollToPage(effect.tabIndex) }

            is RaceDetailEffect.DismissEffect -> navController.popBackStack()

            is RaceDetailEffect.WaysToWatchClicked -> modalNavigator.navigate(
                WebViewDestination.WaysToWatchDestination(DetailModalData(effect.title, effect.url, false))
            )

            is RaceDetailEffect.RaceCenterClicked -> modalNavigator.navigate(
                LiveHubModalDestination(LiveHubModalDestination.LiveHubModalData(effect.liveHubTab.index))
            )

            is RaceDetailEffect.RegisterForNextYearEventClicked -> modalNavigator.navigate(
                WebViewDestination.MainDestination(DetailModalData("", effect.url, false))
            )

            is RaceDetailEffect.ScheduleActionClicked -> featureNavigator.navigate(
                ArticleRoute.ArticleDetailRoute(articleTitle = effect.title, articleUrl = effect.url, articleCategory = effect.category),
                false
            )

            is RaceDetailEffect.TicketInfoClicked -> modalNavigator.navigate(
                WebViewDestination.MainDestination(DetailModalData("", effect.url, false))
            )

            is RaceDetailEffect.ResultsClicked -> featureNavigator.navigate(
                RacesRoute.ScheduleResultsDestination(effect.title, effect.url),
                false
            )

            // The effect type is nullable, and null means there is nothing to handle.
            null -> Unit
        }
    }
    // The collector is keyed on the pager state instance and restarts only if that instance
    // changes. snapshotFlow emits the current page at start and then on each change. With a first
    // page of 0, TabSelected(0) is sent once at launch, and again for every page the pager reaches
    // after a swipe or an OnTabClicked scroll.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .collect {
                model.setAction(RacesAction.TabSelected(it))
            }
    }

    RaceDetailContent(
        state = state,
        pagerState = pagerState,
        onAction = model::setAction
    )
}

/**
 * Fills the screen with the theme background and picks exactly one body for it.
 */
@Composable
fun RaceDetailContent(
    state: RaceDetailViewState,
    pagerState: PagerState,
    onAction: (RacesAction) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        // Error is checked before isLoading, so a state that has both set shows the error view.
        when {
            state.error != null -> ActionBar(error = state.error, onAction = onAction)
            state.isLoading -> LoadingScreen(backgroundColor = Color.Transparent)
            else -> SessionList(state = state, pagerState = pagerState, onAction = onAction)
        }
    }
}

/**
 * Builds the lazy list. The header appears only when raceDetail is present, and the body depends
 * on which tab index is current.
 */
@Composable
fun SessionList(
    state: RaceDetailViewState,
    pagerState: PagerState,
    onAction: (RacesAction) -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The race card and the tab bar sit in a single item, so they scroll as one block above
        // the tab content.
        state.raceDetail?.let { race ->
            item {
                RaceItem(
                    raceDetail = race,
                    onAction = onAction
                )
                RaceTabBar(state = state, pagerState = pagerState, onAction = onAction)
            }
        }

        // Branch values are computed at runtime with indexOf, which returns -1 for a tab missing
        // from state.tabs. Example: with tabs [Schedule, TrackInfo, Media] and currentTabIndex 0,
        // the Schedule branch runs. An index that matches no branch adds nothing below the header.
        when (state.currentTabIndex) {
            state.tabs.indexOf(RacesTab.Schedule.INSTANCE) -> {
                val sessions: List<SessionEntity>? =
                    state.raceDetail?.race?.sessions
                // A null or empty session list still adds one empty item.
                if (sessions.isNullOrEmpty()) {
                    item { }
                } else {
                    // The first item passes the whole list with showHeader true. Each session then
                    // gets its own item with a one-element list and no header. Item keys are
                    // session ids and must be unique within the list, or LazyColumn throws.
                    item { ScheduleContent(sessions, true, onAction) }
                    items(
                        count = sessions.size,
                        key = { sessions[it].id }
                    ) { index ->
                        ScheduleContent(listOf(sessions[index]), false, onAction)
                    }
                }
            }

            // TrackInfo and Media add no items.
            state.tabs.indexOf(RacesTab.TrackInfo.INSTANCE) -> Unit

            state.tabs.indexOf(RacesTab.Media.INSTANCE) -> Unit
        }
    }
}

/**
 * Full-width race card on the primary color with 15dp padding. Card selections are forwarded
 * unchanged as actions.
 */
@Composable
fun RaceItem(
    raceDetail: RaceDetailEntity,
    onAction: (RacesAction) -> Unit
) {
    RaceCard(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = AppColors.Primary)
            .padding(15.dp),
        item = raceDetail,
        onSelected = onAction
    )
}

/**
 * Same card over the race background drawable. The image is cropped to the box with
 * matchParentSize at 20% opacity, so the card alone sets the box size.
 */
@Composable
fun RaceBackgroundItem(
    raceDetail: RaceDetailEntity,
    onAction: (RacesAction) -> Unit
) = Box(
    modifier = Modifier.background(AppColors.HeaderBackground),
) {
    Image(
        painter = painterResource(id = R.drawable.race_background),
        contentDescription = null,
        modifier = Modifier.matchParentSize(),
        contentScale = ContentScale.Crop,
        alpha = 0.2f
    )
    RaceCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(15.dp),
        item = raceDetail,
        onSelected = onAction
    )
}

/**
 * Draws a 44dp full-width bar on the live bar background, with LiveNowItem centred vertically and
 * inset 14dp from the start.
 */
@Composable
fun LoadingIndicator() =
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(color = AppColors.LiveBarBackground)
            .padding(start = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LiveNowItem()
    }

@Composable
fun RaceTabBar(
    state: RaceDetailViewState,
    pagerState: PagerState,
    onAction: (RacesAction) -> Unit,
) {
    // The tab bar is 40dp tall; the second TabHeightValues argument is passed as given.
    val height by rememberUpdatedState(40.dp)
    // The titles are rebuilt only when the tabs list instance changes, because that list is the
    // remember key.
    val titles = remember(state.tabs) {
        derivedStateOf { state.tabs.map { it.title } }
    }
    // The highlighted tab comes from state.currentTabIndex, not from the pager's page. A click
    // only sends TabSelected, so the pager moves only if the model answers with an OnTabClicked
    // effect.
    TabBarAccompanistRow(
        size = TabHeightValues(height, 2),
        titles = titles.value,
        selectedIndex = state.currentTabIndex,
        pagerState = pagerState,
        outerBackgroundColor = AppColors.Background,
        selectedTextColor = AppColors.OnBackground,
        notSelectedTextColor = AppColors.OnBackground,
        underlineColor = AppColors.OnBackground,
        onTabClicked = { onAction(RacesAction.TabSelected(it)) }
    )
    // Divider inset 16dp on each side between the tab row and the pager layout.
    Divider(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        color = AppColors.DividerColor
    )
    // Uses the same titles and pager state as the row above, so both follow the same page.
    TabBarHorizontalLayout(
        Modifier
            .padding(8.dp)
            .fillMaxSize(),
        false,
        titles.value,
        { },
        pagerState
    )
}

/**
 * Adapts a session list to StatefulScheduleTabs. Its refresh callback sends RefreshRequested, and
 * its second callback sends RaceCenterClick with the timings tab.
 */
@Composable
fun ScheduleContent(
    races: List<SessionEntity>,
    showHeader: Boolean,
    onAction: (RacesAction) -> Unit
) {
    StatefulScheduleTabs(
        races,
        showHeader,
        { onAction(RacesAction.RefreshRequested) },
        { onAction(RacesAction.RaceCenterClick(LiveHubTab.TimingsTab)) }
    )
}

// Sample race state for previews; type selects one of five states (1-5).
fun previewRaceState(type: Int): RaceState = when (type) {
    // Both session states use the non-live sample list and take its third entry (index 2) as the
    // focused session.
    1 -> {
        val sessions = previewSessions(false)
        RaceState.SessionState.OnSession(sessions[2], sessions)
    }

    2 -> {
        val sessions = previewSessions(false)
        // The same sessions as case 1, plus a fixed date-time.
        RaceState.SessionState.BetweenSession(LocalDateTime.parse("2022-11-06T15:00:00"), sessions[2], sessions)
    }

    3 -> RaceState.UpcomingRaceState.NextRace(LocalDateTime.parse("2023-01-01T15:00:00"), 1)

    4 -> RaceState.ClosedState.Finished

    // Any type outside 1 to 5 falls to the else branch and throws NullPointerException.
    5 -> RaceState.UpcomingRaceState.IncomingRace(LocalDateTime.parse("2022-11-06T15:00:00"), 1)

    else -> throw NullPointerException()
}

/**
 * Builds a fixed sample race with a fixed championship and date. It carries the sample sessions
 * only when withSessions is true, and then none of them is live.
 */
fun previewRace(withSessions: Boolean): RaceEntity {
    val date = LocalDate.parse("2023-01-01")
    val championship = ChampionshipEntity(
        "f2772303-ff37-47d2-ab10-fe6e3c6f2436",
        "SEASON 2022-2023", 1, 0, "", false
    )
    val sessions: List<SessionEntity> = if (withSessions) previewSessions(false) else emptyList()
    return RaceEntity(
        "a85c498a-7a63-46ac-8cd0-8826ed343325", "Valencia",
        1, "ES", "", "", "Valencia", date, false, false, championship, sessions, ""
    )
}

/**
 * start and end must be two-digit hours, because they are spliced into ISO text that
 * LocalDateTime.parse reads strictly. Example: "12" and "13" give 2023-01-01T12:00:00 to 13:00:00
 * with the label "12:00 - 13:00". "6" would fail to parse, which is why the samples pass "06".
 */
fun previewSessionTime(start: String, end: String): SessionTimeBundleEntity {
    val date = LocalDate.parse("2023-01-01")
    val startTime = LocalDateTime.parse("2023-01-01T$start:00:00")
    val endTime = LocalDateTime.parse("2023-01-01T$end:00:00")
    val formatted = FormattedDateTimeEntity(
        "01 Jan",
        "$start:00", "$end:00", "$start:00 - $end:00"
    )
    return SessionTimeBundleEntity(date, startTime, endTime, formatted)
}

/**
 * Every sample session uses this same offset value for both of its offset fields.
 */
fun previewUtcOffset(): SessionUtcOffsetEntity =
    SessionUtcOffsetEntity("", UtcOffset(12, 0), "")

// The third session's live flag is taken from isLive.
fun previewSessions(isLive: Boolean): List<SessionEntity> = listOf(
    SessionEntity(
        "1", "Test session 1", previewSessionTime("12", "13"), previewSessionTime("06", "07"),
        previewUtcOffset(), previewUtcOffset(), false, emptyList(), true, false
    ),
    SessionEntity(
        "2", "Test session 2", previewSessionTime("14", "15"), previewSessionTime("15", "16"),
        previewUtcOffset(), previewUtcOffset(), false, emptyList(), true, false
    ),
    SessionEntity(
        "3", "Test session 3", previewSessionTime("17", "18"), previewSessionTime("18", "19"),
        previewUtcOffset(), previewUtcOffset(), isLive, emptyList(), true, false
    ),
    SessionEntity(
        "4", "Test session 4", previewSessionTime("20", "21"), previewSessionTime("20", "21"),
        previewUtcOffset(), previewUtcOffset(), false, emptyList(), true, false
    ),
    SessionEntity(
        "45", "Test session 4", previewSessionTime("20", "21"), previewSessionTime("20", "21"),
        previewUtcOffset(), previewUtcOffset(), false, emptyList(), true, false
    ),
    SessionEntity(
        "46", "Test session 4", previewSessionTime("20", "21"), previewSessionTime("20", "21"),
        previewUtcOffset(), previewUtcOffset(), false, emptyList(), true, false
    ),
    SessionEntity(
        "48", "Test session 4", previewSessionTime("20", "21"), previewSessionTime("20", "21"),
        previewUtcOffset(), previewUtcOffset(), false, emptyList(), true, false
    ),
    SessionEntity(
        "49", "Test session 4", previewSessionTime("20", "21"), previewSessionTime("20", "21"),
        previewUtcOffset(), previewUtcOffset(), false, emptyList(), true, false
    ),
    SessionEntity(
        "47", "Test session 4", previewSessionTime("20", "21"), previewSessionTime("20", "21"),
        previewUtcOffset(), previewUtcOffset(), false, emptyList(), true, false
    ),
    SessionEntity(
        "24", "Test session 4", previewSessionTime("20", "21"), previewSessionTime("20", "21"),
        previewUtcOffset(), previewUtcOffset(), false, emptyList(), true, false
    ),
    SessionEntity(
        "34", "Test session 4", previewSessionTime("20", "21"), previewSessionTime("20", "21"),
        previewUtcOffset(), previewUtcOffset(), false, emptyList(), true, false
    ),
    SessionEntity(
        "14", "Test session 4", previewSessionTime("20", "21"), previewSessionTime("20", "21"),
        previewUtcOffset(), previewUtcOffset(), false, emptyList(), true, false
    )
)
