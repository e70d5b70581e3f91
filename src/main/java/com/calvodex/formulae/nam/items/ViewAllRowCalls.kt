package com.calvodex.formulae.nam.items

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.calvodex.formulae.common.utils.ScreenConfig

/**
 * The [ViewAllRow] header under the parameter names its callers use: the video carrousel calls it
 * as `ViewAllSection.ViewAllRow` (`backgroundColor` = the title/arrow colour, `isDeeplink` = the
 * arrow is shown, `hasDivider` = the loading-placeholder header), the box-set rail with
 * `showViewAll`/`textColor`.
 */
object ViewAllSection {
    @Composable
    fun ViewAllRow(
        title: ScreenConfig,
        modifier: Modifier = Modifier,
        backgroundColor: Color = MaterialTheme.colors.onBackground,
        hasDivider: Boolean = false,
        isDeeplink: Boolean = true,
        onClick: () -> Unit = UnitAction,
    ) = com.calvodex.formulae.nam.items.ViewAllRow(
        title = title,
        modifier = modifier,
        isLoading = hasDivider,
        showArrow = isDeeplink,
        color = backgroundColor,
        onClick = onClick,
    )
}

@Composable
fun ViewAllRow(
    title: ScreenConfig,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    showViewAll: Boolean,
    textColor: Color = MaterialTheme.colors.onBackground,
    onClick: () -> Unit = UnitAction,
) = ViewAllRow(title, modifier, isLoading, showArrow = showViewAll, color = textColor, onClick = onClick)
