/*
 * Wraps a no-argument callback as a Function0 whose invoke forwards to it.
 */
package com.calvodex.formulae.common.extensions

class OnClickAdapter(
    private val onClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
