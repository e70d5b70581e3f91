/*
 * Callable reference that invokes close on the receiver modal activity.
 */
package com.calvodex.formulae.main

class ModalCloseReference3(private val receiver: ModalActivity) : () -> Unit {
    override fun invoke() = receiver.close()
}
