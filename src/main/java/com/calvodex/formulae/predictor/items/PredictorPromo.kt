/*
 * Draws a prediction-promo card in Jetpack Compose, and a shimmer placeholder laid out in the same
 * shape. PredictorPromoCard reads promo.state to choose the background colour, the decoration
 * image, a button or a status line, and whether the image is dimmed and locked. A click hands
 * promo.url and promo.title to the caller's onPromoClick. After layout, the content column writes
 * its measured height into remembered state, and the decoration image reads that state. So the
 * decoration is 0 dp tall until the first layout pass finishes. PredictorPromoPlaceholder takes no
 * input and holds no state.
 */
package com.calvodex.formulae.predictor.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon as ResourceButtonWithIcon
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.extensions.applyDensityScaledStyle
import com.calvodex.formulae.common.extensions.SubcomposeImage
import com.calvodex.formulae.common.extensions.shimmerPlaceholder as placeholder
import com.calvodex.formulae.common.utils.Placeholder.DrawableResPlaceholder
import com.calvodex.formulae.common.utils.ofText
import com.calvodex.formulae.common_resources.extensions.withBoldWeight
import com.calvodex.formulae.common_resources.extensions.withRegularWeight
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.predictor_domain.entity.PredictionStatus
import com.calvodex.formulae.predictor_domain.entity.PredictorPromoEntity

@Composable
fun PredictorPromoCard(
    promo: PredictorPromoEntity,
    onPromoClick: (String, String) -> Unit,
) {
    // Wrapped in rememberUpdatedState so the onGloballyPositioned lambda below always converts
    // pixels with the current density, even though the lambda was created in an earlier
    // composition.
    val density by rememberUpdatedState(LocalDensity.current)
    // Starts at 0.dp. The Column's onGloballyPositioned callback sets it to the column's real
    // height. Writing an equal value again does not trigger recomposition, because mutableStateOf
    // compares values by equality.
    var contentHeight by remember { mutableStateOf(0.dp) }

    // Used only to build the Coil ImageRequests for the decoration and the lock icon.
    val context = LocalContext.current

    // background color changes depending on the promo state
    val isReady = promo.state == PredictionStatus.Ready

    // The children stack in order. The decoration is drawn first, behind everything, then the
    // content Column, then the Divider on top.
    Box(
        Modifier
            .height(120.dp)
            .fillMaxWidth()
            .background(if (isReady) AppColors.Blue else AppColors.Primary)
    ) {
        if (isReady) {
            // decoration for the "ready" state, as tall as the content
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .crossfade(true)
                    .data(R.drawable.ic_predictor_promo_decoration)
                    .build(),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .height(contentHeight)
                    .background(AppColors.TertiaryGradient)
            )
        }

        // Fills the fixed 120 dp box, so the reported height is normally 120 dp. For example, at
        // density 2.0 the layout reports 240 px, and toDp gives back 120.dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .onGloballyPositioned { coords ->
                    contentHeight = density.run { coords.size.height.toDp() }
                },
        ) {
            // The 120 dp image box keeps its fixed width. The text column's weight(1f) takes the
            // rest of the width, less the 12 dp gap.
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // description and state
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(12.dp),
                ) {
                    // Weighted children share the height left after padding and the spacer. That
                    // is 120 dp minus 24 dp padding minus 4 dp spacer, which leaves 92 dp. With
                    // the button, the weights are 1:3:2, giving about 15.3, 46 and 30.7 dp. With
                    // the status line they are 1:3:1, giving about 18.4, 55.2 and 18.4 dp.
                    StringText(
                        text = promo.description,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        color = AppColors.White,
                        fontSize = 14.sp,
                        style =
                            applyDensityScaledStyle(MaterialTheme.typography.subtitle2.withBoldWeight()),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                    )
                    // A fixed gap that is subtracted before the weighted heights are shared out.
                    Spacer(modifier = Modifier.height(4.dp))

                    StringText(
                        text = promo.title,
                        modifier = Modifier
                            .weight(3f)
                            .fillMaxWidth(),
                        color = AppColors.White,
                        fontSize = 18.sp,
                        style = applyDensityScaledStyle(MaterialTheme.typography.subtitle2.withRegularWeight()),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                    )
                    // Only Ready and Empty get a button. Ready shows vote_now and Empty shows
                    // see_results. Every other state, Pending included, falls through to the
                    // status text.
                    if (promo.state == PredictionStatus.Ready || promo.state == PredictionStatus.Empty) {
                        // Colours flip on isReady. Ready gets a Blue background with White
                        // content. Empty gets a White background with DarkBlue content. The click
                        // passes the url first and the title second, the same order as
                        // onPromoClick's parameters.
                        ResourceButtonWithIcon(
                            ofText(
                                stringResource(
                                    if (promo.state == PredictionStatus.Ready)
                                        R.string.vote_now
                                    else
                                        R.string.see_results
                                )
                            ),
                            Modifier
                                .weight(2f),
                            backgroundColor = if (isReady) AppColors.Blue else AppColors.White,
                            contentColor = if (!isReady) AppColors.DarkBlue else AppColors.White,
                            onClick = { onPromoClick(promo.url, promo.title) }
                        )
                    } else {
                        // Pending shows vote_open_soon. Any state that is not Ready, Empty or
                        // Pending shows voting_closed, in white at 80% alpha.
                        StringText(
                            text = if (promo.state == PredictionStatus.Pending)
                                stringResource(R.string.vote_open_soon) else stringResource(R.string.voting_closed),
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            color = AppColors.White.copy(alpha = 0.8f),
                            fontSize = 14.sp
                        )
                    }
                }

                // promo image
                Box(
                    Modifier
                        .width(120.dp)
                        .fillMaxHeight()
                ) {
                    val isPending = promo.state == PredictionStatus.Pending
                    // matchParentSize makes the image exactly the size of the 120 dp wide,
                    // full-height box. ContentScale.Fit keeps the whole image visible inside it.
                    SubcomposeImage(
                        promo.imageUrl,
                        Modifier.matchParentSize(),
                        DrawableResPlaceholder(),
                        contentScale = ContentScale.Fit,
                        // isPending: SubcomposeImage draws no grayscale; the 30% alpha marks a pending promo
                        alpha = if (promo.state == PredictionStatus.Pending) 0.3f else 1f,
                    )
                    // Declared after the image, so the lock is drawn over the dimmed image.
                    // ContentScale.None draws the icon at its own size inside the centred 40 dp
                    // box, without scaling it.
                    if (promo.state == PredictionStatus.Pending) {
                        AsyncImage(
                            model = ImageRequest
                                .Builder(context)
                                .crossfade(true)
                                .data(R.drawable.ic_lock)
                                .build(),
                            contentDescription = null,
                            contentScale = ContentScale.None,
                            modifier = Modifier
                                .size(40.dp)
                                .align(Alignment.Center)
                        )
                    }
                }
            }
        }

        // Declared last and aligned to BottomEnd, so the divider sits along the card's bottom
        // edge, above the content.
        Divider(
            modifier = Modifier.align(Alignment.BottomEnd),
            color = AppColors.SurfaceVariant,
        )
    }
}

