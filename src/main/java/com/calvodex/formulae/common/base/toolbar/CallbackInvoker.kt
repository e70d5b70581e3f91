/*
 * Function object that runs the wrapped action each time it is invoked.
 */
package com.calvodex.formulae.common.base.toolbar

class CallbackInvoker(val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        action()
    }
}
