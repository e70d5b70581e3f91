package com.calvodex.formulae.nam.items.predictorpromo

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.extensions.applyDensityScaledStyle
import com.calvodex.formulae.common.utils.ofText
import com.calvodex.formulae.common_resources.extensions.withBoldWeight
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.widgets.PredictorNowOpenLargeWidget

/**
 * Source form of the lowered `PromoBannerComponents.PromoBanner` (left out of the build, see README):
 * the large predictor promo. Only loaded data draws: a box with the decoration image sized to the
 * card's measured height behind a centred column of description, title and button.
 */
@Composable
internal fun PromoBanner(
    promoBannerData: PredictorNowOpenLargeWidget.PromoBannerData,
    openExternalUrl: () -> Unit,
) {
    if (promoBannerData.data !is WidgetLoadState.Data) return
    val density = rememberUpdatedState(LocalDensity.current)
    val promoHeight = remember { mutableStateOf(0.dp) }
    Box(Modifier.fillMaxWidth().background(AppColors.Blue)) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).crossfade(true)
                .data(R.drawable.ic_main_predictor_promo_decoration).build(),
            contentDescription = null,
            modifier = Modifier.height(promoHeight.value).background(AppColors.TertiaryGradient),
            contentScale = ContentScale.FillWidth,
        )
        val params = promoBannerData.params
        Column(
            Modifier
                .onGloballyPositioned { promoHeight.value = with(density.value) { it.size.height.toDp() } }
                .padding(24.dp)
                .animateContentSize()
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            StringText(
                text = params.description,
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = applyDensityScaledStyle(MaterialTheme.typography.subtitle2),
            )
            Spacer(Modifier.height(12.dp))
            StringText(
                text = params.title,
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.White,
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = applyDensityScaledStyle(MaterialTheme.typography.subtitle2.withBoldWeight()),
            )
            Spacer(Modifier.height(18.dp))
            AppResourceButtonWithIcon(
                text = params.buttonTitle.ofText(),
                textSize = 12.sp,
                onClick = PromoClickHandler(openExternalUrl),
            )
        }
    }
}
