/*
 * Builds the widget list for a new set of entities. A current widget is reused when its id equals
 * an entity's hashCode, and new controllers are created and bound for the rest. The result follows
 * the entity order, and entities with no provider for their identifier are left out.
 */
package com.calvodex.formulae.nam.base

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelState
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity

suspend fun parseInitialWidgets(entities: List<NamWidgetEntity>, viewModel: NamViewModel<*, *, *>): List<NamWidget<*>> {
    val entityIds = entities.map { it.hashCode() }
    val existingWidgets = viewModel.getWidgetStates().filter { nam ->
        entities.any { it.hashCode() == nam.id }
    }
    val entitiesWithoutMatchingWidget = entities
        // drop widgetMatchingEntity
        .filter { e ->
            viewModel.getWidgetStates().none { it.id == e.hashCode() }
        }
    val newWidgets = viewModel.createWidgets(entitiesWithoutMatchingWidget)
        .map { it.getViewModel() }
    val widgetsById = (newWidgets + existingWidgets).associateBy { it.id }
    return entityIds.mapNotNull { widgetsById[it] }
}
