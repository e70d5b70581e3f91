/*
 * Loads predictor promos into screen state and turns screen events into one-off effects. Each
 * refresh request first sets the loading flag, then the use case runs on the IO dispatcher, and
 * its result replaces the state. A click made while logged out saves its target in
 * predictorNavigate, baseUrl and linkTitle, then emits OnClosePredictor. A later BackPressed reads
 * that saved target, gets a token and emits the matching navigation effect, so it does nothing
 * unless such a click came first.
 */
package com.calvodex.formulae.predictor.screen

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.predictor_domain.usecase.GetPredictorPromosUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.sso_domain.usecase.SignOutUseCase
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

internal class PredictorPromosViewModel(
    private val getPredictorPromosUseCase: GetPredictorPromosUseCase,
    private val linkBuilder: ServiceUrls,
    private val isUserAuthorizedUseCase: IsLoggedInUseCase,
    private val getIdTokenUseCase: SignOutUseCase,
    dispatcherProvider: DispatcherProvider
) : BaseViewModel<PredictorPromosScreenState, PredictorScreenEvent, PredictorScreenEffect>() {

    /**
     * Pending target: Loading stands for the leaderboard and Loaded for a saved promo; it stays
     * unset until a logged-out click.
     */
    private lateinit var predictorNavigate: PredictorScreenState
    /**
     * Promo URL and title saved by a logged-out promo click, and read only by the Loaded branch of
     * BackPressed.
     */
    private var baseUrl: String = ""
    private var linkTitle: String = ""

    init {
        refreshRequests
            .onEach { setScreenState { state.copy(isLoading = true, error = null) } }
            .mapLatest {
                // mapLatest cancels a load still running when a newer refresh request arrives, so
                // an older result cannot overwrite a newer one.
                when (val result = getPredictorPromosUseCase()) {
                    is Result.Failure -> state.copy(isLoading = false, error = result.error, promos = emptyList())
                    // an empty promo list is shown as an error
                    is Result.Success -> if (result.data.isEmpty()) {
                        state.copy(isLoading = false, error = ErrorType.Unknown, promos = emptyList())
                    } else state.copy(isLoading = false, promos = result.data)
                }
            }
            .flowOn(dispatcherProvider.io())
            .onEach { result -> setScreenState { result } }
            .launchIn(viewModelScope)
    }

    override fun createInitialState(): PredictorPromosScreenState = PredictorPromosScreenState()

    override suspend fun handleActions(action: PredictorScreenEvent) {
        when (action) {
            is PredictorScreenEvent.PromoClick -> predictorClicked(action.url, action.title)
            PredictorScreenEvent.Dismiss -> setEffect { PredictorScreenEffect.OnBack }
            is PredictorScreenEvent.Retry -> onLeaderboardClick()
            // Refresh opens the rules screen rather than reloading; reloading happens on
            // ScreenResumed.
            PredictorScreenEvent.Refresh -> setEffect { PredictorScreenEffect.OpenPredictorRulesRegulations() }
            PredictorScreenEvent.BackPressed -> {
                // Without this check, reading the lateinit field before any logged-out click would
                // throw.
                if (!::predictorNavigate.isInitialized) return
                val token = getIdTokenUseCase.getIdToken()
                when (predictorNavigate) {
                    PredictorScreenState.Loading -> {
                        val url = linkBuilder.leaderboardUrl(token = token)
                        // Login status is read again here, so the state reflects a sign-in that
                        // happened while the predictor was closed.
                        setScreenState { state.copy(isLoggedIn = isUserAuthorizedUseCase.isLoggedIn()) }
                        setEffect { PredictorScreenEffect.OnGoLeaderboards(url) }
                    }

                    PredictorScreenState.Loaded -> {
                        setScreenState { state.copy(isLoggedIn = isUserAuthorizedUseCase.isLoggedIn()) }
                        // With baseUrl "/promo" and token "abc" the URL becomes
                        // "/promo?token=abc"; with a null token no effect is sent.
                        if (token != null) setEffect { PredictorScreenEffect.OnPromoClick(baseUrl + "?token=$token", linkTitle) }
                    }
                }
            }

            // Each resume forces a reload of the promo list.
            PredictorScreenEvent.ScreenResumed -> refresh(force = true)
        }
    }

    /**
     * Handles Retry: a logged-out user gets the leaderboard saved as the pending target instead.
     */
    private suspend fun onLeaderboardClick() {
        if (!isUserAuthorizedUseCase.isLoggedIn()) {
            predictorNavigate = PredictorScreenState.Loading
            setEffect { PredictorScreenEffect.OnClosePredictor }
            return
        }
        val token = getIdTokenUseCase.getIdToken()
        setEffect { PredictorScreenEffect.OnGoLeaderboards(linkBuilder.leaderboardUrl(token = token!!)) }
    }

    private suspend fun predictorClicked(url: String, title: String) {
        if (!isUserAuthorizedUseCase.isLoggedIn()) {
            baseUrl = url
            linkTitle = title
            predictorNavigate = PredictorScreenState.Loaded
            setEffect { PredictorScreenEffect.OnClosePredictor }
            return
        }
        val token = getIdTokenUseCase.getIdToken()
        // For url "/p" and token "t" this gives "/p?token=t".
        val finalUrl = "$url?token=$token"
        setEffect { PredictorScreenEffect.OnPromoClick(finalUrl, title) }
    }

    companion object
}
