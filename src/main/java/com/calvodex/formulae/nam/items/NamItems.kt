/*
 * Renders the race hub's live-race widget as Compose UI. RaceHubContent turns the widget load
 * state into a skeleton, into nothing, or into RaceDetailsContent. RaceDetailsContent always draws
 * the RaceSessionCard header. It then adds a live status block or a pre-race block, depending on
 * the RaceState. Both blocks list the race's sessions through SessionRow, show a timezone note and
 * two navigation buttons, and add WeatherConditions when weather is present. No state is kept
 * here: everything is read from LiveRaceNowEntity on each recomposition, and every navigation goes
 * out through lambdas passed in by the caller, with the live-race lambda taking a LiveHubTab
 * index.
 */
package com.calvodex.formulae.nam.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon as ResourceButtonWithIcon
import com.calvodex.formulae.common.base.components.StringText as AutoSizeText
import com.calvodex.formulae.common.extensions.densityScaledSize
import com.calvodex.formulae.common.items.LiveNowItem
import com.calvodex.formulae.common.utils.resourceText
import com.calvodex.formulae.common_domain.extensions.toEpochMillis
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.live_hub_common.components.LiveHubSkeleton
import com.calvodex.formulae.live_hub_common.components.RaceHeaderCard
import com.calvodex.formulae.live_hub_common.entitity.CountDownStyle
import com.calvodex.formulae.live_hub_common.entitity.LiveHubTab
import com.calvodex.formulae.live_hub_common.entitity.RaceModel
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.widgets.LatestLiveNowProvider
import com.calvodex.formulae.nam_domain.entity.LiveRaceNowEntity
import com.calvodex.formulae.nam_domain.entity.RaceState
import com.calvodex.formulae.sports_domain.entity.RaceState as RaceStatus
import com.calvodex.formulae.sports_domain.entity.SessionEntity
import com.calvodex.formulae.weather_api_domain.entity.WeatherEntity

/**
 * Header card of the live widget: countdown to the next session, round label and race navigation.
 * Nothing is shown for a finished race that is hidden.
 */
@Composable
fun RaceSessionCard(
    data: LiveRaceNowEntity,
    liveRaceNavigation: (Int) -> Unit,
    raceResultNavigation: (RaceModel) -> Unit,
    raceDetailNavigation: (RaceModel) -> Unit,
) {
    // The state is read once and used for the countdown pair, the countdown style and the
    // isPostRace flag, so all three agree on the same snapshot.
    val raceState = data.state
    // The pair is the countdown target in epoch milliseconds and its description. A null time
    // gives RaceHeaderCard no countdown target. For example, a PreRace maps its raceStart to epoch
    // milliseconds with the "starts in" text, while an on-session LiveRace yields (null, null).
    val (primaryTime, primaryDesc) =
        when (raceState) {
            is RaceState.LiveRace -> {
                // Only a break between sessions counts down to the next one
                val betweenSessions = raceState.data as? RaceStatus.SessionState.BetweenSession
                // For any live sub-state other than a break, the safe cast gives null, so the time
                // and the description are null together and never mixed.
                Pair(
                    betweenSessions?.upcomingSessionDateTime?.toEpochMillis(),
                    if (betweenSessions == null) {
                        null
                    } else {
                        // The string is resolved only in the break branch, so the composable
                        // stringResource call runs only when a countdown is actually shown.
                        stringResource(R.string.live_description_next_session_starts)
                    },
                )
            }
            is RaceState.PreRace -> {
                // The round label string is passed as the format argument of starts_in, so the
                // description is one nested resource string.
                Pair(
                    raceState.data.raceStart.toEpochMillis(),
                    stringResource(
                        R.string.starts_in,
                        stringResource(R.string.live_hub_valencia_round),
                    ),
                )
            }
            is RaceState.PostRace -> {
                // This returns from the whole composable, so no header is emitted for an
                // Unavailable closed state. Because RaceDetailsContent shows nothing else for
                // PostRace, its column stays empty in that case.
                if (raceState.data is RaceStatus.ClosedState.Unavailable) {
                    return
                }
                // Any other closed state still draws the header, just without a countdown or
                // description.
                Pair(null, null)
            }
        }
    val race = data.generalRaceData
    // Test championships show the testing label instead of a number. Otherwise the sequence is
    // converted to a string and passed as the argument of round_number.
    val roundLabel =
        if (race.championship.isTest) {
            stringResource(R.string.testing)
        } else {
            stringResource(R.string.round_number, race.sequence.toString())
        }
    // sessions.first() throws NoSuchElementException on an empty list, so this card needs a race
    // with at least one session. The model combines the race id, sequence and city with the first
    // session's id, and RaceHeaderCard hands it to the result and detail click callbacks.
    val model =
        RaceModel(
            race.id, race.sequence, race.city, race.sessions.first().id,
        )
    // Only PreRace uses the DayTime countdown style; live and post-race use JustTime. isPostRace
    // is true only for a PostRace whose closed state is Finished, and the safe cast makes it false
    // for every other state.
    RaceHeaderCard(
        primaryTimestamp = primaryTime,
        primaryDescription = primaryDesc,
        countDownStyle =
            when (raceState) {
                is RaceState.PreRace -> CountDownStyle.DayTime
                else -> CountDownStyle.JustTime
            },
        flagUrl = race.flagUrl,
        raceName = race.name,
        roundLabel = roundLabel,
        showTickets = true,
        onMoreInfoClick = null,
        sponsorUrl = race.sponsorUrl,
        isPostRace = (raceState as? RaceState.PostRace)?.data is RaceStatus.ClosedState.Finished,
        raceModel = model,
        onLiveRaceClick = liveRaceNavigation,
        onRaceResultClick = raceResultNavigation,
        onRaceDetailClick = raceDetailNavigation,
    )
}

