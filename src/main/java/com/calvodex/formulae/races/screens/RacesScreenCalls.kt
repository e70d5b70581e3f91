package com.calvodex.formulae.races.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.base.components.misc.MessageWithAction
import com.calvodex.formulae.common.base.components.tabbar.PreviewTab
import com.calvodex.formulae.common.base.components.tabbar.TabHeightValues
import com.calvodex.formulae.common.base.navigation.ExternalNavigator
import com.calvodex.formulae.common.base.navigation.ModalNavigator
import com.calvodex.formulae.common.base.navigation.NavigationCallbackHolder
import com.calvodex.formulae.common.base.navigation.NavigationEvent
import com.calvodex.formulae.common_domain.entity.TypedParcelable
import com.calvodex.formulae.common.utils.ScreenConfig
import com.calvodex.formulae.common.utils.composableCall
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.races.screens.item.RaceItemSkeleton
import com.calvodex.formulae.sports_domain.entity.RaceDetailEntity
import com.calvodex.formulae.sports_domain.entity.RaceEntity
import com.calvodex.formulae.sports_domain.entity.RaceState
import com.google.accompanist.pager.PagerState
import com.calvodex.formulae.common.base.components.tabbar.TabBarAccompanistRow as CoreTabBarAccompanistRow
import com.calvodex.formulae.common.base.components.tabbar.TabBarHorizontalLayout as CoreTabBarHorizontalLayout

/*
 * The names the races screens call, joined to the core's components, the real Compose API and the
 * declared state and entity names; and the composables as the compiler-lowered pieces call them
 * (with the Composer and the changed flags).
 */

/** The list screen's tab sections. */
internal typealias SectionType = RacesSection

/** The race detail screen's state. */
internal typealias RaceDetailViewState = RaceDetailScreenState

internal val RacesScreenState.tabs: List<RacesSection> get() = tabList

internal val RaceDetailScreenState.tabs: List<RacesTab> get() = tabList

internal val RaceDetailScreenState.raceDetail: RaceDetailEntity? get() = data

internal val RaceDetailEffect.OnTabClicked.tabIndex: Int get() = index

/** The toolbar's navigation callback. */
internal var NavigationCallbackHolder.navigationCallback: (NavigationEvent) -> Unit
    get() = onNavigate
    set(value) { onNavigate = value }

/** Modal destinations open in the modal activity. */
internal fun ExternalNavigator.navigate(destination: TypedParcelable) = ModalNavigator(context).startModal(destination)

/* Colours under the names the screens use. */
internal val AppColors.Divider: Color get() = Outline
internal val AppColors.DividerColor: Color get() = Outline
internal val AppColors.HeaderBackground: Color get() = Primary
internal val AppColors.LiveBarBackground: Color get() = Cyan
internal val AppColors.Background: Color get() = White
internal val AppColors.OnBackground: Color get() = DarkBlue

@Composable
internal fun ErrorScreen(error: ErrorType, onRetryClick: () -> Unit) = ErrorView(error, onRetry = onRetryClick)

/** The header of a race with sessions under way: the live bar. */
@Composable
internal fun SessionStateHeader() = LoadingIndicator()

internal fun TabHeightValues(height: Dp, defaults: Int): TabHeightValues = TabHeightValues(height.value, defaults)

/** The races list tab row. */
@Composable
internal fun TabBarAccompanistRow(
    tabHeightValues: TabHeightValues,
    tabsList: List<RacesSection>,
    currentTabIndex: Int,
    pagerState: PagerState,
    backgroundActive: Color,
    backgroundInactive: Color,
    textColor: Color,
    indicatorColor: Color,
    onTabClicked: (Int) -> Unit,
) = CoreTabBarAccompanistRow(
    tabHeights = tabHeightValues,
    data = tabsList,
    selectedTab = currentTabIndex,
    pagerState = pagerState,
    backgroundColor = backgroundActive,
    indicatorColor = indicatorColor,
    unselectedContentColor = backgroundInactive,
    selectedContentColor = textColor,
    onTabClick = onTabClicked,
)

