/*
 * One-off outcomes the view model hands to the screen to carry out, such as opening a promo link
 * with its title, going back, opening the rules or leaderboards, or closing the predictor.
 */
package com.calvodex.formulae.predictor.screen

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

internal sealed class PredictorScreenEffect : ViewModelState {

    data class OnPromoClick(
        val url: String,
        val title: String,
    ) : PredictorScreenEffect()

    object OnBack : PredictorScreenEffect()

    data class OpenPredictorRulesRegulations(
        val url: String = "https://racing-league.example/en/gaming/predictor/terms?webview=true",
    ) : PredictorScreenEffect()

    data class OnGoLeaderboards(val url: String) : PredictorScreenEffect()

    object OnClosePredictor : PredictorScreenEffect()
}
