/*
 * Throwing default for LocalParentActivity; reading it outside a provider throws.
 */
package com.calvodex.formulae.common.base.compositions

internal object MissingParentActivity : () -> Nothing {

    override fun invoke(): Nothing {
        error("No LocalParentActivity provided")
    }

}
