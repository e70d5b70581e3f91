/*
 * Subclasses supply the initial state and action handling; this class keeps state in a StateFlow,
 * feeds actions through a shared flow to one collector started in init, and delivers one-off
 * effects through a channel.
 */
package com.calvodex.formulae.common.base.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hu.akarnokd.kotlin.flow.BehaviorSubject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<S : Any, A : Any, E : Any> :
    ViewModel() {

    /**
     * Time the last throttled action finished; it starts at construction, so a throttled action
     * within 300 ms of creation is dropped.
     */
    private val lastRefreshTime = MutableStateFlow(System.currentTimeMillis())
    private val throttleInterval = 300L

    abstract fun createInitialState(): S

    /**
     * Lazy so createInitialState runs on first state access rather than during this constructor,
     * before subclass properties are initialized.
     */
    private val initialStateLazy: Lazy<S> = lazy { createInitialState() }
    private val mutableState: Lazy<MutableStateFlow<S>> =
        lazy { MutableStateFlow(initialStateLazy.value) }
    private val stateFlowLazy: Lazy<StateFlow<S>> =
        lazy { mutableState.value.asStateFlow() }

    /**
     * No replay or buffer, so emit suspends until the collector started in init takes the action.
     */
    private val actionFlow: MutableSharedFlow<A> =
        MutableSharedFlow()
    private val actions: SharedFlow<A> =
        actionFlow.asSharedFlow()

    private val effectChannel: Channel<E> =
        Channel()
    val effects: Flow<E> =
        effectChannel.receiveAsFlow()

    /**
     * Holds the latest refresh request, starting from a default RefreshState.
     */
    val refreshRequests = BehaviorSubject(RefreshState())

    fun getState(): S = getStateFlow().value

    fun refresh(
        force: Boolean = false,
        reset: Boolean = false,
    ) {
        viewModelScope.launch {
            refreshRequests.emit(RefreshState(force, reset))
        }
    }

    fun getStateFlow(): StateFlow<S> = stateFlowLazy.value

    val stateFlow: StateFlow<S>
        @JvmName("stateFlowValue") get() = getStateFlow()

    val currentState: S
        get() = getState()

    val state: S
        @JvmName("stateValue") get() = getState()

    fun setAction(action: A) {
        viewModelScope.launch {
            actionFlow.emit(action)
        }
    }

    open suspend fun handleAction(action: A) {
        handleActions(action)
    }

    protected open suspend fun handleActions(action: A) {
    }

    // Drops the action if the previous one was handled within throttleInterval ms.
    private suspend fun avoidMultiTouch(action: A) {
        val currentTime = System.currentTimeMillis()
        // Example: last handled at 1000 ms and action at 1200 gives 200, not over 300, so it is
        // dropped; at 1400 it runs.
        val timeSinceLastRefresh = currentTime - lastRefreshTime.value

        if (timeSinceLastRefresh > throttleInterval) {
            handleAction(action)
            // Stamped after handling finishes, so the window counts from the end of the previous
            // handler.
            lastRefreshTime.value = System.currentTimeMillis()
        }
    }

    fun setEffect(builder: () -> E) =
        viewModelScope.launch { effectChannel.send(builder()) }

    fun reduceState(reduce: S.() -> S) {
        // An equal result causes no StateFlow emission.
        mutableState.value.value = getState().reduce()
    }

    fun setScreenState(reduce: (S) -> S) {
        mutableState.value.value = reduce(getState())
    }

    init {
        // Throttled actions go through avoidMultiTouch, all others straight to handleAction.
        viewModelScope.launch {
            actions.collect { action ->
                if (action is ScopedViewModelEvent) {
                    avoidMultiTouch(action)
                } else {
                    handleAction(action)
                }
            }
        }
    }
}
