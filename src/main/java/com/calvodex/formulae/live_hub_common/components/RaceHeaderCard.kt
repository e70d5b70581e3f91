package com.calvodex.formulae.live_hub_common.components

import androidx.compose.runtime.Composable
import com.calvodex.formulae.live_hub_common.entitity.CountDownStyle
import com.calvodex.formulae.live_hub_common.entitity.RaceModel

/**
 * The race header of the home feed's live widget, as [RaceInfoCard] draws it: countdown to
 * [primaryTimestamp] (epoch millis) under [primaryDescription], flag, round, sponsor logo and race
 * name; a finished race ([isPostRace]) gets the race-centre and results buttons, and a tap on a
 * counting-down card opens the race detail.
 */
@Composable
fun RaceHeaderCard(
    primaryTimestamp: Long?,
    primaryDescription: String?,
    countDownStyle: CountDownStyle,
    flagUrl: String,
    raceName: String,
    roundLabel: String,
    showTickets: Boolean,
    onMoreInfoClick: (() -> Unit)?,
    sponsorUrl: String?,
    isPostRace: Boolean,
    raceModel: RaceModel,
    onLiveRaceClick: (Int) -> Unit,
    onRaceResultClick: (RaceModel) -> Unit,
    onRaceDetailClick: (RaceModel) -> Unit,
) = RaceInfoCard(
    countDownTimeDifference = primaryTimestamp,
    countDownLabel = primaryDescription,
    countDownType = countDownStyle,
    flagUrl = flagUrl,
    mainTitle = raceName,
    roundName = roundLabel,
    sponsorName = null,
    sponsorUrl = sponsorUrl,
    twoSideBtnsEnabled = isPostRace,
    race = raceModel,
    liveTabNavigation = onLiveRaceClick,
    raceResultNavigation = onRaceResultClick,
    onCardClick = onRaceDetailClick,
)
