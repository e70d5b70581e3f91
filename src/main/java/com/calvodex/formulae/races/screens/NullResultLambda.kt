/*
 * A single shared function that ignores its argument and always returns null.
 */
package com.calvodex.formulae.races.screens

internal object NullResultLambda : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
