package com.calvodex.formulae.common.base.navigation

/** Opens [destination]; with [popToInitial] the current destination is popped first. */
internal fun AppNavigator.push(destination: NavigationTarget, popToInitial: Boolean = false) =
    navigate(destination, popToInitial)
