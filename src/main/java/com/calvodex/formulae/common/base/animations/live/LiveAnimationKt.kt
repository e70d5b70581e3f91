/*
 * Plays the live indicator from a raw Lottie resource in an endless loop, recolored at runtime so
 * one asset can take any tint.
 */
package com.calvodex.formulae.common.base.animations.live

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.calvodex.formulae.R
import com.calvodex.formulae.common_resources.theme.AppColors

@Composable
fun LiveIndicator(
    modifier: Modifier = Modifier,
    color: Color = AppColors.DarkBlue,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit
) {
    // The composition loads asynchronously, and the delegate yields null until it is ready, so
    // nothing is drawn before then. The opacity value 100 below is on Lottie's 0–100 scale.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.live_indicator))
    // Every layer is drawn fully opaque and tinted with the given color.
    val props = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(LottieProperty.OPACITY, 100, "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR_FILTER, SimpleColorFilter(color.toArgb()), "**")
    )
    // The animation loops without end at twice its authored speed. Alignment and contentScale
    // place it inside the bounds set by modifier, and Fit keeps its aspect ratio.
    LottieAnimation(
        composition,
        modifier = modifier,
        iterations = LottieConstants.IterateForever,
        speed = 2f,
        dynamicProperties = props,
        alignment = alignment,
        contentScale = contentScale
    )
}
