/*
 * Pop-up setting that also removes the target destination itself, not just the entries above it.
 */
package com.calvodex.formulae.common.base.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
