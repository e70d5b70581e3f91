/*
 * Draws one race card in Compose: a date box and an optional sponsor image, a countdown line, the
 * race title, then a row of buttons that depends on the race state. RaceCard is the entry point.
 * It reads display fields from entity.race and passes entity.state to SessionTiming, RaceActions
 * and, for incoming races only, RaceCenterButton. No button acts on its own: each one only sends a
 * RacesAction to the callback the caller passes in. Countdown text comes from rememberCountDown,
 * which gets an epoch-millis target worked out from the state.
 */
package com.calvodex.formulae.races.screens.item

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.ResourceButtonWithIcon
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.extensions.SubcomposeImage
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_domain.extensions.toEpochMillis
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.live_hub_common.components.rememberCountDown
import com.calvodex.formulae.live_hub_common.entitity.Countdown
import com.calvodex.formulae.live_hub_common.entitity.CountDownStyle
import com.calvodex.formulae.live_hub_common.entitity.LiveHubTab as RaceCenterTab
import com.calvodex.formulae.races.screens.RacesAction
import com.calvodex.formulae.sports_domain.entity.RaceDetailEntity
import com.calvodex.formulae.sports_domain.entity.RaceState

/**
 * Puts a small 9sp label above an 18sp countdown, both aligned to the start with a 4dp leading
 * inset. The countdown text comes from Countdown.format(), so its shape depends on the
 * CountDownStyle the caller passed to rememberCountDown.
 */
@Composable
private fun TimeStatusText(
    text: String,
    countdown: Countdown
) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        Spacer(
            modifier = Modifier
                .width(4.dp)
        )
        Column {
            StringText(
                text = text,
                color = AppColors.White,
                fontSize = 9.sp,
                fontWeight = FontWeight.k,
                style = LocalTextStyle.current.copy(
                    lineHeight = 32.sp
                ),
                fontFamily = FontFamilies.FeSansMaxi,
                textAlign = TextAlign.Start,
            )
            Spacer(
                modifier = Modifier
                    .height(4.dp)
            )
            StringText(
                text = countdown.format(),
                color = AppColors.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.k,
                style = LocalTextStyle.current.copy(
                    lineHeight = 32.sp
                ),
                fontFamily = FontFamilies.FeSansMaxi,
                textAlign = TextAlign.Start,
            )
        }
    }
}

/**
 * Chooses the countdown target and its label from the race state. The ClosedState and OnSession
 * branches return from the whole composable, so those states draw no timing row at all.
 */
@Composable
private fun SessionTiming(state: RaceState) {
    // An upcoming race counts down to raceStart, and its label is the starts_in string with the
    // live_hub_valencia_round string put in as its argument. Between sessions, the target is the
    // next session's start time. Every step of that chain is null-safe, so eventTime can be null
    // here.
    val (eventTime, parValue) = when(state) {
        is RaceState.UpcomingRaceState -> state.raceStart.toEpochMillis() to stringResource(
            id = R.string.starts_in,
            (stringResource(id = R.string.live_hub_valencia_round))
        )

        is RaceState.SessionState.BetweenSession -> state.upcomingSession?.localDateTimeBundle?.startTime?.toEpochMillis() to
                stringResource(id = R.string.live_description_next_session_starts)
        is RaceState.ClosedState -> return
        is RaceState.SessionState.OnSession -> return
    }
    // Upcoming races use the DayTime style and the between-session case uses JustTime. A missing
    // next-session time reaches rememberCountDown as 0L, which is the epoch itself.
    val targetDate by rememberCountDown(
        countDownStyle = if(state is RaceState.UpcomingRaceState) CountDownStyle.DayTime else CountDownStyle.JustTime,
        eventTime = eventTime ?: 0L)
    TimeStatusText(parValue, targetDate)

}

/**
 * Draws a divider and then a full-width 32dp button that asks for the race center on its BlogTab,
 * with 20dp of space above and below. Only RaceCard calls this, and only for IncomingRace.
 */
