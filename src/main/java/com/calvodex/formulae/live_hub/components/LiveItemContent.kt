/*
 * Composable body that lays out a chevron button, a live-now item and radio controls. The last two
 * are tagged with layout ids taken from the image URL and subtitle strings. Every flag argument is
 * built from the single captured style value, while the incoming changed argument only decides
 * whether to skip.
 */
package com.calvodex.formulae.live_hub.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import com.calvodex.formulae.common.items.LiveNowItem

internal class LiveItemContent(
    private val title: String,
    private val updatedAt: Long,
    private val onClick: () -> Unit,
    private val style: Int,
    private val imageUrl: String,
    private val subtitle: String,
    private val label: String,
    private val selected: Boolean,
    private val timestamp: Long,
    private val onDismiss: () -> Unit,
    private val onLongClick: () -> Unit,
    private val onToggle: (Boolean) -> Unit,
): (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 11 xor 2 != 0 || !composer.skipping) {
            // The flags are style shifted right 6 and masked with 896; e.g. style 57344 gives 896.
            ChevronButton(title = title, updatedAt = updatedAt, onClick = onClick, composer, style shr 6 and 896)
            LiveNowItem(Modifier.layoutId(imageUrl), null, 0L, composer, 0, 6)
            // Each term moves one bit group of style into place; e.g. style 7168 yields 112 from
            // the first term and 0 from the rest.
            RadioControls(
                Modifier.layoutId(subtitle),
                label,
                selected,
                timestamp,
                onDismiss,
                onLongClick,
                onToggle,
                composer,
                style shr 6 and 112 or (style and 896) or (style shr 3 and 57344) or (style shr 3 and 458752) or (style shr 3 and 3670016)
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
