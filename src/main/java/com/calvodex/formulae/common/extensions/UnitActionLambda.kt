/*
 * Wraps an action so that calling invoke simply runs it.
 */
package com.calvodex.formulae.common.extensions

class UnitActionLambda(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
