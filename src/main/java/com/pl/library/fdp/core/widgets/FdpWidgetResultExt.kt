/*
 * Predicates for the kind of widget a result holds. Each one is true only for a Success whose
 * config is the matching WidgetConfig subtype, so a Failure returns false from all four.
 */
package com.pl.library.fdp.core.widgets

import androidx.annotation.Keep
import com.pl.library.fdp.widgets.data.entities.WidgetConfig

@Keep
internal fun FdpWidgetResult.isPopup(): Boolean =
    this is FdpWidgetResult.Success && this.widgetConfig is WidgetConfig.Popup

@Keep
internal fun FdpWidgetResult.isInlineBanner(): Boolean =
    this is FdpWidgetResult.Success && this.widgetConfig is WidgetConfig.InLineBanner

@Keep
internal fun FdpWidgetResult.isPinnedPromo(): Boolean =
    this is FdpWidgetResult.Success && this.widgetConfig is WidgetConfig.PinnedPromo

@Keep
internal fun FdpWidgetResult.isInterstitial(): Boolean =
    this is FdpWidgetResult.Success && this.widgetConfig is WidgetConfig.Interstitial