/** The race detail tab row, given the tab titles. */
@Composable
@JvmName("TabBarAccompanistTitlesRow")
internal fun TabBarAccompanistRow(
    size: TabHeightValues,
    titles: List<ScreenConfig>,
    selectedIndex: Int,
    pagerState: PagerState,
    outerBackgroundColor: Color,
    selectedTextColor: Color,
    notSelectedTextColor: Color,
    underlineColor: Color,
    onTabClicked: (Int) -> Unit,
) = CoreTabBarAccompanistRow(
    tabHeights = size,
    data = titles.map(::PreviewTab),
    selectedTab = selectedIndex,
    pagerState = pagerState,
    backgroundColor = outerBackgroundColor,
    indicatorColor = underlineColor,
    unselectedContentColor = notSelectedTextColor,
    selectedContentColor = selectedTextColor,
    onTabClick = onTabClicked,
)

/**
 * The races list pager: one page of [tabContent] per section. The class's composable invoke is
 * called on the class itself (the compiler gives such a class no lowered FunctionN bridge).
 */
@Composable
internal fun TabBarHorizontalLayout(
    modifier: Modifier,
    colored: Boolean,
    tabsList: List<RacesSection>,
    tabContent: TabBarComposable,
    pagerState: PagerState,
) = CoreTabBarHorizontalLayout(modifier, colored, tabsList, { section, selected -> tabContent.invoke(section, selected) }, pagerState)

/** The race detail pager: one (empty) page per tab title. */
@Composable
internal fun TabBarHorizontalLayout(
    modifier: Modifier,
    scrollable: Boolean,
    titles: List<ScreenConfig>,
    content: @Composable () -> Unit,
    pagerState: PagerState,
) = CoreTabBarHorizontalLayout(modifier, scrollable, titles.map(::PreviewTab), { _, _ -> content() }, pagerState)

/** The preview race detail of the lowered previews. */
internal fun RaceDetailEntity(raceEvent: RaceEntity, schedule: RaceState) = RaceDetailEntity(race = raceEvent, state = schedule)

internal fun previewEvent(isLiveEvent: Boolean): RaceEntity = previewRace(isLiveEvent)

internal fun previewEntry(index: Int): RaceState = previewRaceState(index)

/* The lowered runtime calls: restart groups and their scopes. */
internal fun Composer.o(key: Int): Composer = startRestartGroup(key)

internal fun Composer.V(): ScopeUpdateScope? = endRestartGroup()

internal fun ScopeUpdateScope.a(block: (Composer, Int) -> Unit) = updateScope(block)

/** Modifier.fillMaxSize(). */
internal object LoweredSize {
    fun e(modifier: Modifier): Modifier = modifier.fillMaxSize()
}

/** PaddingValues(horizontal, vertical); bit 1 of defaults keeps the horizontal default (0). */
internal object LoweredPadding {
    fun a(horizontal: Float, vertical: Int, defaults: Int): PaddingValues =
        PaddingValues(horizontal = if (defaults and 1 != 0) 0.dp else horizontal.dp, vertical = vertical.dp)
}

/** LazyColumn; each set bit of defaults keeps that parameter's default. */
internal object LoweredLazyColumn {
    fun a(
        modifier: Modifier, state: LazyListState?, contentPadding: PaddingValues, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?,
        flingBehavior: FlingBehavior?, userScrollEnabled: Boolean, content: LazyListScope.() -> Unit,
        composer: Composer, changed: Int, defaults: Int,
    ) = composableCall {
        LazyColumn(
            modifier,
            if (defaults and 2 != 0 || state == null) rememberLazyListState() else state,
            contentPadding,
            defaults and 8 == 0 && reverseLayout,
            verticalArrangement ?: Arrangement.Top,
            horizontalAlignment ?: Alignment.Start,
            flingBehavior ?: ScrollableDefaults.flingBehavior(),
            defaults and 0x80 != 0 || userScrollEnabled,
            content,
        )
    }(composer, changed and 1)
}

