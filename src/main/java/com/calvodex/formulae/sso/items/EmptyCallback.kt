/*
 * Singleton callback of type () -> Unit whose invocation does nothing.
 */
package com.calvodex.formulae.sso.items

object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
