package com.calvodex.formulae.standings.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Color
import com.calvodex.formulae.common.base.components.tabbar.TabBarAccompanistRow
import com.calvodex.formulae.common.base.components.tabbar.TabHeightValues
import com.calvodex.formulae.common.base.components.tabbar.TabTitled
import com.google.accompanist.pager.PagerState
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.extensions.densityScaledSize
import com.calvodex.formulae.common.utils.composableCall
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.sports_domain.entity.DriverStandingsEntity
import com.calvodex.formulae.standings.components.SeasonSwitchoverBanner
import com.calvodex.formulae.standings.screens.item.EmptyStandingsRow
import com.calvodex.formulae.standings.screens.item.StandingsRow
import com.calvodex.formulae.standings.screens.item.StandingsRowPreview

/*
 * The names and parameters the standings screens call, joined to the core's components:
 * the tab row, the screen lifecycle hooks, and list items given as compiler-built lambdas.
 */

/** The standings tab row: the core's pager tab row (the border colours draw the indicator). */
@Composable
internal fun TabBarLazyRow(
    tabHeight: TabHeightValues,
    tabs: List<TabTitled>,
    selectedTabIndex: Int,
    pagerState: PagerState,
    unselectedContentColor: Color,
    selectedContentColor: Color,
    unselectedBorderColor: Color,
    selectedBorderColor: Color,
    onTabSelected: (Int) -> Unit,
) = TabBarAccompanistRow(
    tabHeights = tabHeight,
    data = tabs,
    selectedTab = selectedTabIndex,
    pagerState = pagerState,
    backgroundColor = unselectedBorderColor,
    indicatorColor = selectedContentColor,
    unselectedContentColor = unselectedContentColor,
    selectedContentColor = selectedContentColor,
    onTabClick = onTabSelected,
)

/**
 * The tabs' lifecycle hooks (teams: isRefreshable, onResume, onBackPressed, onDispose; drivers: autoRefresh,
 * onInit, onResume, onStart; results: isResumed, onResume, onDismiss, onDispose). Leaving the screen (stop)
 * is the back press / dismiss.
 */
@Composable
internal fun HandleLifeCycle(
    isRefreshable: Boolean = false,
    isResumed: Boolean = false,
    onInit: () -> Unit = {},
    onStart: () -> Unit = {},
    onResume: () -> Unit = {},
    onBackPressed: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onDispose: () -> Unit = {},
) = com.calvodex.formulae.common.utils.HandleLifeCycle(
    key = isRefreshable to isResumed,
    onCreateAction = onInit,
    onStartAction = onStart,
    onResumeAction = onResume,
    onStopAction = { onBackPressed(); onDismiss() },
    onDispose = onDispose,
)

/** A list item given as a compiler-built lambda (it implements the item's lowered function type). */
internal fun LazyListScope.item(key: Any? = null, contentType: Any? = null, content: ComposableLambda) =
    item(key, contentType, content.asContent<@Composable LazyItemScope.() -> Unit>())

/** count items given as one compiler-built lambda. */
internal fun LazyListScope.items(count: Int, key: ((Int) -> Any)? = null, contentType: (Int) -> Any? = { null }, itemContent: ComposableLambda) =
    items(count, key, contentType, itemContent.asContent<@Composable LazyItemScope.(Int) -> Unit>())

/**
 * A compiler-built lambda implements every lowered arity (Function2, Function3, ...); a plain JVM cast
 * keeps it, while Kotlin's function-type cast would check only the first arity it finds (2).
 */
@Suppress("UNCHECKED_CAST")
private fun <T> ComposableLambda.asContent(): T = this as T

/* Texts, error views and lists as the tab screens name them. */

@Composable
internal fun TextUnit.densityScaledSize(): TextUnit = densityScaledSize(this)

internal val TextUnit.densityScaledSize: TextUnit
    @Composable get() = densityScaledSize(this)

@Composable
internal fun StringText(
    text: String,
    fontColor: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textColor: Color = fontColor,
    textSize: TextUnit = fontSize,
) = StringText(text, color = textColor, fontSize = textSize, fontWeight = fontWeight, fontFamily = fontFamily, lineHeight = lineHeight)

@Composable
internal fun CustomTextView(text: String, textSize: TextUnit, fontWeight: FontWeight, fontFamily: FontFamily, color: Color, lineHeight: TextUnit) =
    StringText(text, color = color, fontSize = textSize, fontWeight = fontWeight, fontFamily = fontFamily, lineHeight = lineHeight)

