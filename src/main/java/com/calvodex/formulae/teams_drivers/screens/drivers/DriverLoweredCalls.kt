/*
 * Adapters that take an explicit Composer and change flags and forward to the screen's composables
 * through composableCall. The flags are passed on unchanged.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.calvodex.formulae.common.utils.composableCall
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common.base.components.pagerstate.ResizablePagerState
import com.calvodex.formulae.common_domain.entity.ContentSource
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverEntity

// The lowered calls (explicit composer and change flags) that the driver detail screen's restart
// lambdas make, run through the composables of the screen.

fun DriverDetailsActionButton(modifier: Modifier, entity: ErrorType, contentHandler: (DriverDetailsEvent) -> Unit, composer: Composer, changed: Int) =
    composableCall { DriverDetailsActionButton(modifier, entity, contentHandler) }(composer, changed)

fun DriverDetailsSheetContent(screenState: DriverDetailsScreenState, contentHandler: (DriverDetailsEvent) -> Unit, composer: Composer, changed: Int) =
    composableCall { DriverDetailsSheetContent(screenState, contentHandler) }(composer, changed)

/**
 * screenHeight receives the body's tab height value, which is 40 for 40.dp, not a measurement of
 * the screen.
 */
fun DriverDetailsLoadingSkeleton(modifier: Modifier, screenHeight: Float, composer: Composer, changed: Int) =
    composableCall { DriverDetailsLoadingSkeleton(modifier, screenHeight) }(composer, changed)

/** The lowered call of [DriverDetailsContent] (older parameter names). */
fun DriverDetailsContent(
    modifier: Modifier, team: DetailedDriverEntity, tabIndex: Int, tabs: List<DriverDetailsTab>, offset: Float,
    videos: ContentSource<VideoEntity>, articles: ContentSource<ArticleEntity>, onEvent: (DriverDetailsEvent) -> Unit,
    pagerState: ResizablePagerState, composer: Composer?, changed: Int,
) = composableCall {
    // The composable takes articles before videos, the reverse of this function's parameters, so
    // the two are swapped here. A null composer throws a NullPointerException at the call.
    DriverDetailsContent(modifier, team, tabIndex, tabs, offset, articles, videos, onEvent, pagerState)
}(composer!!, changed)
