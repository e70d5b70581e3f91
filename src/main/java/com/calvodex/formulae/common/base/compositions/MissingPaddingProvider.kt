/*
 * Throwing default for LocalPaddingProvider, so missing padding fails instead of falling back to a
 * value.
 */
package com.calvodex.formulae.common.base.compositions

internal object MissingPaddingProvider : () -> Nothing {

    override fun invoke(): Nothing {
        error("No LocalPaddingProvider provided")
    }

}
