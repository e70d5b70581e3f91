/*
 * Renders the Video tab's VideoHubScreen from a VideoHubViewModel that loads the CMS page
 * "video_hub" and fills in the widgets it has providers for. The test builds the widget provider
 * map by hand and supplies the analytics and intent-navigator composition locals. It waits for the
 * hero carousel's data, clicks its first video, and checks through Robolectric's shadow
 * application that the player modal was started with the right destination.
 */
package com.calvodex.formulae.video_hub

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.ComposeHostRule
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.analytics.utils.Analytics
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.cms_domain.usecase.GetNamUseCase
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.navigation.ModalNavigator
import com.calvodex.formulae.common_domain.entity.TypedParcelable
import com.calvodex.formulae.nam.base.NamWidgetController
import com.calvodex.formulae.nam.base.WidgetHolder
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.widgets.PlaylistWidget
import com.calvodex.formulae.nam.widgets.VideoBoxsetRailWidget
import com.calvodex.formulae.nam.widgets.VideoCarrouselWithHeroWidget.VideoCarrouselWithHeroData
import com.calvodex.formulae.nam.widgets.VideoCarrouselWithHeroWidget
import com.calvodex.formulae.nam_domain.entity.VideoWidgetPlaylist
import com.calvodex.formulae.nam_domain.usecase.GetVideoBoxsetWidgetListUseCase
import com.calvodex.formulae.nam_domain.usecase.GetVideoWidgetListUseCase
import com.calvodex.formulae.video_hub.screen.VideoHubScreen
import com.calvodex.formulae.video_hub.screen.VideoHubViewModel
import com.calvodex.formulae.video_player.navigation.VideoPlayerModalDestination
import java.time.Duration
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Video tab: the stand-in's CMS screen "video_hub" shows its widgets, and a video opens the player modal. */
@RunWith(RobolectricTestRunner::class)
class VideoHubScreenTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHostRule()).around(compose)

    @Test
    fun theHubShowsItsWidgetsAndAVideoOpensThePlayer() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        val c = app.generatedComponent() as AppComponent
        // A lambda, so each widget gets its own GetVideoWidgetListUseCase instance.
        val videos = { GetVideoWidgetListUseCase(c.cmsUseCaseDProvider.get(), c.cmsUseCaseFProvider.get()) }
        // The widget map ViewModelFactoryImpl.provideWidgetProviders hands the hub, for its video widgets.
        val widgets = mapOf<String, Provider<NamWidgetController<*, *>>>(
            "video_carousel_with_hero" to Provider { WidgetHolder<Any>(VideoCarrouselWithHeroWidget(videos())) },
            "video_carousel" to Provider { WidgetHolder<Any>(PlaylistWidget(videos())) },
            "boxset_rail" to Provider { WidgetHolder<Any>(VideoBoxsetRailWidget(GetVideoBoxsetWidgetListUseCase(c.cmsUseCaseDProvider.get()))) },
        )
        val model = VideoHubViewModel(
            c.commonDataDProvider.get(),
            GetNamUseCase(c.namRepositoryProvider.get(), c.commonUseCaseAProvider.get(), c.commonUseCaseDProvider.get()),
            widgets,
        )
        compose.setContent {
            CompositionLocalProvider(
                LocalAnalytics provides Analytics(c.createAnalyticsTracker()),
                LocalIntentNavigator provides ModalNavigator(LocalContext.current),
            ) { VideoHubScreen(model) }
        }
        // The hero widget loads on its own, after the page, so the test waits until its data is
        // WidgetLoadState.Data and not just until the page shows.
        compose.waitUntil(10_000) { model.state.widgetDataList.filterIsInstance<VideoCarrouselWithHeroData>().any { it.data is WidgetLoadState.Data } }
        val hero = model.state.widgetDataList.filterIsInstance<VideoCarrouselWithHeroData>().single()
        // This cast is unchecked at runtime, and the first playlist item becomes the video to
        // click.
        val first = (hero.data as WidgetLoadState.Data<VideoWidgetPlaylist>).value.items.first()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the base view model's 300 ms tap guard
        // The title can appear on more than one node, so the first match is clicked.
        compose.onAllNodesWithText(first.title)[0].performClick()
        // peekNextStartedActivity does not use up the recorded intent; nextStartedActivity below
        // takes it.
        compose.waitUntil(5_000) { shadowOf(app as Application).peekNextStartedActivity() != null }
        val started = shadowOf(app as Application).nextStartedActivity
        // The destination travels as an extra keyed by TypedParcelable's class name. It must carry
        // the clicked video id, the hero's playlist id and null.
        assertEquals(
            VideoPlayerModalDestination(VideoPlayerModalDestination.Data(first.id, hero.params.playlistId, null)),
            started.getParcelableExtra<TypedParcelable>(TypedParcelable::class.java.name),
        )
    }
}
