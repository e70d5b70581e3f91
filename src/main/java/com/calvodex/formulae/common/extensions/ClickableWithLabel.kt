package com.calvodex.formulae.common.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * The modifier is always clickable and never shows an indication. label is exposed as the
 * accessibility click label.
 */
class ClickableWithLabel(private val label: String, private val onClick: () -> Unit) :
    Function3<Modifier, Composer, Int, Modifier> {
    @Composable
    override fun invoke(p1: Modifier, composer: Composer, p3: Int): Modifier {
        val indication = null
        val interactionSource = remember { MutableInteractionSource() }
        return p1.clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = true,
            onClickLabel = label,
            role = null,
            onClick = remember(onClick) { OnClickAdapter(onClick) },
        )
    }
}
