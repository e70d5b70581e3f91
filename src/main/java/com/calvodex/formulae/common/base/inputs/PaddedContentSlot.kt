/*
 * Holds a reassignable composable lambda that takes PaddingValues and emits nothing. As a
 * @JvmField var it is exposed to Java as a plain field, and later reads see any replacement.
 */
package com.calvodex.formulae.common.base.inputs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Empty content slot; only skips when nothing changed.
@JvmField
var paddedContent: ComposableLambda = composableLambdaInstance(
    key = 1531405044,
    tracked = false,
    block = { paddingValues: PaddingValues, composer: Composer, i: Int ->
        if (i and 0x51 == 0x10 && composer.skipping) {
            // Skipping jumps to the end of the group; when it does not skip, the empty body still
            // runs and emits nothing.
            composer.skipToGroupEnd()
        }
    },
)
