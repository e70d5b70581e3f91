/*
 * Holds the promos screen's UI state, which starts as loading with no error, no promos and logged
 * out, and is emitted as a ViewModelAction.
 */
package com.calvodex.formulae.predictor.screen

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.predictor_domain.entity.PredictorPromoEntity

data class PredictorPromosScreenState(
    val isLoading: Boolean = true,
    val error: ErrorType? = null,
    val promos: List<PredictorPromoEntity> = emptyList(),
    val isLoggedIn: Boolean = false,
) : ViewModelAction
