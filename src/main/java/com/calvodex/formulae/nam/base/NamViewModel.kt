/*
 * Loads a screen of widgets. Each widget entity is matched by its identifier to a controller from
 * the injected provider map, and that controller supplies a flow of load states. The flows are
 * merged. Each emitted widget replaces the entry with the same id in the list from
 * getWidgetStates, and createScreenState then builds the new screen state from that list.
 */
package com.calvodex.formulae.nam.base

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelState
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_domain.ErrorType
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

abstract class NamViewModel<S : ViewModelAction, A : ViewModelEvent, E : ViewModelState>(
    private val widgetProvider : Map<String, @JvmSuppressWildcards Provider<NamWidgetController<*, *>>>,
    val dispatcherProvider: DispatcherProvider
) : BaseViewModel<S, A, E>() {

    protected var loadJob: Job? = null

    abstract fun getWidgetStates(): List<NamWidget<*>>

    abstract fun createScreenState(widgets: List<NamWidget<*>>,
                                   error: ErrorType?): S


    fun loadWidgetsData(widgets: List<NamWidgetEntity>, refresh: Boolean) {
        // Cancelling first means only the latest call keeps updating the screen, and emissions
        // from an earlier load stop.
        loadJob?.cancel()
        val createdWidgets = createWidgets(widgets)
        val flow = createdWidgets.map{
            it.createState(refresh)
        }.merge()

        loadJob = flow
            .onEach { widget->
                val currentWidgets = getWidgetStates().toMutableList()
                val index = currentWidgets.indexOfFirst { it.id == widget.id }
                // A widget whose id is not in the current list is not added, and the screen is
                // rebuilt from the unchanged list.
                if(index != -1){
                    currentWidgets[index] = widget
                }
                // With an empty list, all() is true but lastOrNull() is null, so no error is set.
                // Three widgets where two failed and one holds Data also give a null error.
                setScreenState {
                    // A screen error is reported only when every widget failed
                    val error : ErrorType? = if( currentWidgets.all { (it.data as? WidgetLoadState.Empty)?.error != null }){
                        (currentWidgets.lastOrNull()?.data as? WidgetLoadState.Empty)?.error
                    } else null
                    createScreenState(currentWidgets, error)

                }
            }
            .flowOn(dispatcherProvider.io())
            .launchIn(viewModelScope)

    }

    fun createWidgets(widgets: List<NamWidgetEntity>)
            = arrayListOf<NamWidgetController<*, *>>()
        .apply {
            // Entities whose identifier has no provider are skipped. Each matched controller is
            // bound to its entity before it is added.
            widgets.forEach { widget ->
                widgetProvider[widget.identifier]?.get()?.apply {
                    bind(widget)
                    add(this)
                }
            }
        }
}
