package com.calvodex.formulae.nam.items.latestTopic

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common.utils.ofText
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.items.ViewAllRow
import com.calvodex.formulae.nam.widgets.LatestTopicWidget

/**
 * The topic carousel of the home feed: a "view all" header with the playlist's title, then one
 * [LatestTopicItems] card per article in a horizontal list; all cards take the widest card's width.
 * While loading it shows [LatestTopicsContent].
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun LatestTopicContent(
    topicData: LatestTopicWidget.LatestTopicData,
    onClickItem: (String, String, String, Boolean) -> Unit,
    openUrl: (String, Long) -> Unit,
) {
    when (val state = topicData.data) {
        is WidgetLoadState.Data -> {
            val playlist = state.value
            val density = rememberUpdatedState(LocalDensity.current)
            val containerWidth = remember { mutableStateOf(0.dp) }
            Column(Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
                ViewAllRow(
                    title = playlist.title.ofText(),
                    modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
                    showArrow = true,
                    onClick = { openUrl(playlist.title, playlist.id) },
                )
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    items(
                        count = playlist.items.size,
                        itemContent = LatestTopicItems(
                            playlist.items, density, containerWidth,
                            onClickItem as Function4<Any?, Any?, Any?, Any?, Any?>
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
            }
        }

        is WidgetLoadState.Loading -> LatestTopicsContent()
        else -> Unit
    }
}

/**
 * Source form of the lowered `LatestTopicContent2.LatestTopicsContent` (Java on the library's
 * layout-node internals, left out of the build): title line, 16:9 image, two text lines, a divider,
 * then [itemCount] placeholder cards in a row.
 */
@Composable
internal fun LatestTopicsContent(itemCount: Int = 4) {
    val spacing = 16.dp
    Column(Modifier.padding(top = spacing), verticalArrangement = Arrangement.spacedBy(spacing)) {
        Box(Modifier.padding(horizontal = spacing).height(24.dp).width(100.dp).shimmerPlaceholder(true))
        Box(Modifier.padding(horizontal = spacing).fillMaxWidth().aspectRatio(16f / 9f).shimmerPlaceholder(true))
        Box(Modifier.padding(horizontal = spacing).height(24.dp).width(200.dp).shimmerPlaceholder(true))
        Box(Modifier.padding(horizontal = spacing).height(24.dp).width(100.dp).shimmerPlaceholder(true))
        Box(Modifier.padding(horizontal = spacing).fillMaxWidth().height(1.dp).background(AppColors.Outline))
        LazyRow(
            modifier = Modifier.padding(bottom = spacing),
            contentPadding = PaddingValues(horizontal = spacing),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            content = remember(itemCount) { LatestTopicRowScope(itemCount) },
        )
    }
}

/** Item content of the placeholder row ([LatestTopicRowScope]). */
object LatestTopicComposables {
    val itemContent: @Composable LazyItemScope.(Int) -> Unit = {
        Column(Modifier.width(152.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f).shimmerPlaceholder(true))
            Box(Modifier.fillMaxWidth().height(48.dp).shimmerPlaceholder(true))
        }
    }
}

/** Card width modifier once the widest card is known: animates to [containerWidth]. */
fun WidthAnimatingModifier(containerWidth: MutableState<Dp>): @Composable Modifier.() -> Modifier =
    { width(animateDpAsState(containerWidth.value).value) }

/** Size callback of a card: keeps the widest card width seen, in dp, in [containerWidth]. */
class MaxWidthTracker(
    private val density: State<*>,
    private val containerWidth: MutableState<Dp>,
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        val width = with(density.value as Density) { size.width.toDp() }
        if (width > containerWidth.value) containerWidth.value = width
    }
}

/** Click of a topic card: passes the article's title, share link, category and gated flag on. */
class ContentClickAction(
    private val onItemClick: Function4<Any?, Any?, Any?, Any?, Any?>,
    private val item: ArticleEntity,
    private val isRegisteredContent: Boolean,
) : () -> Unit {
    override fun invoke() {
        onItemClick(item.title, item.articleShareUrl, item.category, isRegisteredContent)
    }
}
