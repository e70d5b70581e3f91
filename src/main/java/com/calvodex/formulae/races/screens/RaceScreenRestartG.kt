package com.calvodex.formulae.races.screens

import androidx.compose.runtime.Composer as j

/**
 * Restart callback for LoadingIndicator. Only the captured flags are used.
 */
internal class RaceScreenRestartG(val changed: Int) : Function2<j, Int, Unit> {
    override fun invoke(composer: j, changed: Int) {
        LoadingIndicator(composer, this.changed or 0x1)
    }

}