/**
 * Pre-race block, drawn by RaceDetailsContent only when the PreRace data is IncomingRace. Its
 * layout matches LiveStatusCard, but the first button always reads race centre and opens the blog
 * tab, and the weather comes from the pre-race state.
 */
@Composable
fun LiveRaceNowSection(
    data: LiveRaceNowEntity,
    preRaceState: RaceState.PreRace,
    liveRaceNavigation: (Int) -> Unit,
    waysToWatchNavigation: () -> Unit,
) {
    androidx.compose.foundation.layout.Column(
        modifier =
            androidx.compose.ui.Modifier
                .padding(16.dp)
                .fillMaxWidth(),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp),
    ) {
        // One row is drawn per session, in the order the entity lists them.
        data.generalRaceData.sessions.forEach { session ->
            SessionRow(session)
        }
        AutoSizeText(
            text = stringResource(R.string.live_race_now_timezone_info),
            color = AppColors.White.copy(alpha = 0.5f),
            fontSize = 10.sp.densityScaledSize(),
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamilies.Primary,
            textAlign = TextAlign.Center,
            lineHeight = 12.sp,
        )
        // Both buttons have weight 5f, so they split the row width equally after the 8dp spacer is
        // taken out.
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The tab is passed as a LiveHubTab index, which the caller's navigation lambda uses
            // to choose the hub tab to open.
            ResourceButtonWithIcon(
                text = R.string.live_race_race_centre.resourceText(),
                modifier = Modifier.weight(5f).height(32.dp),
                backgroundColor = AppColors.ButtonBackground,
                contentColor = AppColors.White,
                onClick = { liveRaceNavigation(LiveHubTab.BlogTab.index) },
            )
            Spacer(modifier = Modifier.width(8.dp))
            ResourceButtonWithIcon(
                text = R.string.ways_to_watch.resourceText(),
                modifier = Modifier.weight(5f).height(32.dp),
                backgroundColor = AppColors.ButtonBackground,
                contentColor = AppColors.White,
                onClick = { waysToWatchNavigation() },
            )
        }
        // When the pre-race state has no weather, the conditions section is left out and the
        // column ends after the buttons.
        preRaceState.weather?.let { weather ->
            WeatherConditions(weather)
        }
    }
}

/**
 * Maps the widget load state to UI. Loading shows the skeleton, Data unwraps its LiveRaceNowEntity
 * into RaceDetailsContent, and Empty emits nothing, so the widget takes no space.
 */
