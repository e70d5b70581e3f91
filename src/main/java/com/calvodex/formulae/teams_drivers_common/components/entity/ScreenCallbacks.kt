/*
 * Holds four reassignable function slots whose defaults do nothing or return an empty list, so
 * calling any before assignment is harmless.
 */
package com.calvodex.formulae.teams_drivers_common.components.entity

import com.calvodex.formulae.teams_drivers_domain.entity.SelectionDataEntity

class ScreenCallbacks {
    var driversProvider: () -> List<SelectionDataEntity> = { emptyList() }
    var onFavouriteChanged: (Boolean) -> Unit = {}
    var onTabSelected: (Boolean) -> Unit = {}
    var onRefresh: () -> Unit = {}
}
