/*
 * Holds the More screen's login status, user name and followed favourites, with an empty name and
 * list as defaults.
 */
package com.calvodex.formulae.main.screens.more

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity

data class MoreScreenState(
    val isLoggedIn: Boolean,
    val userName: String = "",
    val favFollowingList:List<FavouriteEntity> = emptyList()
): ViewModelAction
