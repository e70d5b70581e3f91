/*
 * Renders the body of the team details scaffold inside the padding the scaffold supplies, choosing
 * one of four views from the screen state. Loading shows TeamTabsBar. An error shows ChannelHeader
 * for that error. Loaded content shows TeamDetailsContent with the pager, tabs, videos and
 * articles. When none of these is present, ChannelHeader shows ErrorType.Unknown. headerHeight and
 * teamsList are State objects read inside invoke, so each composition uses their current values
 * rather than those from construction time.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.calvodex.formulae.common.base.components.pagerstate.ResizablePagerState
import com.calvodex.formulae.common_domain.ErrorType

internal class TeamDetailsPagerContent(
    private val state: TeamDetailsScreenState,
    private val onEvent: (TeamsEvent) -> Unit,
    private val flags: Int,
    private val pagerState: ResizablePagerState,
    private val headerHeight: State<androidx.compose.ui.unit.e>,
    private val teamsList: State<List<TeamDetailsTab>>
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, intValue: Int) {
        // Mark whether the padding changed since the last composition.
        val dirty = if ((intValue and 14) == 0)
            intValue or if (composer.changed(paddingValues)) 4 else 2
        else
            intValue

        // The body is skipped only when the masked dirty bits match the unchanged pattern and the
        // composer reports that it may skip; otherwise every branch below is recomposed.
        if ((dirty and 91) != 18 || !composer.skipping) {
            // Error and content are copied into locals so the null checks below can smart-cast
            // them to non-null in their branches.
            val errorType = state.error
            val content = state.content
            // Loading is checked first, so with isLoading true and a non-null error the screen
            // still shows TeamTabsBar; the error only shows once loading ends.
            if (state.isLoading) {
                composer.startReplaceableGroup(1332236367)
                TeamTabsBar(
                    modifier = Modifier.padding(paddingValues),
                    offset = headerHeight.value.a,
                    composer = composer,
                    changed = 0
                )
            } else if (errorType != null) {
                composer.startReplaceableGroup(1332236525)
                val modifier = Modifier.padding(paddingValues)
                ChannelHeader(
                    modifier = modifier,
                    item = errorType,
                    onEvent = onEvent,
                    composer = composer,
                    changed = flags and 896
                )
            } else if (content != null) {
                composer.startReplaceableGroup(1332236896)
                TeamDetailsContent(
                    modifier = Modifier.padding(paddingValues),
                    details = content,
                    selectedTabIndex = state.currentTabIndex,
                    tabs = teamsList.value,
                    offset = headerHeight.value.a,
                    videos = state.videos,
                    articles = state.articles,
                    onEvent = onEvent,
                    pagerState = pagerState,
                    composer = composer,
                    changed = 2363456 or (flags shl 15 and 29360128) or 134217728 or (flags shl 15 and 234881024)
                )
            } else {
                composer.startReplaceableGroup(1332236708)
                val modifier = Modifier.padding(paddingValues)
                ChannelHeader(
                    modifier = modifier,
                    item = ErrorType.Unknown,
                    onEvent = onEvent,
                    composer = composer,
                    changed = flags and 896 or 48
                )
            }
            // Each branch opens a replaceable group with its own key so the composer can tell the
            // branches apart, and this one call closes whichever group was opened.
            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
