/*
 * Renders Title with the stored text and sets the low changed bit; invoke throws if the Composer
 * is null.
 */
package com.calvodex.formulae.video_player.components

import com.calvodex.formulae.common.utils.composableCall
import androidx.compose.runtime.Composer

internal class StringContentComposable(val text: String, val changedFlags: Int) :
    Function2<Composer?, Int, Unit> {
    override fun invoke(p0: Composer?, p1: Int) {
        composableCall { Title(text) }(p0!!, changedFlags or 0b0001)
    }
}
