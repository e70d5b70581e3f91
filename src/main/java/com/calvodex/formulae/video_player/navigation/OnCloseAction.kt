/*
 * Wraps a close callback as a no-argument function object that forwards each invocation to it.
 */
package com.calvodex.formulae.video_player.navigation

import kotlin.jvm.internal.Lambda

class OnCloseAction(
    private val onClose: () -> Unit
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onClose()
    }
}
