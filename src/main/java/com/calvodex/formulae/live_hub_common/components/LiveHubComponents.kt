/*
 * Renders a race summary card for the live hub in Jetpack Compose, with a flag, round name,
 * optional sponsor, title, an animated countdown row and optional navigation buttons. RaceInfoCard
 * takes all its data as parameters and reports taps through its callbacks. It delegates the
 * countdown row to CountDownLabelItem and the button pair to RaceNavigationButtons. Its one piece
 * of local state is the measured height of its content column, which is fed back to size the
 * decoration image behind that column.
 */
package com.calvodex.formulae.live_hub_common.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.extensions.densityScaledSize
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.live_hub_common.entitity.CountDownStyle
import com.calvodex.formulae.live_hub_common.entitity.LiveHubTab
import com.calvodex.formulae.live_hub_common.entitity.RaceModel

/**
 * Shows a countdown caption and timer side by side, centred as a group, with 16dp of vertical
 * padding around the row.
 */
@Composable
fun CountDownLabelItem(
    type: CountDownStyle,
    countDownLabel: String,
    timeDifference: Long,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is uppercased and held to one line, so a long caption is cut rather than
        // pushing the timer onto a new line.
        Text(
            countDownLabel.uppercase(),
            color = AppColors.White,
            fontSize = densityScaledSize(12.sp),
            fontFamily = FontFamilies.FeSansMaxi,
            lineHeight = 14.sp,
            maxLines = 1,
        )

        Spacer(Modifier.width(12.dp))

        // A no-op click handler is passed, so the timer does nothing when tapped inside this row.
        CountDownItem(
            timeDifference,
            type = type,
            onClick = {},
        )
    }
}

/**
 * The countdown row appears only when both countDownTimeDifference and countDownLabel are
 * non-null. The navigation buttons appear only when twoSideBtnsEnabled is true and race is
 * non-null. All callbacks default to no-ops.
 */
