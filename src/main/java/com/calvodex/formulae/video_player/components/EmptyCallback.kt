/*
 * A no-argument callback that does nothing and returns Unit.
 */
package com.calvodex.formulae.video_player.components

internal object EmptyCallback : Function0<Unit> {
    override fun invoke() = Unit
}