@Composable
internal fun Error(errorType: ErrorType, onRetry: () -> Unit) = ErrorView(errorType, onRetry = onRetry)

@Composable
internal fun ErrorView(error: ErrorType, onRetry: () -> Unit) = ErrorView(errorType = error, onRetry = onRetry)

@Composable
internal fun ErrorContent(error: ErrorType, onRetry: () -> Unit) = ErrorView(errorType = error, onRetry = onRetry)

/** A driver row of the drivers tab. */
internal typealias StandingsDriver = DriverStandingsEntity

/** The drivers tab list: the compiled list builder (no changed flags from a caller). */
internal fun StandingsDriverListContent(
    drivers: List<DriverStandingsEntity>,
    onRetry: () -> Unit,
    onEvent: (StandingsScreenEvent) -> Unit,
    showSeasonSwitchOverMessage: Boolean,
): (LazyListScope) -> Unit = StandingsLazyColumnBuilder(0, drivers, onRetry, onEvent, showSeasonSwitchOverMessage)

/* Composables as the compiler-built list items call them: with the Composer and the changed flags. */

internal fun composableLambdaInstanceOf(key: Int, block: Any, tracked: Boolean): ComposableLambda =
    composableLambdaInstance(key, tracked, block)

internal fun itemsOf(scope: LazyListScope, count: Int, key: ((Int) -> Any)?, itemContent: ComposableLambda, @Suppress("UNUSED_PARAMETER") defaults: Int) =
    scope.items(count, key, itemContent = itemContent)

internal fun heightOf(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

internal fun horizontalPaddingOf(modifier: Modifier, horizontal: Float, @Suppress("UNUSED_PARAMETER") vertical: Float, @Suppress("UNUSED_PARAMETER") defaults: Int): Modifier =
    modifier.padding(horizontal = horizontal.dp)

/** Material Divider; bits 2 and 3 of defaults keep its default thickness and start indent. */
internal fun Divider(modifier: Modifier, color: Color, thickness: Float, startIndent: Float, composer: Composer, changed: Int, defaults: Int) =
    composableCall {
        androidx.compose.material.Divider(
            modifier, color,
            if (defaults and 4 != 0) 1.dp else thickness.dp,
            if (defaults and 8 != 0) 0.dp else startIndent.dp,
        )
    }(composer, changed and 1)

internal fun Divider(modifier: Modifier, color: Color, composer: Composer, changedFlags: Int, defaultFlags: Int) =
    Divider(modifier, color, 0f, 0f, composer, changedFlags, defaultFlags)

internal fun SeasonSwitchoverBanner(onClick: () -> Unit, composer: Composer, changedFlags: Int) =
    composableCall { SeasonSwitchoverBanner(onClick) }(composer, changedFlags and 1)

/** The drivers row. */
internal fun StandingsRow(
    position: Int, color: Color, driverImage: String, countryFlag: String, tla: String, teamBadge: String, points: Int,
    onClick: () -> Unit, composer: Composer, changed: Int,
) = composableCall { StandingsRow(position, color, driverImage, countryFlag, tla, teamBadge, points, onClick) }(composer, changed and 1)

/** The teams row. */
internal fun StandingsRow(
    teamName: String, teamPoints: Int, rankPosition: Int, teamColor: Color, onTeamClick: () -> Unit, composer: Composer, changedFlags: Int,
) = composableCall { StandingsRow(teamName, rankPosition, teamPoints, teamColor, onTeamClick) }(composer, changedFlags and 1)

internal fun EmptyStandingsRow(composer: Composer, changed: Int) = composableCall { EmptyStandingsRow() }(composer, changed and 1)

internal fun StandingsRowPreview(composer: Composer, changed: Int) = composableCall { StandingsRowPreview() }(composer, changed and 1)

internal fun StandingsStateContent(state: StandingDriverScreenState, onEvent: (StandingsScreenEvent) -> Unit, onRetry: () -> Unit, composer: Composer, changed: Int) =
    composableCall { StandingsStateContent(state, onEvent, onRetry) }(composer, changed and 1)

internal fun StandingsTeamsContent(state: StandingsTeamsScreenState, onAction: (StandingsTeamsEvent) -> Unit, onBannerClick: () -> Unit, composer: Composer, changed: Int) =
    composableCall { StandingsContent(state, onAction, onBannerClick) }(composer, changed and 1)

internal fun String.hexToColor(): Color = com.calvodex.formulae.common.extensions.hexToColor(this)
