/*
 * Builds the hero carrousel widget, turns a widget entity into its view data and loads its
 * playlist once. It then draws the section with that playlist as its loaded data. The titles of
 * the first two videos must each appear exactly once. The playlist id must come from the
 * "PLAYLIST:9003" parameter.
 */
package com.calvodex.formulae.nam

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.ComposeHostRule
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.items.videoCarrouselHero.VideoCarouselHeroSection
import com.calvodex.formulae.nam.widgets.VideoCarrouselWithHeroWidget
import com.calvodex.formulae.nam_domain.entity.VideoWidgetPlaylist
import com.calvodex.formulae.nam_domain.usecase.GetVideoWidgetListUseCase
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hero video carrousel widget loads its playlist from the stand-in and draws the hero and the row. */
@RunWith(RobolectricTestRunner::class)
class VideoWidgetItemsTest {
    private val compose = createComposeRule()
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHostRule()).around(compose)

    @Test
    fun heroCarrouselShowsThePlaylistVideos() {
        val c = ApplicationProvider.getApplicationContext<FormEApplication>().generatedComponent() as AppComponent
        val widget = VideoCarrouselWithHeroWidget(GetVideoWidgetListUseCase(c.cmsUseCaseDProvider.get(), c.cmsUseCaseFProvider.get()))
        // number_of_items is passed as the string "4", like the other parameters.
        val state = widget.toViewModel(NamWidgetEntity("Highlights", "video_carousel_with_hero",
            mapOf("title" to "Highlights", "playlist" to "PLAYLIST:9003", "number_of_items" to "4")))
            as VideoCarrouselWithHeroWidget.VideoCarrouselWithHeroData
        @Suppress("UNCHECKED_CAST")
        val playlist = (runBlocking { widget.loadData(state).first() } as Result.Success<VideoWidgetPlaylist>).data
        compose.setContent {
            // copy swaps only the load state, so the section draws the loaded playlist with the
            // widget's own params. The click callback ignores its three arguments.
            VideoCarouselHeroSection.Section(state.copy(data = WidgetLoadState.Data(playlist))) { _, _, _ -> }
        }
        // single() fails if the title is missing or drawn more than once across the hero and the
        // row.
        compose.onAllNodesWithText(playlist.items.first().title).fetchSemanticsNodes().single()
        compose.onAllNodesWithText(playlist.items[1].title).fetchSemanticsNodes().single()
        // toViewModel must take the number after "PLAYLIST:" as a Long playlistId.
        assertEquals(9003L, state.params.playlistId)
    }
}
