package com.calvodex.formulae.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * For compiler-lowered classes that receive the Composer themselves: the composable [content]
 * as the (Composer, changed) function the Compose compiler makes of it.
 */
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
fun composableCall(content: @Composable () -> Unit): (Composer, Int) -> Unit =
    content as (Composer, Int) -> Unit
