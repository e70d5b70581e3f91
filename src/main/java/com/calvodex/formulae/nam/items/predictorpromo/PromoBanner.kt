package com.calvodex.formulae.nam.items.predictorpromo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.calvodex.formulae.nam.widgets.PredictorNowOpenLargeWidget

/** The large predictor promo of the home feed ([PromoBannerComponents.PromoBanner]). */
@Composable
internal fun PromoBanner(
    promoBannerData: PredictorNowOpenLargeWidget.PromoBannerData,
    openExternalUrl: () -> Unit,
) = PromoBannerComponents.PromoBanner(promoBannerData, openExternalUrl, currentComposer, 0)
