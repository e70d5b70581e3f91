/*
 * Draws one race row of the standings list, plus a shimmering skeleton of the same row shown while
 * data loads. RaceItem reads a StandingsRaceEntity, and two flags drive its look: isLive tints the
 * row cyan and shows the divider and live badge, while isClickable decides whether onClick is
 * attached. A race that is neither gets a half-white veil. Both composables use a 72dp
 * ConstraintLayout with fractional start guidelines and a vertical chain that stacks the city line
 * over the date line. RacePlaceholder takes no data and only mirrors those positions with shimmer
 * boxes.
 */
package com.calvodex.formulae.standings.screens.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.StringText as Text
import com.calvodex.formulae.common.extensions.composeIf
import com.calvodex.formulae.common.extensions.densityScaledSize
import com.calvodex.formulae.common.extensions.shimmerPlaceholder as shimmerEffect
import com.calvodex.formulae.common.items.LiveNowItem
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.teams_drivers_common.extensions.toOrdinalString as toOrdinalDay
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.sports_domain.entity.StandingsRaceEntity

/**
 * The four flag combinations map to these states: live gives a cyan row with divider and badge;
 * not live but clickable gives a plain white tappable row; neither gives a white row under the
 * overlay; live and not clickable stays cyan but ignores taps.
 */
@Composable
fun RaceItem(
    race: StandingsRaceEntity,
    onClick: () -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .height(72.dp)
            .background(if (race.isLive) AppColors.Cyan else AppColors.White)
            .composeIf(race.isClickable) {
                clickable { onClick() }
            },
    ) {
        // All seven references must be created here, before any constrainAs uses them, because
        // cityText and dateText link to each other and the chain below needs both.
        val (raceNameText, liveBadge, verticalDivider, countryFlag, cityText, dateText, overlay) = createRefs()
        // Guidelines are fractions of the row's content width. For a 360dp screen, the 8dp
        // horizontal padding leaves 344dp, so this guide sits at 51.6dp, topGuide at 86dp and
        // middleGuide at 103.2dp.
        val secondRowStartGuide = createGuidelineFromStart(0.15f)
        val topGuide = createGuidelineFromStart(0.25f)
        val middleGuide = createGuidelineFromStart(0.3f)

        // A packed chain keeps the city and date lines together and centres the pair vertically in
        // the 72dp row, instead of pinning one to the top and one to the bottom.
        constrain(createVerticalChain(cityText, dateText, chainStyle = ChainStyle.Packed)) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }

        // The label is "R" followed by the sequence number, so sequenceNumber 5 shows "R5". It is
        // centred between the row start and the 15% guideline, and maxLines keeps it on one line.
        Text(
            text = "R${race.sequenceNumber}",
            modifier = Modifier.constrainAs(raceNameText) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
                end.linkTo(secondRowStartGuide)
            },
            color = AppColors.Primary,
            fontSize = 18.sp.scaled(),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilies.FeSansMini,
            lineHeight = 22.sp,
            maxLines = 1,
        )

        Box(
            modifier = Modifier
                .constrainAs(verticalDivider) {
                    top.linkTo(parent.top)
                    start.linkTo(secondRowStartGuide)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                    // Gone removes the divider from layout entirely for non-live races, so it
                    // takes no space and draws nothing.
                    visibility = if (race.isLive) Visibility.Visible else Visibility.Gone
                }
                .padding(vertical = 2.dp)
                .background(Color.White)
        )

        // The flag is loaded through Coil with the SVG decoder. The same drawable serves as
        // placeholder and error image, so a missing or failing URL still leaves a 48dp image in
        // place.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(race.countryFlagUrl)
                .decoderFactory(SvgDecoder.Factory())
                .placeholder(R.drawable.placeholder_team_badge)
                .error(R.drawable.placeholder_team_badge)
                .build(),
            contentDescription = "Country flag",
            modifier = Modifier
                .height(48.dp)
                .width(48.dp)
                .constrainAs(countryFlag) {
                    top.linkTo(parent.top)
                    // With the widths from the example above, the gap between topGuide and
                    // middleGuide is only 17.2dp. The fixed 48dp flag is centred on that gap,
                    // spanning about 70.6dp to 118.6dp.
                    start.linkTo(topGuide)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(middleGuide)
                },
        )

        Text(
            text = race.cityName.uppercase(),
            modifier = Modifier
                .constrainAs(cityText) {
                    // The bias of 0 left-aligns the text in the space from the flag's end to the
                    // row's end. Linking its bottom to dateText.top makes it the first member of
                    // the vertical chain.
                    linkTo(
                        start = countryFlag.end,
                        top = parent.top,
                        end = parent.end,
                        bottom = dateText.top,
                        horizontalBias = 0f,
                    )
                    // fillToConstraints lets a long city name take the full remaining width and
                    // wrap, rather than measuring wider than the row.
                    width = Dimension.fillToConstraints
                }
                .padding(start = 16.dp, end = 16.dp),
            color = AppColors.Primary,
            fontSize = 14.sp.scaled(),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilies.FeSansMini,
            lineHeight = 20.sp,
        )

        // The date is built from the ordinal form of the day, the month enum name recased so that
        // JUNE becomes June, and the year.
        Text(
            text = "${race.date.dayOfMonth.toOrdinalDay()} " +
                    "${
                        race.date.month.name.lowercase()
                            .replaceFirstChar { ch -> ch.uppercaseChar() }
                    } ${race.date.year}",
            modifier = Modifier
                .constrainAs(dateText) {
                    // Linking its top to cityText.bottom closes the chain, so the date always sits
                    // directly under the city line.
                    linkTo(
                        start = countryFlag.end,
                        top = cityText.bottom,
                        end = parent.end,
                        bottom = parent.bottom,
                        horizontalBias = 0f,
                    )
                    width = Dimension.fillToConstraints
                }
                .padding(start = 16.dp, top = 4.dp, end = 16.dp),
            color = AppColors.Primary,
            fontSize = 11.sp.scaled(),
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamilies.FeSansMini,
            lineHeight = 24.sp,
        )

        // Semi-transparent layer over races that are neither live nor clickable
        Box(
            modifier = Modifier
                .background(AppColors.White.copy(alpha = 0.5f))
                .constrainAs(overlay) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                    // This veil is drawn after the text and flag, so it covers them. It never
                    // shows together with the live badge, because each needs the opposite value of
                    // isLive.
                    visibility = if (!race.isLive && !race.isClickable) Visibility.Visible else Visibility.Gone
                }
        )

        Box(
            modifier = Modifier
                .background(AppColors.Cyan)
                .constrainAs(liveBadge) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                    // The badge wraps its content and is pinned to the top-end corner. It is drawn
                    // last, so it sits above every other child when visible.
                    visibility = if (race.isLive) Visibility.Visible else Visibility.Gone
                }
        ) {
            // LiveNowItem receives its label from the string resource R.string.live, with 8dp
            // inner padding on the same cyan as the row.
            LiveNowItem(
                Modifier
                    .padding(8.dp)
                    .background(AppColors.Cyan)
                    .align(Alignment.TopEnd),
                ofResource(R.string.live),
            )
        }
    }
}

