/*
 * Fetches promo widget content once and emits it to the given collector as one Result. Settings
 * are read first, then the placement id or variant id selects the provider call; otherwise the
 * result is a Failure with empty fields.
 */
package com.calvodex.formulae.nam.widgets

import com.calvodex.formulae.common_data.safeCall
import com.calvodex.formulae.common_domain.Result
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import kotlinx.coroutines.flow.FlowCollector

class FdpPromoLoadDataFlow(
    private val widget: FdpPromoWidgetProvider,
    private val params: FdpPromoWidgetProvider.FdpPromoWidgetState
) {

    suspend operator fun invoke(collector: FlowCollector<Result<FdpWidgetResult?>>) {
        val result = safeCall {
            // Settings are fetched before either id is checked, so this call happens even when
            // both ids are empty.
            val settings = widget.resetSettingsUseCase.getUserSettings()
            // The live widget id wins over the preview variant; neither is loaded unless enabled in settings.
            when {
                !params.params.placementId.isNullOrEmpty() && settings.analyticsValue -> widget.fdpWidgetProvider.invoke(params.params.placementId)
                !params.params.variantId.isNullOrEmpty() && settings.analyticsValue -> widget.fdpWidgetProvider.getWidgetVariantForPreview(params.params.variantId)
                else -> FdpWidgetResult.Failure("", "", "")
            }
        }
        collector.emit(result)
    }
}
