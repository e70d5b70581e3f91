/*
 * Wraps a ModalActivity as a no-argument callback that calls its close().
 */
package com.calvodex.formulae.main

class CloseModalFunction(private val activity: ModalActivity) : () -> Unit {
    override fun invoke() = activity.close()
}
