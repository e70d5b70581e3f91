/*
 * Defines Material shapes whose small, medium and large components all have square corners,
 * exposed to Java as a static field.
 */
package com.calvodex.formulae.common_resources.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object AppShapes {
    @JvmField
    val shapes: Shapes

    init {
        // A zero corner size gives square corners.
        val cornerSize = 0
        shapes = Shapes(RoundedCornerShape(cornerSize.dp), RoundedCornerShape(cornerSize.dp), RoundedCornerShape(cornerSize.dp))
    }
}
