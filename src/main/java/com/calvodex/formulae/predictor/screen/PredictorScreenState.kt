/*
 * The predictor screen is either loading or loaded, and neither state carries data.
 */
package com.calvodex.formulae.predictor.screen


sealed class PredictorScreenState {

    object Loading : PredictorScreenState()

    object Loaded : PredictorScreenState()
}
