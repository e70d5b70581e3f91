/*
 * Default for LocalModalNavigator; calling it throws IllegalStateException with a message.
 */
package com.calvodex.formulae.common.base.compositions

internal object MissingModalNavigator : () -> Nothing {

    override fun invoke(): Nothing {
        error("No LocalModalNavigator provided")
    }

}