@Composable
fun RaceHubContent(
    data: LatestLiveNowProvider.LatestLiveNowData,
    liveRaceNavigation: (Int) -> Unit,
    waysToWatchNavigation: () -> Unit,
    raceResultNavigation: (RaceModel) -> Unit,
    raceDetailNavigation: (RaceModel) -> Unit,
) {
    when (val state = data.state) {
        WidgetLoadState.Loading -> LiveHubSkeleton()
        is WidgetLoadState.Data -> {
            RaceDetailsContent(
                data = state.value,
                liveRaceNavigation = liveRaceNavigation,
                waysToWatchNavigation = waysToWatchNavigation,
                raceResultNavigation = raceResultNavigation,
                raceDetailNavigation = raceDetailNavigation,
            )
        }
        is WidgetLoadState.Empty -> Unit
    }
}

/**
 * Composes the header card with the body that fits the race state, on the app background at full
 * width. The header is always attempted first, though RaceSessionCard can itself emit nothing.
 */
@Composable
fun RaceDetailsContent(
    data: LiveRaceNowEntity,
    liveRaceNavigation: (Int) -> Unit,
    waysToWatchNavigation: () -> Unit,
    raceResultNavigation: (RaceModel) -> Unit,
    raceDetailNavigation: (RaceModel) -> Unit,
) {
    val raceState = data.state
    Column(
        modifier =
            Modifier
                .background(AppColors.Background)
                .fillMaxWidth(),
    ) {
        RaceSessionCard(
            data = data,
            liveRaceNavigation = liveRaceNavigation,
            raceResultNavigation = raceResultNavigation,
            raceDetailNavigation = raceDetailNavigation,
        )
        // A PreRace that is not IncomingRace, and every PostRace, show only the header card.
        when (raceState) {
            is RaceState.LiveRace -> {
                LiveStatusCard(
                    data = data,
                    liveState = raceState,
                    liveRaceNavigation = liveRaceNavigation,
                    waysToWatchNavigation = waysToWatchNavigation,
                )
            }
            is RaceState.PreRace -> {
                if (raceState.data is RaceStatus.UpcomingRaceState.IncomingRace) {
                    LiveRaceNowSection(
                        data = data,
                        preRaceState = raceState,
                        liveRaceNavigation = liveRaceNavigation,
                        waysToWatchNavigation = waysToWatchNavigation,
                    )
                }
            }
            is RaceState.PostRace -> Unit
        }
    }
}

/**
 * Live-race block. It matches the pre-race section, except that the first button restyles itself
 * while a session is running and always opens the timings tab.
 */
@Composable
fun LiveStatusCard(
    data: LiveRaceNowEntity,
    liveState: RaceState.LiveRace,
    liveRaceNavigation: (Int) -> Unit,
    waysToWatchNavigation: () -> Unit,
) {
    val status = liveState.data
    // isLive is true only for OnSession. A BetweenSession break counts as not live, so it gets the
    // race-centre label and the default white-on-grey colours.
    val isLive = status is RaceStatus.SessionState.OnSession
    Column(
        modifier =
            Modifier
                .padding(16.dp)
                .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        data.generalRaceData.sessions.forEach { session ->
            SessionRow(session)
        }
        AutoSizeText(
            text = stringResource(R.string.live_race_now_timezone_info),
            color = AppColors.White.copy(alpha = 0.5f),
            fontSize = 10.sp.densityScaledSize(),
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamilies.Primary,
            textAlign = TextAlign.Center,
            lineHeight = 12.sp,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The label and colours depend on isLive, but the destination is the timings tab in
            // both cases.
            ResourceButtonWithIcon(
                text = (if (isLive) R.string.live_now else R.string.live_race_race_centre).resourceText(),
                modifier = Modifier.weight(5f).height(32.dp),
                backgroundColor = if (isLive) AppColors.LiveButtonBackground else AppColors.ButtonBackground,
                contentColor = if (isLive) AppColors.Red else AppColors.White,
                onClick = { liveRaceNavigation(LiveHubTab.TimingsTab.index) },
            )
            Spacer(modifier = Modifier.width(8.dp))
            ResourceButtonWithIcon(
                text = R.string.ways_to_watch.resourceText(),
                modifier = Modifier.weight(5f).height(32.dp),
                backgroundColor = AppColors.ButtonBackground,
                contentColor = AppColors.White,
                onClick = { waysToWatchNavigation() },
            )
        }
        // The weather is taken from the live state. When it is null, the section is not drawn.
        liveState.weather?.let { weather ->
            WeatherConditions(weather)
        }
    }
}

