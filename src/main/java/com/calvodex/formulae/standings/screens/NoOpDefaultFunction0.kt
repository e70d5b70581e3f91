/*
 * Singleton zero-argument function that returns Unit and has no effect.
 */
package com.calvodex.formulae.standings.screens

object NoOpDefaultFunction0 : () -> Unit {
    override fun invoke() {}
}
