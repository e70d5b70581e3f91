/*
 * Holds two composable lambdas for the drivers list. One renders a placeholder row followed by a
 * divider for each lazy-list item. The other renders DriversContent with a default state, for
 * preview. Each lambda checks its incoming flags and whether the composer is skipping, then either
 * emits its content or skips to the end of its group.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.teams_drivers_common.components.DriverItemPlaceholder
import com.calvodex.formulae.common.utils.composableCall

object DriversListItems {

    /** A compiler-built lambda implements every lowered arity; a plain JVM cast keeps it (a function-type cast checks arity 2). */
    @Suppress("UNCHECKED_CAST")
    fun <T> content(lambda: Any): T = lambda as T

    val itemsLambda = composableLambdaInstance(150589128, false){items: LazyItemScope, index: Int, composer: Composer, i: Int ->
        if ((i and 0x281) != 128 || !composer.skipping) {
            composableCall { DriverItemPlaceholder() }(composer, 0)
            composableCall { Divider(color = AppColors.SurfaceVariant) }(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }

    val contentPreviewLambda = composableLambdaInstance(2112401172, false) { composer: Composer, i: Int ->
        if ((i and 0xb) != 2 || !composer.skipping)
            // The preview passes a click callback that does nothing, so clicks in the preview have
            // no effect.
            composableCall { DriversContent(DriversListScreenState(), {}) }(composer, 56)
        else
            composer.skipToGroupEnd()
    }
}
