/*
 * Runs the update check once at construction and publishes its result. The screen then calls
 * proceed or retry, which loads the active championship and then the active race, and stores that
 * race. Whether the race load succeeds or fails, next picks the screen that follows. If onboarding
 * was already shown it emits homeNavigation; otherwise it loads the onboarding content and emits
 * it, or falls back to home if that load fails. dataState follows the progress and turns FETCHED
 * just before each navigation event. Every subscription goes into the base view model's
 * disposables.
 */
package a8

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvodex.domain.models.OnBoarding
import com.calvodex.domain.usecases.GetActiveChampionshipUseCase
import com.calvodex.domain.usecases.GetActiveRacesUseCase
import com.calvodex.domain.usecases.OnBoardingUseCase
import com.calvodex.domain.usecases.StoredActiveRaceUseCase
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.ui.base.BaseViewModel
import com.calvodex.formulae.common.ui.utils.SingleLiveEvent
import i6.UpdateState
import io.reactivex.functions.Consumer
import java.io.IOException

/**
 * The older splash: after the version check ([updateCheck], the store's answer) it fetches the
 * active championship and race, then leads to the onboarding (first start) or the home screen.
 */
class SplashViewModel(
    private val getActiveChampionshipUseCase: GetActiveChampionshipUseCase,
    private val getActiveRacesUseCase: GetActiveRacesUseCase,
    private val storedActiveRaceUseCase: StoredActiveRaceUseCase,
    private val onBoardingUseCase: OnBoardingUseCase,
    updateCheck: () -> UpdateState
) : BaseViewModel() {

    private val dataState = MutableLiveData<DataState>()
    private val onBoarding = SingleLiveEvent<OnBoarding>()
    private val homeNavigation = SingleLiveEvent<Unit>()
    private val updateState = MutableLiveData<UpdateState>()

    fun dataState(): LiveData<DataState> = dataState
    fun onBoarding(): LiveData<OnBoarding> = onBoarding
    fun homeNavigation(): LiveData<Unit> = homeNavigation
    fun updateState(): LiveData<UpdateState> = updateState

    init {
        // runCatching turns any exception thrown by updateCheck into UpdateState.Error, so
        // building the view model doesn't fail because of the check.
        updateState.value = runCatching(updateCheck).getOrElse { UpdateState.Error(it) }
    }

    /** Past the version check: the season's data, then the next screen. */
    fun proceed() {
        dataState.value = DataState.FETCHING_IN_PROGRESS
        // The race is requested only inside the championship's success callback, so its load
        // starts after the championship arrives. A championship failure goes to onError and stops
        // the flow.
        disposables.add(getActiveChampionshipUseCase.subscribe(Consumer {
            disposables.add(getActiveRacesUseCase.subscribeRace(Consumer { race ->
                storedActiveRaceUseCase.storeActiveRace(race)
                // A race failure also calls next (the second Consumer), so a missing race still
                // leads to navigation, just without a stored race.
                next()
            }, Consumer { next() }))
        }, Consumer(::onError)))
    }

    /**
     * Restarts the whole flow, setting FETCHING_IN_PROGRESS again.
     */
    fun retry() = proceed()

    private fun next() {
        // Once onboarding has been shown, no fetch is made and the user goes straight home.
        if (onBoardingUseCase.isOnBoardingShown()) {
            dataState.value = DataState.FETCHED
            homeNavigation.value = Unit
            return
        }
        disposables.add(onBoardingUseCase.subscribe(Consumer {
            dataState.value = DataState.FETCHED
            onBoarding.value = it
        }, Consumer {
            dataState.value = DataState.FETCHED
            homeNavigation.value = Unit
        }))
    }

    private fun onError(error: Throwable) {
        // A SocketTimeoutException, which is an IOException, gives CONNECTION_ERROR; an
        // IllegalStateException gives FETCHING_ERROR.
        dataState.value = if (error is IOException) DataState.CONNECTION_ERROR else DataState.FETCHING_ERROR
    }
}
