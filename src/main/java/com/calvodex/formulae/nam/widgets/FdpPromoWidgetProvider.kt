/*
 * Turns a NAM widget entity into a promo widget state that starts as Loading and loads its content
 * through a cold flow. toViewModel wraps the entity, and loadData runs FdpPromoLoadDataFlow
 * against the collector once the flow is collected. withState swaps in each new load state while
 * keeping the entity.
 */
package com.calvodex.formulae.nam.widgets

import com.calvodex.formulae.nam.base.NamWidget
import com.calvodex.formulae.nam.base.NamWidgetProcessor
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.settings_domain.usecase.ResetSettingsUseCase
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import com.pl.library.fdp.core.widgets.FdpWidgetProvider
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FdpPromoWidgetProvider(
    val fdpWidgetProvider: FdpWidgetProvider,
    val resetSettingsUseCase: ResetSettingsUseCase,
) : NamWidgetProcessor() {

    data class FdpPromoWidgetState internal constructor(
            override val coreData: NamWidgetEntity,
            override val data: WidgetLoadState<FdpWidgetResult>
        ) : NamWidget<FdpWidgetResult>() {


            /**
             * Computed once per state instance from the entity's properties, where a missing or
             * null key becomes an empty string.
             */
            val params = Params(
                (coreData.properties["title"] as String?) ?: "",
                (coreData.properties["placementId"] as String?) ?: "",
                (coreData.properties["variantId"] as String?) ?: ""
            )

            data class Params(
                val title: String,
                val placementId: String?,
                val variantId: String?
            )



            override fun withState(data: WidgetLoadState<FdpWidgetResult>): NamWidget<FdpWidgetResult> {
                // copy keeps coreData, so params are recomputed from the same properties.
                return this.copy(data = data)
            }

            fun getEntity(): NamWidgetEntity {
                return coreData
            }

            fun getState(): WidgetLoadState<FdpWidgetResult> {
                return data
            }
        }

    override fun toViewModel(entity: NamWidgetEntity): NamWidget<*> {
        return FdpPromoWidgetState(entity, WidgetLoadState.Loading)
    }

    override fun loadData(widget: NamWidget<*>): Flow<*> {
            // Throws ClassCastException if handed a widget that toViewModel here did not build.
            val data = widget as FdpPromoWidgetState
            return flow { FdpPromoLoadDataFlow(this@FdpPromoWidgetProvider, data)(this) }
    }
}
