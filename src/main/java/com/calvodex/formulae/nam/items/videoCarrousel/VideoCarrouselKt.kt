package com.calvodex.formulae.nam.items.videoCarrousel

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.extensions.composeIf
import com.calvodex.formulae.common.utils.ofText
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.items.ViewAllSection
import com.calvodex.formulae.nam.widgets.PlaylistWidget
import com.calvodex.formulae.nam_domain.entity.VideoWidgetPlaylist
import com.calvodex.formulae.video_common.components.VideoEntryCard
import com.calvodex.formulae.video_common.entity.VideoWithPlaylistEntity

/**
 * Displays the videos of a playlist in a horizontal carousel below a "View All" header.
 * All cards take the height of the tallest card measured so far.
 *
 * @param data The loaded playlist data for the video carousel
 * @param onClick Callback for when a video item is clicked
 * @param onViewAllClick Callback for when the View All button is clicked - passes playlist title and id
 */
@Composable()
private fun VideoCarrouselList(
    data: WidgetLoadState.Data<VideoWidgetPlaylist>,
    title: String,
    id: Long,
    subtitle: String,
    onClick: (Long, Long, Boolean) -> Unit,
    onViewAllClick: (String, Long) -> Unit
) {

    val items = data.value.items
    // 0.dp means no card has been measured yet. While it is 0.dp, composeIf leaves each card at
    // its natural height.
    var maxHeight by remember { mutableStateOf(0.dp) }
    // The size callback reads density.value, so it always converts with the current density even
    // if the remembered lambda is older.
    val density = rememberUpdatedState(LocalDensity.current)
    Column(
        Modifier
            .fillMaxWidth()
            .background(AppColors.DarkBlue)
    ) {
        ViewAllSection.ViewAllRow(
            title = subtitle.ofText(),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            backgroundColor = AppColors.White,
            onClick = { onViewAllClick(title, id) },
            isDeeplink = true
        )
        Spacer(modifier = Modifier.height(16.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Each key is the video id, so ids must be unique within the playlist. Duplicate keys
            // would break the LazyRow.
            items(items.size, key = { index -> items[index].id }) { index ->
                run {
                    val entity = items[index]
                    // After maxHeight is set, new cards are fixed to it. Only cards measured
                    // before that (for example, the first visible batch) can raise it.
                    VideoEntryCard(
                        modifier = Modifier
                            .composeIf(maxHeight != 0.dp) { height(maxHeight) }
                            .onSizeChanged {
                                // Remember the tallest card so every card can use its height
                                val height = with(density.value) { it.height.toDp() }
                                // The height only ever grows. Cards already fixed at maxHeight
                                // report exactly that height, so they cause no further change. For
                                // example, cards measuring 180dp, 210dp and 195dp all end up at
                                // 210dp.
                                if (height > maxHeight)
                                    maxHeight = height
                            }
                        ,
                        data = VideoWithPlaylistEntity(id, entity),
                        onClick = onClick
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Shows the video carousel of a playlist widget, or a placeholder while the playlist is loading.
 *
 * @param data The playlist widget data for the video carousel
 * @param onClick Callback for when a video item is clicked
 * @param onViewAllClick Callback for when the View All button is clicked - passes playlist title and id
 */
@Composable()
fun VideoCarrousel(
    data: PlaylistWidget.PlaylistData,
    onClick: (Long, Long, Boolean) -> Unit,
    onViewAllClick: (String, Long) -> Unit
) {

    // Only Data and Loading draw anything. Empty and every other state leave this slot blank.
    when (val loadingState = data.data) {
        is WidgetLoadState.Data<VideoWidgetPlaylist> -> {
            // A loaded but empty playlist is also left blank, so a header with no cards is never
            // shown.
            if (loadingState.value.items.isNotEmpty()) {
                // This relies on VideoWidgetPlaylist declaring the id first and the title second.
                // Reordering its properties would silently swap them here.
                val (id, title) = loadingState.value
                VideoCarrouselList(
                    data = loadingState,
                    title = title,
                    id = id,
                    subtitle = title,
                    onClick = onClick,
                    onViewAllClick = onViewAllClick
                )
            }
        }

        WidgetLoadState.Loading -> {
            Placeholder(data.params.maxElements)

        }

        is WidgetLoadState.Empty -> {

        }

        else -> {

        }
    }

}
