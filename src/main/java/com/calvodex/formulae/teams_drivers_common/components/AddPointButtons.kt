package com.calvodex.formulae.teams_drivers_common.components

/**
 * Holder of the cached composable lambda that draws the "add point" icon.
 */
object AddPointButtons {
    /**
     * Cached composable lambda used as the content of the add-point button.
     */
    @JvmField
    var contentLambda: androidx.compose.runtime.internal.a =
        androidx.compose.runtime.internal.b.c(1933207125, AddPointButtonContent, false)
}
