/*
 * Throwing default for LocalIntentNavigator, so reads with no provider fail immediately.
 */
package com.calvodex.formulae.common.base.compositions

internal object MissingIntentNavigator : () -> Nothing {

    override fun invoke(): Nothing {
        error("No LocalIntentNavigator provided")
    }

}
