/*
 * Shared no-op callback that does nothing and returns Unit when invoked.
 */
package com.calvodex.formulae.main

object EmptyUnitCallback : () -> Unit {
    override fun invoke() = Unit
}
