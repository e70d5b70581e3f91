/*
 * Holds the onboarding screen's state as LiveData. On creation it marks the session controller
 * ready, watches the shared overlay state and calls load(null) on the player. The UI actions and
 * the overlay flow write to the same state: StartPager carries the assisted startStoryId, and
 * Dismissed comes from either dismiss or an overlay DismissScreen.
 */
package com.torsano.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torsano.core.BaseViewModel
import com.torsano.player.Player
import com.torsano.preferences.SessionController
import com.torsano.sharedstate.OverlayState
import com.torsano.sharedstate.SharedStateHolder
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class OnboardingViewModel @AssistedInject constructor(
    @Assisted val startStoryId: String,
    screenEventsFlow: SharedStateHolder,
    storytellerPlayer: Player,
    prefsService: SessionController,
) : BaseViewModel() {
    @AssistedFactory
    interface Factory {
        fun create(startStoryId: String): OnboardingViewModel
    }

    private val _state: MutableLiveData<OnboardingState> = MutableLiveData()
    val state: LiveData<OnboardingState> get() = _state

    init {
        prefsService.setReady(true)
        // Collected in viewModelScope, so watching stops when the view model is cleared; overlay
        // states other than DismissScreen leave the state unchanged.
        screenEventsFlow
            .latestFlow
            .onEach {
                if (it is OverlayState.DismissScreen) {
                    _state.value = OnboardingState.Dismissed
                }
            }
            .launchIn(viewModelScope)
        storytellerPlayer.load(null)
    }

    /** The start button: the pager opens at the story the onboarding was shown for. */
    fun selectStart() {
        // Each call sets a new StartPager value, so observers are notified again even when the id
        // is the same.
        _state.value = OnboardingState.StartPager(startStoryId)
    }

    /** A tap outside the start button closes the onboarding. */
    fun dismiss() {
        _state.value = OnboardingState.Dismissed
    }

    companion object
}
