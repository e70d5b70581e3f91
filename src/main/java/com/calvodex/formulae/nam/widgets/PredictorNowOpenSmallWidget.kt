/*
 * Turns a CMS widget entity into a promo widget that starts in the Loading state and carries the
 * title, description and button text read from the entity's properties. Loading needs no I/O: the
 * flow builds the promo entity from those params and emits it as a single success. withState
 * copies the widget with a new state and keeps the same entity.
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

internal class PredictorNowOpenSmallWidget : NamWidgetProcessor() {
  data class PredictorData(
    override val coreData: NamWidgetEntity,
    override val data: WidgetLoadState<PredictorMainPromoEntity>
  ) : NamWidget<PredictorMainPromoEntity>() {
    data class Params(
      val title: String,
      val description: String,
      val buttonTitle: String
    )

    /**
     * Built once per instance, so each withState copy reads the properties again. A missing key
     * gives an empty string, but a non-string value makes the cast throw.
     */
    val params =
      Params(
        // The title is stored under the capitalized key ("Title")
        title = coreData.properties["title".replaceFirstChar { it.uppercaseChar() }] as String? ?: "",
        description = coreData.properties["Description"] as String? ?: "",
        buttonTitle = coreData.properties["Button Title"] as String? ?: "",
      )

    override fun withState(state: WidgetLoadState<PredictorMainPromoEntity>): NamWidget<PredictorMainPromoEntity> =
      PredictorData(coreData, state)
  }

  override fun toViewModel(entity: NamWidgetEntity): NamWidget<*> =
    PredictorData(entity, WidgetLoadState.Loading)

  override fun loadData(widget: NamWidget<*>): Flow<Result<PredictorMainPromoEntity>> =
    (widget as PredictorData).let { data ->
      flow {
        data.params.let {
          PredictorMainPromoEntity(
            title = it.title,
            buttonTitle = it.buttonTitle
          )
        }.let {
          // The flow emits exactly one value and then completes, and it does this again on every
          // collection.
          emit(Result.Success(it))
        }
      }
    }
}
