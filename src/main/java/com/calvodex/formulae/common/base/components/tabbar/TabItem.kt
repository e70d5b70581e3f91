package com.calvodex.formulae.common.base.components.tabbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * One tab of the tab bars: at least smallTabHeight tall, coloured by its selection state.
 */
@Composable
fun TabItem(
    tabHeights: TabHeightValues,
    contentPadding: PaddingValues,
    isSelected: Boolean,
    onTabClicked: () -> Unit,
    selectedContentColor: Color,
    unselectedContentColor: Color,
    content: @Composable () -> Unit,
) {
    Tab(
        selected = isSelected,
        onClick = onTabClicked,
        modifier = Modifier
            .heightIn(min = tabHeights.smallTabHeight.dp)
            .padding(contentPadding),
        selectedContentColor = selectedContentColor,
        unselectedContentColor = unselectedContentColor,
    ) {
        content()
    }
}

/** Dividers of the tab bars: none; the screens draw their own line under the row. */
internal object TabBarComposables {
    val TabBarDivider: @Composable () -> Unit = {}
    val TabBarItemDivider: @Composable () -> Unit = {}
}
