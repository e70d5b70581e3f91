/*
 * A singleton callback that does nothing when invoked and takes no arguments.
 */
package com.calvodex.formulae.standings.screens

object EmptyAction2 : () -> Unit {
    override fun invoke() {}
}
