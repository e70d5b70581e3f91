/*
 * A no-argument function that does nothing, behaving like EmptyCallback.
 */
package com.calvodex.formulae.video_player.components

internal object EmptyFunction : Function0<Unit> {
    override fun invoke() = Unit
}
