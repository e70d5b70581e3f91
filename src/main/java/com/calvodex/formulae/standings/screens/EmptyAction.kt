/*
 * Zero-argument callback that does nothing and returns Unit.
 */
package com.calvodex.formulae.standings.screens

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
