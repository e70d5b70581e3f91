/*
 * Renders one hero video carousel widget from its load state. Loaded data with at least one video
 * becomes a hero card followed by a horizontally scrolling row of the remaining videos. Loading
 * shows the Indicators skeleton, and Empty draws nothing. Every card pairs its video with the
 * widget's playlist id and sends clicks to the same callback. The row cards share a remembered
 * maximum height so they can line up when their content differs.
 */
package com.calvodex.formulae.nam.items.videoCarrouselHero

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common.extensions.composeIf
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.news.components.VideoCard
import com.calvodex.formulae.nam.widgets.VideoCarrouselWithHeroWidget.VideoCarrouselWithHeroData
import com.calvodex.formulae.nam_domain.entity.VideoWidgetPlaylist
import com.calvodex.formulae.video_common.components.VideoEntryCard
import com.calvodex.formulae.video_common.entity.VideoWithPlaylistEntity

@Composable
fun Section(
    data: VideoCarrouselWithHeroData,
    onClick: (Long, Long, Boolean) -> Unit,
) {
    // Data with an empty item list renders nothing, like Empty, which is what lets Content call
    // items.first() without checking again.
    when (val state = data.data) {
        is WidgetLoadState.Data -> if (state.value.items.isNotEmpty()) {
            Content(
                data = state,
                playlistId = data.params.playlistId,
                onSeek = onClick
            )
        }

        // maxElements sets the placeholder count, so a widget expecting five videos shows a hero
        // skeleton and four placeholders.
        WidgetLoadState.Loading -> Indicators(count = data.params.maxElements)
        is WidgetLoadState.Empty -> {}
    }
}

/**
 * Expects a non-empty item list, since Section checks this before calling.
 */
@Composable
private fun Content(
    data: WidgetLoadState.Data<VideoWidgetPlaylist>,
    playlistId: Long,
    onSeek: (Long, Long, Boolean) -> Unit,
) {
    val items: List<VideoEntity> = data.value.items
    // The first video is the hero, and drop(1) yields the rest, so a one-item list leaves the row
    // and divider out.
    val heroVideo = items.first()
    val otherVideos = items.drop(1)

    // Height of the tallest card measured so far; once known, every card in the row gets it.
    val maxItemHeight = remember { mutableStateOf(0.dp) }
    // rememberUpdatedState lets the onSizeChanged lambda read the current density even if it
    // changes after the lambda was created.
    val density = rememberUpdatedState(LocalDensity.current)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.DarkBlue),
    ) {
        // The hero uses VideoCard while row items use VideoEntryCard, and both receive onSeek
        // unchanged.
        VideoCard(
            data = VideoWithPlaylistEntity(playlistId = playlistId, video = heroVideo),
            onClick = onSeek
        )
        if (otherVideos.isNotEmpty()) {
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppColors.Blue
            )
            Spacer(modifier = Modifier.height(16.dp))
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Keys use video ids so item state follows its video when the list changes, and
                // LazyRow requires these keys to be unique.
                items(
                    count = otherVideos.size,
                    key = { i -> otherVideos[i].id },
                ) { i ->
                    val video = otherVideos[i]
                    VideoEntryCard(
                        data = VideoWithPlaylistEntity(playlistId = playlistId, video = video),
                        onClick = onSeek,
                        modifier = Modifier.composeIf(
                            maxItemHeight.value != 0.dp,
                            { height(maxItemHeight.value) },
                        )
                            .onSizeChanged { size ->
                                val height = with(density.value) { size.height.toDp() }
                                // Only growth is stored: a card measuring 180dp after the maximum
                                // reached 200dp leaves 200dp. The value therefore only rises, and
                                // each rise recomposes the cards that read it.
                                if (height > maxItemHeight.value) {
                                    maxItemHeight.value = height
                                }
                            }
                    )
                }
            }
            // The bottom spacing matches the placeholder row in Indicators, so the loading and
            // loaded layouts have the same vertical gaps.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
