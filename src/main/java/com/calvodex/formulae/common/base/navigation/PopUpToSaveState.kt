package com.calvodex.formulae.common.base.navigation

import androidx.navigation.k0

/**
 * PopUpToCurrentDestination applies this to a fresh options object, then copies its fields out.
 */
internal object PopUpToSaveState : Function1<k0, Unit> {
    override fun invoke(popUpTo: k0) {
        popUpTo.a = true
    }
}
