/*
 * Throwing default for LocalUrlProvider; its error message names UrlProvider.
 */
package com.calvodex.formulae.common.base.compositions

internal object MissingUrlProvider : () -> Nothing {

    override fun invoke(): Nothing {
        error("No UrlProvider provided")
    }

}
