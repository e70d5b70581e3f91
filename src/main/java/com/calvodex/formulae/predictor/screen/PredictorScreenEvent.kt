/*
 * Inputs the screen sends to its view model. Dismiss, Retry, Refresh and PromoClick also carry the
 * ScopedViewModelEvent marker, while ScreenResumed and BackPressed carry only the base event type.
 */
package com.calvodex.formulae.predictor.screen

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

internal sealed class PredictorScreenEvent : ViewModelEvent {

    object ScreenResumed : PredictorScreenEvent()

    object Dismiss : PredictorScreenEvent(), ScopedViewModelEvent

    object BackPressed : PredictorScreenEvent()

    object Retry : PredictorScreenEvent(), ScopedViewModelEvent

    object Refresh : PredictorScreenEvent(), ScopedViewModelEvent

    data class PromoClick(
        val url: String,
        val title: String,
    ) : PredictorScreenEvent(), ScopedViewModelEvent
}
