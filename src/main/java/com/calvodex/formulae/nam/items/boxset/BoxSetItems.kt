/*
 * Renders a box set rail from its widget load state. Loaded data with at least one item becomes a
 * dark-blue column with a title header and a horizontally scrolling row of video items. The
 * loading state shows the placeholder section with four items, and any other state draws nothing.
 * Item clicks go straight to the caller's callback.
 */
package com.calvodex.formulae.nam.items.boxset

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.utils.ofText
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.items.ViewAllRow
import com.calvodex.formulae.nam.widgets.VideoBoxsetRailWidget.BoxSetRailData
import com.calvodex.formulae.nam_domain.entity.BoxsetWidgetPlaylist
import com.calvodex.formulae.video_common.components.VideoListItem

@Composable
fun BoxSetItems(
    data: BoxSetRailData,
    onClick: (Long, Boolean) -> Unit
) {
    // Only the Data and Loading states draw anything; Empty and any other state fall through to
    // Unit, which leaves the slot blank.
    when (val state = data.data) {
        is WidgetLoadState.Data -> {
            // A loaded playlist with no items renders nothing at all, not even its header.
            if (state.value.items.isNotEmpty()) {
                BoxSetItemsRow(
                    data = state,
                    title = state.value.title,
                    id = state.value.id,
                    headerTitle = state.value.title,
                    onItemClick = onClick
                )
            }
        }
        WidgetLoadState.Loading -> BoxSetRowSection(4)
        is WidgetLoadState.Empty -> Unit
        else -> Unit
    }
}

@Composable
private fun BoxSetItemsRow(
    data: WidgetLoadState.Data<BoxsetWidgetPlaylist>,
    title: String,
    id: Long,
    headerTitle: String,
    onItemClick: (Long, Boolean) -> Unit
) {
    val items = data.value.items
    // The background, 16 dp paddings and 2 dp item spacing match BoxSetRowSection, so the
    // placeholder and the loaded rail line up.
    Column(modifier = Modifier.fillMaxWidth().background(AppColors.DarkBlue)) {
        ViewAllRow(
            ofText(headerTitle),
            Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
            showViewAll = false,
            textColor = AppColors.White
        )
        Spacer(Modifier.height(16.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // Keys come from each item's id, so Compose ties item state to the playlist entry and
            // not to its position; ids must be unique, because lazy layouts reject duplicate keys.
            items(items.size, key = BoxSetKeySelector(items)) { index ->
                VideoListItem(Modifier, items[index], onClick = onItemClick)
            }
        }
        Spacer(Modifier.height(16.dp))
    }
}