/**
 * Same outer size and padding as RaceItem, so swapping the placeholder for the real row does not
 * shift the list.
 */
@Composable
fun RacePlaceholder() {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .height(72.dp)
    ) {
        val (raceNameText, cityText, dateText) = createRefs()
        val topGuide = createGuidelineFromStart(0.2f)
        val bottomGuide = createGuidelineFromStart(0.25f)

        // SpreadInside pins the first box to the top of the row and the second to the bottom,
        // unlike the packed chain in RaceItem.
        constrain(createVerticalChain(cityText, dateText, chainStyle = ChainStyle.SpreadInside)) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }

        // A 24dp shimmer square stands in for the "R" label, centred between the row start and the
        // 20% guideline.
        Box(
            modifier = Modifier
                .size(24.dp)
                .shimmerEffect(true)
                .constrainAs(raceNameText) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(topGuide)
                }
        )

        Box(
            modifier = Modifier
                .height(24.dp)
                .fillMaxWidth()
                .constrainAs(cityText) {
                    // Its end follows dateText.end and dateText's start follows this box's start,
                    // so the two bars share the same horizontal extent from the 25% guideline to
                    // the row end.
                    linkTo(
                        start = bottomGuide,
                        top = parent.top,
                        end = dateText.end,
                        bottom = dateText.top,
                        bottomMargin = 8.dp,
                        horizontalBias = 0f,
                    )
                    width = Dimension.fillToConstraints
                }
                .padding(start = 16.dp, end = 16.dp)
                .shimmerEffect(true)
        )

        Box(
            modifier = Modifier
                .height(24.dp)
                .fillMaxWidth()
                .constrainAs(dateText) {
                    // Shimmer is applied after padding, so the animated area is inset by the 16dp
                    // side padding and the 4dp top padding, not the full constrained box.
                    linkTo(
                        start = cityText.start,
                        top = cityText.bottom,
                        end = parent.end,
                        bottom = parent.bottom,
                        horizontalBias = 0f,
                    )
                    width = Dimension.fillToConstraints
                }
                .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                .shimmerEffect(true)
        )
    }
}
