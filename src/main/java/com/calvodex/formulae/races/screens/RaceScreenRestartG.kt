/*
 * Re-invokes LoadingIndicator, passing the stored changed with 0x1 ORed in and ignoring the invoke
 * argument.
 */
package com.calvodex.formulae.races.screens

import androidx.compose.runtime.Composer

internal class RaceScreenRestartG(val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        LoadingIndicator(composer, this.changed or 0x1)
    }

}