/**
 * Uses the card's sizes: 120 dp height, Primary background, the 12 dp row gap and a 120 dp wide
 * image slot. So a placeholder takes the same space as the card that replaces it.
 */
@Composable
fun PredictorPromoPlaceholder() {
    Box(
        Modifier
            .height(120.dp)
            .fillMaxWidth()
            .background(AppColors.Primary)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(12.dp)
                ) {
                    // A full-width 24 dp shimmer bar stands in for the description.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp)
                        .placeholder(true)
                    )
                    // The weight overrides the 4 dp height. The spacer takes all the remaining
                    // height, 96 dp minus the two 24 dp bars, which is 48 dp, and pushes the
                    // second bar to the bottom.
                    Spacer(modifier = Modifier
                        .height(4.dp)
                        .weight(1f)
                    )
                    // A half-width shimmer bar sits at the bottom of the padded area.
                    Box(modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .height(24.dp)
                        .placeholder(true)
                    )
                }
                // Shimmer block in the image slot. It fills the row's height, like the card's
                // image box.
                Box(modifier = Modifier
                    .width(120.dp)
                    .fillMaxHeight()
                    .placeholder(true)
                )
            }
        }
        // The same bottom divider as the card, so placeholders and cards stack with matching
        // separators.
        Divider(
            modifier = Modifier.align(Alignment.BottomEnd),
            color = AppColors.SurfaceVariant,
        )
    }
}
