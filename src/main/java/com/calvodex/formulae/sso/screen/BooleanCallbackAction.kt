/*
 * Wraps a Boolean callback as a function object that passes each value straight through.
 */
package com.calvodex.formulae.sso.screen

class BooleanCallbackAction(
    val onValueChange: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        onValueChange(p1)
    }
}
