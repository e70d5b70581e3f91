/*
 * Race detail screen state with defaults: first tab, no data, isLocalTime true, loading, no error.
 * data and isLoading are var and change in place.
 */
package com.calvodex.formulae.races.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.sports_domain.entity.RaceDetailEntity

data class RaceDetailScreenState(
    val tabList: List<RacesTab>,
    val currentTabIndex: Int = 0,
    var data: RaceDetailEntity? = null,
    val isLocalTime: Boolean = true,
    var isLoading: Boolean = true,
    val error: ErrorType? = null,
) : ViewModelAction
