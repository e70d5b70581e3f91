/*
 * Plays the driver-speaking Lottie animation from raw resources in an endless loop at reduced
 * speed. Every layer is recoloured to the theme's dark blue. The result is centred and scaled to
 * fit within the caller's modifier.
 */
package com.calvodex.formulae.drivers_radio.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.calvodex.formulae.R
import com.calvodex.formulae.common_resources.theme.AppColors

@Composable
fun showSpeakingAnimation(
    modifier: Modifier = Modifier
) {
    // The composition loads asynchronously; its value stays null until loading ends, and
    // LottieAnimation draws nothing meanwhile.
    val compositionResult: LottieCompositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_driver_speaking))
    // 0.75f plays at three quarters of the authored speed.
    val speed = 0.75f
    val iterations = LottieConstants.IterateForever
    // The "**" key path matches every layer, so all of them are filled with DarkBlue whatever
    // colours the file defines.
    val colorFilterProperty = rememberLottieDynamicProperty(
        property = LottieProperty.COLOR_FILTER,
        value = SimpleColorFilter(AppColors.DarkBlue.toArgb()),
        keyPath = arrayOf("**")
    )
    // Remembered properties are not rebuilt on each recomposition.
    val dynamicProperties = rememberLottieDynamicProperties(colorFilterProperty)

    LottieAnimation(
        composition = compositionResult.value,
        iterations = iterations,
        speed = speed,
        dynamicProperties = dynamicProperties,
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit,
        modifier = modifier
    )
}
