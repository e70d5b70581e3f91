/*
 * Throwing default for LocalFeatureNavigator; invoking it always raises IllegalStateException.
 */
package com.calvodex.formulae.common.base.compositions

internal object MissingFeatureNavigator : () -> Nothing {

    override fun invoke(): Nothing {
        error("No LocalFeatureNavigator provided")
    }

}
