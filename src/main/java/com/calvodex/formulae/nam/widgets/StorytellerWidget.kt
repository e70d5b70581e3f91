/*
 * Builds a Storyteller row widget from a CMS entity's string properties, starting in the Loading
 * state. loadData asks the use case's repository whether Storyteller is initialized. On success it
 * emits one item model built from the parsed params; on failure it passes the error through.
 * withState keeps the entity and swaps only the load state, so the params are parsed again for
 * each copy.
 */
package com.calvodex.formulae.nam.widgets

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.nam.base.NamWidget
import com.calvodex.formulae.nam.base.NamWidgetProcessor
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.storyteller.model.StorytellerItemModel
import com.calvodex.formulae.storyteller_domain.usecase.StorytellerUseCase
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import com.torsano.domain.entities.StorytellerListViewCellType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class StorytellerWidget(
  private val usecase: StorytellerUseCase
) : NamWidgetProcessor() {

  companion object {
    private const val KEY_TITLE = "title"
    private const val KEY_CELL_TYPE = "cell_type"
    private const val KEY_CATEGORIES = "categories"
    private const val KEY_IS_BACKGROUND_ENABLED = "is_background_enabled"

    private const val VALUES_SEPARATOR = ","

    /**
     * Matched exactly and case-sensitively: "Square", a missing key or any other value falls back
     * to ROUND.
     */
    private const val VALUE_CELL_TYPE_SQUARE = "square"
    private const val VALUE_TRUE = "true"
  }

  data class StorytellerData(
    override val coreData: NamWidgetEntity,
    override val data: WidgetLoadState<StorytellerItemModel>
  ) : NamWidget<StorytellerItemModel>() {
    data class Params(
      val title: String,
      val cellType: StorytellerListViewCellType,
      val categories: List<String>,
      val backgroundEnable: Boolean
    )

    /**
     * Parsed once per instance from the raw properties; a non-string title or categories value
     * makes its cast throw.
     */
    val params =
      Params(
        title = coreData.properties[KEY_TITLE] as String? ?: "",
        cellType =
          if (coreData.properties[KEY_CELL_TYPE] == VALUE_CELL_TYPE_SQUARE) {
            StorytellerListViewCellType.SQUARE
          } else {
            StorytellerListViewCellType.ROUND
          },
        categories =
          (coreData.properties[KEY_CATEGORIES] as String?)?.split(VALUES_SEPARATOR)
            ?: emptyList(),
        backgroundEnable =
          coreData.properties[KEY_IS_BACKGROUND_ENABLED] == VALUE_TRUE
      )

    override fun withState(state: WidgetLoadState<StorytellerItemModel>): NamWidget<StorytellerItemModel> =
      StorytellerData(coreData, state)
  }

  override fun toViewModel(entity: NamWidgetEntity): NamWidget<*> =
    StorytellerData(entity, WidgetLoadState.Loading)

  /**
   * The cast throws if the widget was not created by this processor's toViewModel.
   */
  override fun loadData(widget: NamWidget<*>): Flow<Result<StorytellerItemModel>> =
    (widget as StorytellerData).let { data ->
    flow {
      // A successful enabled check yields the widget params; a failure is passed on unchanged
      emit(
        when (val enabled = usecase.storytellerRepository.isStorytellerInitialized()) {
          is Result.Success -> Result.Success(
            data.params.let {
              // The tag is always an empty string here.
              StorytellerItemModel(
                title = it.title,
                categories = it.categories,
                backgroundEnable = it.backgroundEnable,
                cellType = it.cellType,
                tag = ""
              )
            }
          )
          is Result.Failure -> Result.Failure(enabled.error)
        }
      )
    }
  }
}
