/*
 * Builds a predictor promo banner whose content comes only from the widget entity's properties,
 * with no use case behind it. toViewModel wraps the entity in the Loading state. Given that same
 * PromoBannerData, loadData returns a flow that emits one Result.Success with the title and button
 * title, and withState copies the widget with the new state.
 */
package com.calvodex.formulae.nam.widgets

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.nam.base.NamWidget
import com.calvodex.formulae.nam.base.NamWidgetProcessor
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam_domain.entity.PredictorMainPromoEntity
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class PredictorNowOpenLargeWidget: NamWidgetProcessor(){
    override fun toViewModel(entity: com.pl.library.cms.nam.domain.entity.NamWidgetEntity): NamWidget<*> {
        return PromoBannerData(entity, WidgetLoadState.Loading)
    }

    /**
     * The cast throws ClassCastException for any widget not built by toViewModel.
     */
    override fun loadData(widget: NamWidget<*>): Flow<Result<PredictorMainPromoEntity>> =
        (widget as PromoBannerData).let { data ->
            flow {
                emit(
                    Result.Success(
                        PredictorMainPromoEntity(
                            title = data.params.title,
                            buttonTitle = data.params.buttonTitle
                        )
                    )
                )
            }
        }

    internal data class PromoBannerData(
        override val coreData: NamWidgetEntity,
        override val data: WidgetLoadState<PredictorMainPromoEntity>
    ) : NamWidget<PredictorMainPromoEntity>() {

        /**
         * Keys are matched exactly, capitals and spaces included, and a missing key gives an empty
         * string.
         */
        val params = Params(
            title = coreData.properties["Title"] ?: "",
            description = coreData.properties["Description"] ?: "",
            buttonTitle = coreData.properties["Button Title"] ?: ""
        )

        override fun withState(state: WidgetLoadState<PredictorMainPromoEntity>): NamWidget<PredictorMainPromoEntity> {
            return copy(data = state)
        }

        data class Params(
            val title: String,
            val description: String,
            val buttonTitle: String
        )
    }
}
