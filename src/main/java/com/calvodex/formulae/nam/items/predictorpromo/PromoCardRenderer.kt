/*
 * Restart callback that reruns PromoCardContent with the values captured when its scope was
 * registered.
 */
package com.calvodex.formulae.nam.items.predictorpromo

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class PromoCardRenderer(
    val modifier: Int,
    val title: Int,
    val onPromoClick: Modifier,
    val subtitle: String,
    val buttonText: String,
    val subtitleText: String,
    val onClick: () -> Unit
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(`$composer`: Composer, `$changed`: Int) {
        // Arguments go by position: the first Int becomes $changed with bit 0 set, the second
        // becomes $default, and the Modifier field fills the modifier slot.
        PromoBannerComponents.PromoCardContent(
            modifier or 0x1,
            title,
            `$composer`,
            onPromoClick,
            subtitle,
            buttonText,
            subtitleText,
            onClick
        )
    }
}
