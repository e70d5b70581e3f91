/*
 * Draws the predictor promo banner: a full-width blue box, shown only once the widget data has
 * loaded, that holds a decoration image behind a row of title text and an arrow button. The row
 * reports its placed height through onPlaced into a shared dp state, and the image reads that
 * state for its own height. The image therefore starts at zero height and grows to match the row
 * on the next composition. Button taps go straight to the caller's onPromoClick.
 */
package com.calvodex.formulae.nam.items.predictorpromo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon as ResourceButtonWithIcon
import com.calvodex.formulae.common.base.components.StringText as AppText
import com.calvodex.formulae.common.extensions.applyDensityScaledStyle
import com.calvodex.formulae.common.utils.ofText
import com.calvodex.formulae.common_resources.extensions.withBoldWeight
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.widgets.PredictorNowOpenSmallWidget

@Composable
internal fun PredictorPromo(
    data: PredictorNowOpenSmallWidget.PredictorData,
    onPromoClick: () -> Unit,
) {
    // Forwards unchanged; the load-state check and all layout happen in PromoWithImage.
    PromoWithImage(data = data, onPromoClick = onPromoClick)
}

@Composable
private fun PromoWithImage(
    data: PredictorNowOpenSmallWidget.PredictorData,
    onPromoClick: () -> Unit,
) {
    // Any other load state draws nothing, not even the blue background, so the banner takes no
    // space until data arrives.
    if (data.data is WidgetLoadState.Data) {
        // Written by the row's onPlaced callback and read by the image modifier; it starts at
        // 0.dp, so the first pass draws the image with no height.
        val imageHeight = remember { mutableStateOf(0.dp) }
        // Read through rememberUpdatedState so the px-to-dp conversion in onPlaced uses the
        // density of the latest composition.
        val density by rememberUpdatedState(LocalDensity.current)
        val modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.Blue)
        Box(modifier = modifier) {
            val imageModifier = Modifier
                .height(imageHeight.value)
                .background(AppColors.TertiaryGradient)
            val imageRequest = ImageRequest
                .Builder(LocalContext.current)
                .crossfade(true)
                .data(R.drawable.ic_main_predictor_promo_decoration)
                .build()
            // Declared before the row, so the Box draws the text and button on top of the image.
            AsyncImage(
                model = imageRequest,
                contentDescription = null,
                modifier = imageModifier,
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.FillWidth,
            )
            val params = data.params
            // The decoration image takes the height of the text and button row
            val onPlaced: (LayoutCoordinates) -> Unit = {
                imageHeight.value = with(density) { it.size.height.toDp() }
            }
            val modifier = Modifier.onPlaced(onPlaced)
            PromoTextAndButton(
                title = params.title,
                buttonTitle = params.buttonTitle,
                modifier = modifier,
                onClick = onPromoClick
            )
        }
    }
}

@Composable
private fun PromoTextAndButton(
    title: String,
    buttonTitle: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Padding wraps the fixed 56dp height, so the whole row is 80dp tall and its content is 24dp
    // narrower than the box.
    val mainModifier = modifier
        .padding(12.dp)
        .fillMaxWidth()
        .height(56.dp)
    Row(modifier = mainModifier, verticalAlignment = Alignment.CenterVertically) {
        // Weight 2 against the button's 1 gives the title two thirds of the row width; the text
        // cuts off with an ellipsis after three lines.
        AppText(
            text = title,
            modifier = Modifier
                .weight(2f)
                .fillMaxWidth(),
            color = AppColors.White,
            fontSize = 18.sp,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = applyDensityScaledStyle(MaterialTheme.typography.subtitle2
                .withBoldWeight())
        )
        val onPressed = { onClick() }
        val buttonModifier = Modifier
            .weight(1f)
        ResourceButtonWithIcon(
            text = buttonTitle.ofText(),
            modifier = buttonModifier,
            textSize = 12.sp,
            icon = R.drawable.ic_arrow_right,
            onClick = onPressed
        )
    }
}
