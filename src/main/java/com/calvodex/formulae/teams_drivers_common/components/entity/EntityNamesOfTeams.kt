package com.calvodex.formulae.teams_drivers_common.components.entity

import com.calvodex.formulae.teams_drivers_domain.entity.SelectionDataEntity

// Names older pieces of the teams part read on these entities.

/** The items the list screen has selected. */
val ScreenCallbacks.selectedItemsProvider: () -> List<SelectionDataEntity> get() = driversProvider

/** The driver stats of the favourite driver card (this entity itself). */
val FavoriteDriverStatsNewsEntity.driverStats: FavoriteDriverStatsNewsEntity get() = this
