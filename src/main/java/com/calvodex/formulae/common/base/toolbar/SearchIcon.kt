/*
 * Draws a magnifier search icon at iconSize dp, tinted with the theme's secondary colour. The
 * vector is built from path commands on the first invoke and kept in a file-level variable, so
 * later calls from any SearchIcon instance reuse it.
 */
package com.calvodex.formulae.common.base.toolbar

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.utils.composableCall

/**
 * Shared cache for the built vector; it stays null until the first SearchIcon draws.
 */
private var searchIconVector: ImageVector? = null

class SearchIcon(val iconSize: Float) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.size(iconSize.dp)
            var searchVector = searchIconVector
            // Builds the search vector once and caches it
            if (searchVector == null) {
                // Declares a 24dp image with a 24 by 24 viewport, so the path coordinates below
                // run from 0 to 24.
                val builder = ImageVector.Builder("Filled.Search", 24.dp, 24.dp, 24f, 24f)
                val fill = SolidColor(Color.Black)
                val path = PathBuilder()
                // First subpath: the lens outline, a circle of radius 6.5 centred at (9.5, 9.5)
                // spanning x 3 to 16, joined to the handle that reaches (20.49, 19).
                path.moveTo(15.5f, 14.0f)
                path.horizontalLineToRelative(-0.79f)
                path.lineToRelative(-0.28f, -0.27f)
                path.curveTo(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f)
                path.curveTo(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f)
                path.reflectiveCurveTo(3.0f, 5.91f, 3.0f, 9.5f)
                path.reflectiveCurveTo(5.91f, 16.0f, 9.5f, 16.0f)
                path.curveToRelative(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f)
                path.lineToRelative(0.27f, 0.28f)
                path.verticalLineToRelative(0.79f)
                path.lineToRelative(5.0f, 4.99f)
                path.lineTo(20.49f, 19.0f)
                path.lineToRelative(-4.99f, -5.0f)
                path.close()
                // Second subpath: the inner circle of radius 4.5 around the same centre, spanning
                // x 5 to 14.
                path.moveTo(9.5f, 14.0f)
                path.curveTo(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f)
                path.reflectiveCurveTo(7.01f, 5.0f, 9.5f, 5.0f)
                path.reflectiveCurveTo(14.0f, 7.01f, 14.0f, 9.5f)
                path.reflectiveCurveTo(11.99f, 14.0f, 9.5f, 14.0f)
                path.close()
                builder.addPath(pathData = path.nodes, fill = fill)
                searchVector = builder.build()
                searchIconVector = searchVector
            }
            // Icon tints the vector with MaterialTheme.colors.secondary, so the black fill set on
            // the path does not decide the drawn colour.
            composableCall { Icon(rememberVectorPainter(searchVector), null, modifier, MaterialTheme.colors.secondary) }(composer, 440)
        }
    }
}
