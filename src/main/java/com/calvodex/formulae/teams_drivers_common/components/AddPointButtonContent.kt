/*
 * Draws the add-point drawable as a 16 dp icon tinted AppColors.Blue with an empty content
 * description, and skips drawing when the changed flags and the composer's skipping state allow
 * it.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.ui.a
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.j
import androidx.compose.runtime.read
import com.calvodex.formulae.R
import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * Button content that draws the add-point icon at a fixed 16 size.
 */
object AddPointButtonContent : Function3<RowScope, j?, Int, Unit> {
    /**
     * Emits the add-point icon, or skips when nothing changed.
     */
    override fun invoke(
        scope: RowScope,
        composer: j?,
        changed: Int
    ) {
        // The 0x51 mask keeps bits 0, 4 and 6, so skipping needs exactly bit 4 among them: changed
        // = 0x30 masks to 16 and may skip, while 17 masks to 17 and always draws.
        if (changed and 0x51 == 16 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            val unused = androidx.compose.runtime.g0.a_4
            androidx.compose.material.c2.a(
                composer!!.read { androidx.compose.ui.res.painterResource(R.drawable.ic_add_point) },
                "",
                androidx.compose.ui.Modifier.size(16.dp),
                AppColors.Blue,
                composer,
                440,
                0
            )
        }
    }
}
