/*
 * Stateless singleton callback; invoking it does nothing and returns Unit.
 */
package com.calvodex.formulae.standings.screens

internal object UnitLambda : Function0<Unit> {
    override fun invoke() {}
}
