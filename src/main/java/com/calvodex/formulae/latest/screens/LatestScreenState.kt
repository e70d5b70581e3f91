/*
 * Immutable snapshot of the Latest screen that starts out loading with no widgets and no error.
 * Its widget list, authorization flag and reload id drive what LatestScreenContent renders.
 */
package com.calvodex.formulae.latest.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.nam.base.NamWidget

data class LatestScreenState(
    val isLoading : Boolean = true,
    val error : ErrorType? = null,
    val widgetDataList : List<NamWidget<*>> = emptyList(),
    val isUserAuthorized : Boolean = false,
    val reloadId : Int = 0
) : ViewModelAction
