/*
 * Wraps navigationToolbarPreview as a function object whose changed flags are fixed when it is
 * built.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.runtime.Composer

class NavigationToolbarPreview(
    private val changedFlags: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // The lowest bit is always set before forwarding: 0 becomes 1, and 6 becomes 7.
        navigationToolbarPreview(
            p1,
            changedFlags or 0x01
        )
    }
}
