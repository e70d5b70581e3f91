/*
 * Replays a DriverDetailsActionButton call with its captured modifier, style and event handler, as
 * a (Composer, Int) callback.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.calvodex.formulae.common_domain.ErrorType

class DriverCardRecomposer(
    private val modifier: Modifier,
    private val style: ErrorType,
    private val onEvent: (DriverDetailsEvent) -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        DriverDetailsActionButton(
            modifier,
            style,
            onEvent,
            composer,
            changedFlags or 1
        )
    }
}