/** LazyListScope.items(count, key, itemContent). */
internal object LoweredLazyItems {
    fun b(scope: LazyListScope, count: Int, key: ((Int) -> Any)?, itemContent: ComposableLambda, @Suppress("UNUSED_PARAMETER") defaults: Int) =
        scope.items(count, key, itemContent = itemContent.asContent<@Composable LazyItemScope.(Int) -> Unit>())
}

/** LazyListScope.items(count, key, contentType, itemContent) given a compiler-built lambda. */
internal fun LazyListScope.a(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ComposableLambda) =
    items(count, key, contentType, itemContent.asContent<@Composable LazyItemScope.(Int) -> Unit>())

/** A compiler-built lambda implements every lowered arity; a plain JVM cast keeps it. */
@Suppress("UNCHECKED_CAST")
private fun <T> ComposableLambda.asContent(): T = this as T

/* Composables as the lowered pieces call them. */

internal fun RaceItemSkeleton(composer: Composer, changed: Int) = composableCall { RaceItemSkeleton() }(composer, changed and 1)

/** Material Divider; the bits 1, 4 and 8 of changed1 keep the default modifier, thickness and start indent. */
internal fun Divider(
    modifier: Modifier? = null, color: Color, thickness: Float = 0f, startIndent: Float = 0f,
    composer: Composer, changed: Int, changed1: Int,
) = composableCall {
    androidx.compose.material.Divider(
        if (changed1 and 1 != 0 || modifier == null) Modifier else modifier, color,
        if (changed1 and 4 != 0) 1.dp else thickness.dp,
        if (changed1 and 8 != 0) 0.dp else startIndent.dp,
    )
}(composer, changed and 1)

internal fun RaceItem(race: RaceEntity, onRaceClick: (RaceEntity) -> Unit, composer: Composer, changed: Int) =
    composableCall { com.calvodex.formulae.races.screens.item.RaceItem(race, onRaceClick) }(composer, changed and 1)

internal fun RaceItem(raceDetail: RaceDetailEntity, onAction: (RacesAction) -> Unit, composer: Composer, changed: Int) =
    composableCall { RaceItem(raceDetail, onAction) }(composer, changed and 1)

internal fun RaceBackgroundItem(raceDetail: RaceDetailEntity, onAction: (RacesAction) -> Unit, composer: Composer, changed: Int) =
    composableCall { RaceBackgroundItem(raceDetail, onAction) }(composer, changed and 1)

internal fun LoadingIndicator(composer: Composer, changed: Int) = composableCall { LoadingIndicator() }(composer, changed and 1)

internal fun RaceTabBar(state: RaceDetailScreenState, pagerState: PagerState, onAction: (RacesAction) -> Unit, composer: Composer, changed: Int) =
    composableCall { RaceTabBar(state, pagerState, onAction) }(composer, changed and 1)

internal fun SessionList(state: RaceDetailScreenState, lazyListState: PagerState, userAction: (RacesAction) -> Unit, composer: Composer, changed: Int) =
    composableCall { SessionList(state, lazyListState, userAction) }(composer, changed and 1)

internal fun MessageWithAction(message: ScreenConfig, composer: Composer, changed: Int, @Suppress("UNUSED_PARAMETER") changed1: Int) =
    composableCall { MessageWithAction(message = message) }(composer, changed and 1)

/** Modifier (the companion) as the lowered code names it. */
internal val Modifier.Companion.a: Modifier get() = this

/** The race card under the detail screen's parameter names. */
@Composable
internal fun RaceCard(modifier: Modifier, item: RaceDetailEntity, onSelected: (RacesAction) -> Unit) =
    com.calvodex.formulae.races.screens.item.RaceCard(item, modifier, onSelected)
