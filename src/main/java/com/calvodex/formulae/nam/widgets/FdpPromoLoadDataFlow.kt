package com.calvodex.formulae.nam.widgets

import com.calvodex.formulae.common_data.safeCall
import com.calvodex.formulae.common_domain.Result
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import kotlinx.coroutines.flow.FlowCollector

class FdpPromoLoadDataFlow(
    private val widget: FdpPromoWidget,
    private val params: FdpPromoWidget.Data
) {

    /**
     * Emits exactly one result per call. Settings are read again on every call, so a change to the
     * analytics flag applies on the next load.
     */
    suspend operator fun invoke(collector: FlowCollector<Result<FdpWidgetResult>>) {
        val result = safeCall {
            val settings = widget.settingsUseCase.settingsRepository.getSettings()
            // The live widget id wins over the preview variant; neither is loaded unless enabled in settings.
            when {
                !params.params.widgetId.isNullOrEmpty() && settings.analyticsEnabled -> widget.fdpWidgetProvider.invoke(params.params.widgetId)
                !params.params.previewVariantId.isNullOrEmpty() && settings.analyticsEnabled -> widget.fdpWidgetProvider.getWidgetVariantForPreview(params.params.previewVariantId)
                else -> FdpWidgetResult.Failure("", "", "")
            }
        }
        collector.emit(result)
    }
}
