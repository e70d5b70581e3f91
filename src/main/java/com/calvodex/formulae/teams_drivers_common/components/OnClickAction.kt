/*
 * Wraps a callback as a Function0, so invoking the object runs the stored onClick.
 */
package com.calvodex.formulae.teams_drivers_common.components

class OnClickAction(private val onClick: (() -> Unit)) : Function0<Unit> {
    override fun invoke() {
        onClick.invoke()
    }
}
