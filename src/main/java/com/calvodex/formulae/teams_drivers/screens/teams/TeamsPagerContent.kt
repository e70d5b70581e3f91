/*
 * Draws the page for one index by looking up its TeamDetailsTab. The about tab gets the team
 * directly. The statistics, video and latest tabs each require a LocalViewModelStoreOwner, build a
 * factory from it and obtain their ViewModel from that owner. The video and latest tabs also get
 * the content sources held at construction. As a @Composable (Int) -> Unit, an instance fits
 * wherever a composable taking an index is expected.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calvodex.formulae.article_common.component.ArticleListComponent
import com.calvodex.formulae.article_common.component.screens.AllArticlesViewModel
import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common.utils.rememberHiltViewModel
import com.calvodex.formulae.common_domain.entity.ContentSource
import com.calvodex.formulae.teams_drivers.screens.teams.tabs.TeamAboutTab
import com.calvodex.formulae.teams_drivers.screens.teams.tabs.TeamStatsTabViewModel
import com.calvodex.formulae.teams_drivers.screens.teams.tabs.screen
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedTeamEntity
import com.calvodex.formulae.video_hub.component.VideoListComponent
import com.calvodex.formulae.video_hub.screen.VideosViewModel

class TeamsPagerContent(
    private val tabs: List<TeamDetailsTab>,
    private val team: DetailedTeamEntity,
    private val newsResource: ContentSource<VideoEntity>,
    private val articlesResource: ContentSource<ArticleEntity>
) : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(index: Int) {
        // The index must lie in 0 until tabs.size; with a three-tab list, index 3 throws
        // IndexOutOfBoundsException before anything is drawn.
        val selectedTab = tabs[index]
        when (selectedTab) {
            TeamDetailsTab.AboutTab -> TeamAboutTab(
                content = team
            )

            TeamDetailsTab.StatisticsTab -> {
                // Fails with IllegalStateException carrying this message when composed outside any
                // ViewModelStoreOwner, instead of creating a ViewModel with no owner.
                val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                // Hilt-backed factory scoped to the current store owner
                val factory = rememberHiltViewModel(viewModelStoreOwner)
                // With a null key, viewModel returns the TeamStatsTabViewModel already stored in
                // this owner for that class, so later compositions under the same owner reuse it;
                // the factory is used only when none exists yet.
                screen(
                    viewModel = viewModel<TeamStatsTabViewModel>(viewModelStoreOwner, null, factory)
                )
            }

            TeamDetailsTab.VideoTab -> {
                val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val factory = rememberHiltViewModel(viewModelStoreOwner)
                VideoListComponent(
                    videos = newsResource,
                    viewModel = viewModel<VideosViewModel>(viewModelStoreOwner, null, factory)
                )
            }

            TeamDetailsTab.LatestTab -> {
                val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val factory = rememberHiltViewModel(viewModelStoreOwner)
                ArticleListComponent(
                    articles = articlesResource,
                    viewModel = viewModel<AllArticlesViewModel>(viewModelStoreOwner, null, factory)
                )
            }
        }
    }
}