@Composable
private fun RaceCenterButton(onAction: (RacesAction) -> Unit) {
    Divider(color = AppColors.White)
    Spacer(modifier = Modifier.height(20.dp))
    ResourceButtonWithIcon(text = R.string.race_center.ofResource(),
        modifier = Modifier
            .fillMaxWidth()
            .height(32.dp),
        onClick = { onAction(RacesAction.RaceCenterClick(RaceCenterTab.BlogTab)) },
        contentColor = AppColors.Blue,
        borderColor = AppColors.White
    )
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * The caller's modifier goes only on the outer column. The action callback is passed unchanged to
 * RaceActions and RaceCenterButton.
 */
@Composable
internal fun RaceCard(entity: RaceDetailEntity, modifier: Modifier, action: (RacesAction) -> Unit) {
    val raceDetailModel = entity.race
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            //Date container
            Column(
                modifier = Modifier
                    .width(54.dp)
                    .height(50.dp)
                    .border(1.dp, AppColors.White.copy(alpha = 0.4f), RoundedCornerShape(2.dp))
                    .padding(4.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The day of the month is printed with toString, so the 7th shows as "7" with no
                // leading zero.
                StringText(
                    text = raceDetailModel.date.dayOfMonth.toString(),
                    color = AppColors.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.k,
                    fontFamily = FontFamilies.FeSansMaxi,
                    textAlign = TextAlign.Start,
                    style = LocalTextStyle.current.copy(
                        lineHeight = 32.sp
                    )
                )
                Spacer(modifier = Modifier
                    .height(4.dp))
                // First three letters of the month, e.g. "JAN"
                val monthName = raceDetailModel.date.month.name.take(3)
                StringText(
                    text = monthName,
                    color = AppColors.Cyan,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.k,
                    style = LocalTextStyle.current.copy(
                        lineHeight = 32.sp
                    ),
                    fontFamily = FontFamilies.FeSansMaxi,
                    textAlign = TextAlign.Start,
                )
            }
            // The weighted spacer pushes the sponsor image to the right edge. When there is no
            // sponsor, the row holds only the date box.
            Spacer(modifier = Modifier
                .weight(1f))

            // A null sponsorImage draws nothing. ContentScale.Inside keeps the whole image inside
            // the 100x70dp box and never enlarges it.
            raceDetailModel.sponsorImage?.let {
                val context = LocalContext.current

                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(it)
                        .build(),
                    contentDescription = "Race sponsor image",
                    modifier = Modifier
                        .width(100.dp)
                        .height(70.dp),
                    contentScale = ContentScale.Inside
                )
            }
        }
        //Timer status here
        Spacer(modifier = Modifier.height(16.dp))

        // When SessionTiming draws nothing, the spacers on either side of it stack up into a 34dp
        // gap.
        SessionTiming(entity.state)
        Spacer(modifier = Modifier.height(18.dp))

        StringText(
            text = raceDetailModel.title,
            color = AppColors.White,
            fontSize = 32.sp,
            fontWeight = FontWeight.k,
            fontFamily = FontFamilies.FeSansMaxi,
            textAlign = TextAlign.Start,
            style = LocalTextStyle.current.copy(
                lineHeight = 32.sp
            )
        )
        Spacer(modifier = Modifier.height(16.dp))

        Divider(color = AppColors.White)
        Spacer(modifier = Modifier.height(10.dp))
        RaceActions(entity, action)
        Spacer(modifier = Modifier.height(20.dp))

        // Only the IncomingRace subtype gets the extra race center button; other upcoming states
        // do not show it.
        if(entity.state is RaceState.UpcomingRaceState.IncomingRace)
            RaceCenterButton(action)
    }
}


/**
 * Shows two rows. The first holds the championship icon and the round label. The second holds
 * buttons whose text, border colour and dispatched action all follow item.state.
 */
@Composable
private fun RaceActions(item: RaceDetailEntity, onAction: (RacesAction) -> Unit) {
    val raceDetailModel = item.race
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SubcomposeImage(
            raceDetailModel.image,
            modifier = Modifier
                .width(32.dp)
                .height(32.dp),
            contentScale = ContentScale.Fit,
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(10.dp))
        // Test championships show the testing string instead of a number. Otherwise the round is
        // turned into text and put into round_number, so round 5 is passed in as "5".
        val roundNumber = if (raceDetailModel.championship.isTest) {
            stringResource(R.string.testing)
        } else stringResource(R.string.round_number, raceDetailModel.round.toString())
        StringText(
            text = roundNumber,
            color = AppColors.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.k,
            fontFamily = FontFamilies.FeSansMaxi,
            textAlign = TextAlign.Start,
            style = LocalTextStyle.current.copy(
                lineHeight = 32.sp
            )
        )
    }
    Spacer(modifier = Modifier.height(12.dp))
    Row(modifier = Modifier.fillMaxWidth()) {
        // This when is used as an expression and has no else, so the compiler needs these three
        // branches to cover every RaceState. A new top-level state will not compile until it is
        // handled here.
        val raceCenterText =
            when(item.state) {
                is RaceState.SessionState -> R.string.race_center.ofResource()
                is RaceState.UpcomingRaceState -> R.string.ticket_info.ofResource()
                is RaceState.ClosedState -> R.string.register_next_year_event.ofResource()
            }
        // Only a live session gets the emphasized cyan border; every other state gets white at 40%
        // alpha.
        val backgroundButtonColor = if (item.state is RaceState.SessionState) {
            AppColors.Cyan
        } else {
            //Any other state than a live race is not emphasized
            AppColors.White.copy(alpha = 0.4f)
        }
        // The click lambda checks item.state again when it runs. A session asks for the TimingsTab
        // of the race center, an upcoming race sends RetryRequested, and a closed race sends
        // BackPressed. The text colour is Primary during a session and White otherwise.
        ResourceButtonWithIcon(text = raceCenterText,
            modifier = Modifier.height(32.dp),
            onClick = {
                when(item.state) {
                    is RaceState.SessionState -> onAction(RacesAction.RaceCenterClick(RaceCenterTab.TimingsTab))
                    is RaceState.UpcomingRaceState -> onAction(RacesAction.RetryRequested)
                    is RaceState.ClosedState -> onAction(RacesAction.BackPressed)
                } },
            contentColor = if (item.state is RaceState.SessionState) AppColors.Primary else AppColors.White,
            borderColor = backgroundButtonColor
        )

        // A closed race offers no ways to watch
        if(item.state !is RaceState.ClosedState) {
            Spacer(modifier = Modifier.width(8.dp))
            val wayToWatch = R.string.ways_to_watch.ofResource()
            // The border is grey during a session and the same translucent white as the first
            // button otherwise.
            val buttonColor = if (item.state is RaceState.SessionState) {
                AppColors.Grey
            } else {
                AppColors.White.copy(alpha = 0.4f)
            }
            // This button sends RefreshRequested whatever the state is, so every visible state
            // reacts to it the same way.
            ResourceButtonWithIcon(text = wayToWatch,
                modifier = Modifier.height(32.dp),
                onClick = { onAction(RacesAction.RefreshRequested) },
                contentColor = AppColors.White,
                borderColor = buttonColor
            )
        }
    }
}
