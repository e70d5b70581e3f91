/*
 * Callback that closes the modal activity by calling its close method.
 */
package com.calvodex.formulae.main

class ModalCloseLambda(private val activity: ModalActivity) : () -> Unit {
    override fun invoke() = activity.close()
}
