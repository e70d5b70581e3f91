package com.calvodex.formulae.common.base.toolbar

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import com.calvodex.formulae.common.utils.UiText

/** The toolbar as the all-news list names it: a title after a navigation icon that runs [onLeftClick]. */
@Composable
fun baseToolbar(
    leftText: UiText,
    @DrawableRes leftIcon: Int,
    onLeftClick: () -> Unit,
) = FORMESimpleNavigationToolbar(title = leftText, navigationIcon = leftIcon, onNavigationClick = onLeftClick)
