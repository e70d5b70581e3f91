/*
 * Throwing default for LocalMainNavController; its Nothing return type fits a local of any type.
 */
package com.calvodex.formulae.common.base.compositions

internal object MissingMainNavController : () -> Nothing {

    override fun invoke(): Nothing {
        error("No LocalMainNavController provided")
    }

}
