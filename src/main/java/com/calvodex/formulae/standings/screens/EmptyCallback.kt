/*
 * Supplies one shared no-argument callback whose invocation has no effect.
 */
package com.calvodex.formulae.standings.screens

object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
