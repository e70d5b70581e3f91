/*
 * Draws one tappable standings row and a matching shimmer placeholder row, each as a fixed-height
 * ConstraintLayout. Both use vertical guidelines at 20% and 80% of the width, which split the row
 * into three columns. In the real row, points go in the left column, the uppercased team name in
 * the middle and the position on the right. Keeping the same guidelines and outer modifiers in
 * both rows lets the placeholder line up with the row that replaces it.
 */
package com.calvodex.formulae.standings.screens.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.calvodex.formulae.common.base.components.StringText as AppText
import com.calvodex.formulae.common.extensions.densityScaledSize
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies

/**
 * Shows points on the start side and position on the end side. indicatorColor tints only the left
 * divider; the right divider always uses AppColors.SurfaceVariant.
 */
@Composable
public fun StandingsRow(
    teamName: String,
    position: Int,
    points: Int,
    indicatorColor: Color,
    onClick: () -> Unit,
) {
    // The padding comes before height, so the content area is 72dp tall and the row takes 80dp
    // overall. Because clickable comes last, taps register only inside that 72dp area and not in
    // the 4dp vertical padding.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .height(72.dp)
            .clickable { onClick() },
    ) {
        val (startValueRef, startDividerRef, teamNameRef, endDividerRef, endValueRef) = createRefs()
        // Guideline fractions are measured on the padded content width. On a 360dp-wide row that
        // width is 344dp, so the guidelines fall at 68.8dp and 275.2dp.
        val startGuideline = createGuidelineFromStart(0.2f)
        val endGuideline = createGuidelineFromStart(0.8f)

        // The start of this text links to the parent, and its end links to the divider's start.
        // Together with the divider's back-link, this ties the points and the divider into one
        // group between the parent start and startGuideline.
        AppText(
            text = points.toString(),
            modifier = Modifier
                .constrainAs(startValueRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(startDividerRef.start)
                }
                .padding(end = 8.dp),
            color = AppColors.Primary,
            fontSize = 24.sp.densityScaledSize(),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilies.FeSansMini,
            lineHeight = 24.sp,
            maxLines = 1,
        )

        // fillMaxHeight already gives the divider the full row height, so a top link is enough to
        // place it vertically.
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .width(2.dp)
                .constrainAs(startDividerRef) {
                    top.linkTo(parent.top)
                    start.linkTo(startValueRef.end)
                    end.linkTo(startGuideline)
                },
            color = indicatorColor,
        )

        // With fillToConstraints, the text width is the span between the guidelines minus 32dp of
        // padding. In the 360dp example that is 206.4 − 32 = 174.4dp, and long names wrap to at
        // most two lines.
        AppText(
            text = teamName.uppercase(),
            modifier = Modifier
                .constrainAs(teamNameRef) {
                    top.linkTo(parent.top)
                    start.linkTo(startGuideline)
                    end.linkTo(endGuideline)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
                .padding(start = 16.dp, end = 16.dp),
            color = AppColors.Primary,
            fontSize = 14.sp.densityScaledSize(),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilies.FeSansMini,
            lineHeight = 18.sp,
            maxLines = 2,
        )

        // Mirrors the left divider: it is linked both ways with the position text, so the pair
        // sits between endGuideline and the parent end.
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .width(2.dp)
                .constrainAs(endDividerRef) {
                    top.linkTo(parent.top)
                    start.linkTo(endGuideline)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(endValueRef.start)
                },
            color = AppColors.SurfaceVariant,
        )

        // Unlike the points text, this text sets no maxLines.
        AppText(
            text = position.toString(),
            modifier = Modifier
                .constrainAs(endValueRef) {
                    top.linkTo(parent.top)
                    start.linkTo(endDividerRef.end)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                .padding(start = 8.dp),
            color = AppColors.Primary,
            fontSize = 24.sp.densityScaledSize(),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilies.FeSansMini,
            lineHeight = 24.sp,
        )
    }
}

// Shimmer placeholder laid out like a standings row.
@Composable
public fun StandingsRowPreview() {
    // Uses the same size and padding as StandingsRow so the two rows swap without shifting the
    // layout, but it adds no click handling.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .height(72.dp),
    ) {
        val (startPlaceholderRef, teamNamePlaceholderRef, endPlaceholderRef) = createRefs()
        val startGuideline = createGuidelineFromStart(0.2f)
        val endGuideline = createGuidelineFromStart(0.8f)

        Box(
            modifier = Modifier
                .size(24.dp)
                .constrainAs(startPlaceholderRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(startGuideline)
                }
                .shimmerPlaceholder(true),
        )

        // The width comes from the guideline span via fillToConstraints. The 16dp padding comes
        // before shimmerPlaceholder, so the shimmer is inset the same way the team name text is.
        Box(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .constrainAs(teamNamePlaceholderRef) {
                    top.linkTo(parent.top)
                    start.linkTo(startGuideline)
                    end.linkTo(endGuideline)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
                .padding(start = 16.dp, end = 16.dp)
                .shimmerPlaceholder(true),
        )

        // This 48×24dp block takes the place of the position text between endGuideline and the
        // parent end.
        Box(
            modifier = Modifier
                .height(24.dp)
                .width(48.dp)
                .constrainAs(endPlaceholderRef) {
                    top.linkTo(parent.top)
                    start.linkTo(endGuideline)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                .shimmerPlaceholder(true),
        )
    }
}
