/*
 * Exposes a ModalActivity's close() as a plain () -> Unit callback.
 */
package com.calvodex.formulae.main

class ModalCloseAction(private val activity: ModalActivity) : () -> Unit {
    override fun invoke() = activity.close()
}
