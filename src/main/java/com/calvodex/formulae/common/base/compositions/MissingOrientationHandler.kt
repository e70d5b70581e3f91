/*
 * Throwing default for LocalOrientationHandler when no CompositionLocalProvider supplies one.
 */
package com.calvodex.formulae.common.base.compositions

internal object MissingOrientationHandler : () -> Nothing {

    override fun invoke(): Nothing {
        error("No LocalOrientationHandler provided")
    }

}