@Composable
fun RaceInfoCard(
    countDownTimeDifference: Long?,
    countDownLabel: String?,
    countDownType: CountDownStyle,
    flagUrl: String,
    mainTitle: String,
    roundName: String,
    isLive: Boolean = false,
    highlightEnabled: Boolean = true,
    sponsorName: String?,
    sponsorUrl: String?,
    twoSideBtnsEnabled: Boolean = false,
    race: RaceModel?,
    liveTabNavigation: (Int) -> Unit = {},
    raceResultNavigation: (RaceModel) -> Unit = {},
    onCardClick: (RaceModel) -> Unit = {},
) {
    // Wrapped in rememberUpdatedState so the onGloballyPositioned lambda below reads the current
    // density when it runs, not the value from when it was first created.
    val density by rememberUpdatedState(LocalDensity.current)
    // Starts at zero, so the decoration image has no height on the first frame. It takes the
    // column's height only after the column has been positioned.
    var targetShadowSize by remember { mutableStateOf(0.dp) }

    // This flag both enables the card click and controls the countdown's visibility. It needs both
    // values, whereas highlighting needs only the time difference, so a card with a time but no
    // label is highlighted yet shows no countdown and cannot be clicked.
    val hasTimer = countDownTimeDifference != null && countDownLabel != null
    // Highlighted cards get the dark background and the decoration image
    val isHighlighted = highlightEnabled && (countDownTimeDifference != null || isLive)

    // Clicks are enabled only when a timer is shown; even then a null race makes the click do
    // nothing.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = hasTimer,
                onClick = { race?.let { onCardClick(it) } }
            )
            .background(if (isHighlighted) AppColors.Primary else AppColors.Surface)
    ) {
        // The decoration is the Box's first child, so the content column below is drawn on top of
        // it.
        if (isHighlighted) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .crossfade(true)
                    .data(R.drawable.ic_countdown_decoration)
                    .build(),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .height(targetShadowSize)
                    .background(AppColors.SurfaceVariant)
            )
        }

        // animateContentSize smooths height changes, for example when the countdown slides in or
        // out. Each new height is reported through onGloballyPositioned.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .animateContentSize()
                .onGloballyPositioned {
                    // Converts the measured pixel height to dp. For example, 300px at density 2.0
                    // gives 150.dp, which becomes the decoration image's height.
                    targetShadowSize = with(density) { it.size.height.toDp() }
                }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // Uses an SVG decoder factory so the flag loads when flagUrl serves SVG data; the
                // image is fitted into a 32dp square.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(flagUrl)
                        .decoderFactory(SvgDecoder.Factory())
                        .build(),
                    contentDescription = "Country flag",
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier.size(32.dp),
                )

                StringText(
                    roundName.uppercase(),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = AppColors.White,
                    fontSize = densityScaledSize(14.sp),
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamilies.FeSansMaxi,
                    textAlign = TextAlign.Center,
                    lineHeight = 17.sp,
                )

                // This weighted spacer takes up the leftover width, pushing the sponsor image to
                // the row's right edge.
                Spacer(Modifier.weight(1f).background(androidx.compose.ui.graphics.Color.Transparent))

                // When sponsorUrl is null, no sponsor image is added and the flag and round name
                // keep the left side.
                sponsorUrl?.let {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(sponsorUrl)
                            .build(),
                        contentDescription = "Race sponsor image",
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier.height(20.dp),
                    )
                }
            }

            Spacer(Modifier.height(16.dp))

            // A null or blank sponsor name skips both the text and its 8dp spacer, so no gap is
            // left behind.
            if (!sponsorName.isNullOrBlank()) {
                StringText(
                    sponsorName,
                    color = AppColors.White,
                    fontSize = densityScaledSize(14.sp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamilies.FeSansMaxi,
                    lineHeight = 17.sp,
                    maxLines = 2,
                )

                Spacer(Modifier.height(8.dp))
            }

            // capitalize uppercases only the first character, using the current locale list, and
            // leaves the rest of the title as given.
            StringText(
                mainTitle.capitalize(LocaleList.current),
                color = AppColors.White,
                fontSize = densityScaledSize(24.sp),
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamilies.FeSansMaxi,
                lineHeight = 24.sp,
                maxLines = 3,
            )

            Spacer(Modifier.height(16.dp))

            // Countdown Content
            AnimatedVisibility(
                visible = hasTimer,
                enter = fadeIn() + slideInVertically(initialOffsetY = { -it }),
                exit = fadeOut() + slideOutVertically(targetOffsetY = { -it }),
            ) {
                // The nulls are checked again because hasTimer is a plain Boolean and gives no
                // smart cast. This check lets both values be passed as non-null.
                if (countDownTimeDifference != null && countDownLabel != null) {
                    // A 20%-opacity white line separates the title area from the countdown row.
                    Divider(color = AppColors.White.copy(alpha = 0.2f))

                    CountDownLabelItem(
                        type = countDownType,
                        countDownLabel = countDownLabel,
                        timeDifference = countDownTimeDifference
                    )
                }
            }

            // Results Buttons
            if (twoSideBtnsEnabled && race != null) {
                // The race is passed through as the model, so the results callback receives the
                // same RaceModel shown on the card.
                RaceNavigationButtons(
                    model = race,
                    liveRaceNavigation = liveTabNavigation,
                    raceResultNavigation = raceResultNavigation,
                )
            }
        }
    }
}

/**
 * Lays out two buttons of equal weight, so each takes half the width left after the 8dp spacer.
 * Both buttons are 32dp tall.
 */
@Composable
fun RaceNavigationButtons(
    model: RaceModel,
    liveRaceNavigation: (Int) -> Unit,
    raceResultNavigation: (RaceModel) -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
    ) {
        // This button always requests the blog tab, passing LiveHubTab.BlogTab.index to
        // liveRaceNavigation whichever race the card shows.
        AppResourceButtonWithIcon(
            text = R.string.live_race_race_centre.ofResource(),
            modifier = Modifier
                .weight(5f)
                .height(32.dp),
            contentColor = AppColors.Primary,
            backgroundColor = AppColors.White,
            onClick = {
                liveRaceNavigation(LiveHubTab.BlogTab.index)
            }
        )

        Spacer(Modifier.width(8.dp))

        // This button passes the whole model to raceResultNavigation, leaving the choice of
        // results screen to the caller.
        AppResourceButtonWithIcon(
            text = R.string.results.ofResource(),
            modifier = Modifier
                .weight(5f)
                .height(32.dp),
            contentColor = AppColors.Primary,
            backgroundColor = AppColors.White,
            onClick = {
                raceResultNavigation(model)
            }
        )
    }
}
