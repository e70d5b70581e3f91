/*
 * Pop-up setting that saves the state of popped entries, so a later restoreState can bring it
 * back.
 */
package com.calvodex.formulae.common.base.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToSaveState : Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.saveState = true
    }
}
