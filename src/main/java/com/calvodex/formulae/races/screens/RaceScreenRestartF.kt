/*
 * Re-invokes RaceBackgroundItem with the event and callback captured at construction.
 */
package com.calvodex.formulae.races.screens

import com.calvodex.formulae.sports_domain.entity.RaceDetailEntity
import androidx.compose.runtime.Composer

internal class RaceScreenRestartF(val event: RaceDetailEntity, val onAction: (RacesAction) -> Unit, val changed: Int) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument of invoke is ignored; the stored value, with 0x1 ORed in, is used.
        RaceBackgroundItem(event, onAction, composer, this.changed or 0x1)
    }

}
