/*
 * Zero-argument singleton function object whose invoke body is empty.
 */
package com.calvodex.formulae.standings.screens

object NoOpUnitFunction0 : () -> Unit {
    override fun invoke() {
    }
}
