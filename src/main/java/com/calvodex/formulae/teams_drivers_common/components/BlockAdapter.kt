/*
 * Wraps a no-argument lambda as a function object whose invoke runs it.
 */
package com.calvodex.formulae.teams_drivers_common.components

internal class BlockAdapter(private val block: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        block()
    }
}