/**
 * One session line with the upper-cased name on the left. A live session shows a red name and a
 * LiveNowItem badge instead of times. Any other session shows two start times: the local time at
 * half opacity first, then the track time in full white.
 */
@Composable
fun SessionRow(session: SessionEntity) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        AutoSizeText(
            text = session.name.uppercase(),
            color = if (session.isLive) AppColors.Red else AppColors.White,
            fontSize = 14.sp.densityScaledSize(),
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamilies.Primary,
            textAlign = TextAlign.Center,
            lineHeight = 17.sp,
        )
        if (!session.isLive) {
            Row {
                AutoSizeText(
                    text = session.localDateTimeBundle.formattedDateTime.startTimeFormatted,
                    color = AppColors.White.copy(alpha = 0.5f),
                    fontSize = 14.sp.densityScaledSize(),
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamilies.Primary,
                    textAlign = TextAlign.Center,
                    lineHeight = 17.sp,
                )
                Spacer(modifier = Modifier.width(8.dp))
                AutoSizeText(
                    text = session.trackDateTimeBundle.formattedDateTime.startTimeFormatted,
                    color = AppColors.White,
                    fontSize = 14.sp.densityScaledSize(),
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamilies.Primary,
                    textAlign = TextAlign.Center,
                    lineHeight = 17.sp,
                )
            }
        } else {
            LiveNowItem(
                color = AppColors.Red,
            )
        }
    }
}

/**
 * Conditions panel: an upper-cased heading, then the condition icon with its description, then
 * value columns for temperature and humidity. A third column for precipitation appears only when
 * precipitation is non-null.
 */
@Composable
fun WeatherConditions(weather: WeatherEntity) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        AutoSizeText(
            text = stringResource(R.string.live_race_now_live_conditions).uppercase(),
            color = AppColors.White,
            fontSize = 14.sp.densityScaledSize(),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilies.Primary,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val context = LocalContext.current
            // Coil loads the icon from its URL using the current Android context. The null
            // contentDescription marks it as decorative for accessibility services.
            AsyncImage(
                model =
                    ImageRequest.Builder(context)
                        .data(weather.mainConditions.iconUrl)
                        .build(),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
            Spacer(modifier = Modifier.width(8.dp))
            AutoSizeText(
                text = weather.mainConditions.description.uppercase(),
                color = AppColors.White,
                fontSize = 12.sp.densityScaledSize(),
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamilies.Primary,
                textAlign = TextAlign.Center,
                lineHeight = 14.sp,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            WeatherValueRow(
                valueFormatted = weather.stats.temperatureFormatted,
                labelRes = R.string.live_race_now_temperature,
            )
            WeatherValueRow(
                valueFormatted = weather.stats.humidityFormatted,
                labelRes = R.string.live_race_now_humidity,
            )
            // The value shown is the formatted volume of the precipitation period.
            weather.precipitation?.let { pre ->
                WeatherValueRow(
                    valueFormatted = pre.period.formattedVolume,
                    labelRes = R.string.live_race_now_precipitation,
                )
            }
        }
    }
}

/**
 * Stacks a pre-formatted value above its label. labelRes must be a string resource id, because it
 * is resolved with stringResource.
 */
@Composable
fun WeatherValueRow(
    valueFormatted: String,
    labelRes: Int,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        AutoSizeText(
            text = valueFormatted,
            color = AppColors.White,
            fontSize = 14.sp.densityScaledSize(),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilies.Primary,
            lineHeight = 17.sp,
        )
        AutoSizeText(
            text = stringResource(labelRes),
            color = AppColors.White,
            fontSize = 10.sp.densityScaledSize(),
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamilies.Primary,
            lineHeight = 14.sp,
        )
    }
}
