/*
 * Renders one page of the driver details pager from a tab list and preloaded driver, video and
 * article data. The instance is itself a composable function of the page index, so a pager can
 * call it once per page: the index picks a tab, and the tab picks what to draw. The video,
 * latest-article and statistics pages each get a Hilt-built view model from the current
 * ViewModelStoreOwner. The biography page draws straight from the entity.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calvodex.formulae.article_common.component.ArticleListComponent
import com.calvodex.formulae.article_common.component.screens.AllArticlesViewModel
import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common.utils.createHiltViewModelFactory
import com.calvodex.formulae.common_domain.entity.ContentSource
import com.calvodex.formulae.teams_drivers.screens.drivers.tabs.DriverStatsContent
import com.calvodex.formulae.teams_drivers.screens.drivers.tabs.DriverStatsScreen
import com.calvodex.formulae.teams_drivers.screens.drivers.tabs.DriverStatsViewModel
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverEntity
import com.calvodex.formulae.video_hub.component.VideoListComponent
import com.calvodex.formulae.video_hub.screen.VideosViewModel

// Content of a single pager page, chosen by the tab at the given index.
internal class DriverTabsContent(val tabs: List<DriverDetailsTab>,
                                 val team: DetailedDriverEntity,
                                 val videos: ContentSource<VideoEntity>,
                                 val articles: ContentSource<ArticleEntity>) :
    @Composable (Int) -> Unit {
    @Composable
    override fun invoke(index: Int) {
        // The index must lie within tabs, or the lookup throws. A tab with no branch here falls to
        // else and draws nothing.
        when (tabs[index]) {

            // The biography tab needs no view model, only the driver entity.
            DriverDetailsTab.BiographyTab -> DriverStatsContent(team)

            DriverDetailsTab.VideoTab -> {
                // View models are resolved through the Hilt factory of the current store owner.
                val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                // With a null key, viewModel() keys the instance by its class. Each recomposition
                // of this page therefore gets the same VideosViewModel back from the owner's
                // store, not a new one.
                val factory = createHiltViewModelFactory(viewModelStoreOwner)
                val viewModel = viewModel<VideosViewModel>(viewModelStoreOwner, null, factory)
                VideoListComponent(videos, viewModel)
            }

            DriverDetailsTab.LatestTab -> {
                // Throws IllegalStateException with this message if the composition provides no
                // store owner.
                val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val factory = createHiltViewModelFactory(viewModelStoreOwner)
                val viewModel = viewModel<AllArticlesViewModel>(viewModelStoreOwner, null, factory)
                ArticleListComponent(articles, viewModel)
            }

            DriverDetailsTab.StatisticsTab -> {
                val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val factory = createHiltViewModelFactory(viewModelStoreOwner)
                val viewModel = viewModel<DriverStatsViewModel>(viewModelStoreOwner, null, factory)
                // Unlike the other pages, statistics draws only from its view model; neither the
                // constructor's entity nor its content sources are passed in.
                DriverStatsScreen(viewModel = viewModel)
            }

            else -> Unit
        }

    }

}
