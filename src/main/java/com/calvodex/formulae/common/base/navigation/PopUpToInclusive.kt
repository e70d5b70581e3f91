package com.calvodex.formulae.common.base.navigation

import androidx.navigation.k0

/**
 * Stateless, so one instance serves every caller passing it as an options block.
 */
internal object PopUpToInclusive : Function1<k0, Unit> {
    override fun invoke(popUpTo: k0) {
        popUpTo.b = true
    }
}
