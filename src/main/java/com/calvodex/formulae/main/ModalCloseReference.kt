/*
 * Callable reference that calls close on the given modal activity.
 */
package com.calvodex.formulae.main

class ModalCloseReference(private val receiver: ModalActivity) : () -> Unit {
    override fun invoke() = receiver.close()
}
