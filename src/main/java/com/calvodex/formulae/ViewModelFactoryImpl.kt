/*
 * Builds the app's view models and NAM widgets by hand from dependencies held in an AppComponent,
 * and exposes them as maps of javax.inject Provider objects. Each provider field is a
 * SwitchingProvider that stores this factory and a numeric id, and its get() runs a when over that
 * id to call one constructor. The arguments come from appComponent providers, from the factory's
 * create helpers, or from the companion's provide functions. viewModelClassProviders hands out the
 * view model providers keyed by class name. LatestViewModel and VideoHubViewModel also receive a
 * map from provideWidgetProviders that builds widget holders by type key. Every view model that
 * takes a SavedStateHandle gets this factory's storeOwner, so all of them share one handle.
 */
package com.calvodex.formulae

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.SavedStateHandle
import com.calvodex.formulae.analytics.AnalyticsTracker
import com.calvodex.formulae.article.screens.ArticlesDetailViewModel
import com.calvodex.formulae.article_common.component.screens.AllArticlesViewModel
import com.calvodex.formulae.cms_domain.usecase.ArticleUseCase
import com.calvodex.formulae.cms_domain.usecase.GetNamUseCase
import com.calvodex.formulae.common.utils.autopulling.AutoPullingHandlerImpl
import com.calvodex.formulae.common_domain.usecase.ContextHolder
import com.calvodex.formulae.drivers_radio.screens.DriversRadioViewModel
import com.calvodex.formulae.drivers_radio_domain.usecase.GetDriverRadioListUseCase
import com.calvodex.formulae.environment_switcher.screen.EnvironmentSwitcherViewModel
import com.calvodex.formulae.environment_switcher.usecase.EnvironmentSwitcherUseCase
import com.calvodex.formulae.latest.screens.LatestViewModel
import com.calvodex.formulae.live_hub.components.LiveBlogViewModel
import com.calvodex.formulae.live_hub.screens.LiveHubViewModel
import com.calvodex.formulae.live_hub.screens.schedule.ScheduleViewModel
import com.calvodex.formulae.main.MainViewModel
import com.calvodex.formulae.main.screens.more.MoreViewModel
import com.calvodex.formulae.main.screens.more.myaccount.MyAccountViewModel
import com.calvodex.formulae.main.screens.more.myaccount.delete.DeleteAccountConfirmationViewModel
import com.calvodex.formulae.main.screens.more.myaccount.delete.DeleteAccountViewModel
import com.calvodex.formulae.main.screens.more.partners.PartnersViewModel
import com.calvodex.formulae.nam.base.NamWidgetController
import com.calvodex.formulae.nam.base.WidgetHolder
import com.calvodex.formulae.nam.widgets.FavouriteDriverStatsNewsWidget
import com.calvodex.formulae.nam.widgets.FavouriteTeamStatsNewsWidget
import com.calvodex.formulae.nam.widgets.FdpPromoWidgetProvider
import com.calvodex.formulae.nam.widgets.FollowingWidgetProvider
import com.calvodex.formulae.nam.widgets.LatestLiveNowProvider
import com.calvodex.formulae.nam.widgets.LatestNewsWidget
import com.calvodex.formulae.nam.widgets.LatestTopicWidget
import com.calvodex.formulae.nam.widgets.PredictorNowOpenLargeWidget
import com.calvodex.formulae.nam.widgets.PredictorNowOpenSmallWidget
import com.calvodex.formulae.nam.widgets.StorytellerWidget
import com.calvodex.formulae.nam.widgets.VideoBoxsetRailWidget
import com.calvodex.formulae.nam.widgets.PlaylistWidget
import com.calvodex.formulae.nam.widgets.VideoCarrouselWithHeroWidget
import com.calvodex.formulae.nam_domain.usecase.GetArticleWidgetListUseCase
import com.calvodex.formulae.nam_domain.usecase.GetVideoBoxsetWidgetListUseCase
import com.calvodex.formulae.nam_domain.usecase.GetVideoWidgetListUseCase
import com.calvodex.formulae.onboarding.screen.LaunchViewModel
import com.calvodex.formulae.predictor.screen.PredictorPromosViewModel
import com.calvodex.formulae.push_notifications_domain.usecase.NotificationUseCase
import com.calvodex.formulae.races.screens.RaceDetailViewModel
import com.calvodex.formulae.races.screens.RacesViewModel
import com.calvodex.formulae.remote_config_domain.usecase.ChampionshipIdUseCase
import com.calvodex.formulae.remote_config_domain.usecase.MinimumVersionUseCase
import com.calvodex.formulae.remote_config_domain.usecase.PreviousChampionshipIdUseCase
import com.calvodex.formulae.screens.ForceUpdateViewModel
import com.calvodex.formulae.screens.SplashScreenViewModel
import com.calvodex.formulae.settings.screen.SettingsViewModel
import com.calvodex.formulae.settings_domain.usecase.ResetSettingsUseCase
import com.calvodex.formulae.sso.screen.AccountBenefitsViewModel
import com.calvodex.formulae.sso.screen.CreateAccountViewModel
import com.calvodex.formulae.sso.screen.favourite.FavouriteDriverPreferenceViewModel
import com.calvodex.formulae.sso.screen.favourite.FavouriteTeamPreferenceViewModel
import com.calvodex.formulae.sso.screen.following.FollowingDriversPreferencesViewModel
import com.calvodex.formulae.sso.screen.following.FollowingTeamsPreferencesViewModel
import com.calvodex.formulae.sso_domain.usecase.AccessChecker
import com.calvodex.formulae.sso_domain.usecase.AuthUseCase
import com.calvodex.formulae.sso_domain.usecase.GetCurrentUserUseCase
import com.calvodex.formulae.sso_domain.usecase.UpdateFavouriteMetadataUseCase
import com.calvodex.formulae.sso_domain.usecase.UserDataSyncUseCase
import com.calvodex.formulae.standings.screens.StandingsDriverViewModel
import com.calvodex.formulae.standings.screens.StandingsResultsViewModel
import com.calvodex.formulae.standings.screens.StandingsTeamsViewModel
import com.calvodex.formulae.standings.screens.StandingsViewModel
import com.calvodex.formulae.storyteller_domain.usecase.StorytellerUseCase
import com.calvodex.formulae.teams_drivers.screens.TeamsDriversViewModel
import com.calvodex.formulae.teams_drivers.screens.drivers.DriverDetailsViewModel
import com.calvodex.formulae.teams_drivers.screens.drivers.DriversListViewModel
import com.calvodex.formulae.teams_drivers.screens.drivers.tabs.DriverStatsViewModel
import com.calvodex.formulae.teams_drivers.screens.editFavourite.EditFavouriteViewModel
import com.calvodex.formulae.teams_drivers.screens.editFollowing.EditFollowingViewModel
import com.calvodex.formulae.teams_drivers.screens.teams.TeamDetailsViewModel
import com.calvodex.formulae.teams_drivers.screens.teams.TeamsListViewModel
import com.calvodex.formulae.teams_drivers.screens.teams.tabs.TeamStatsTabViewModel
import com.calvodex.formulae.teams_drivers_common.screens.favouriteLists.FavouriteDriversViewModel
import com.calvodex.formulae.teams_drivers_common.screens.favouriteLists.FavouriteTeamsViewModel
import com.calvodex.formulae.teams_drivers_common.screens.followingLists.FollowingDriversViewModel
import com.calvodex.formulae.teams_drivers_common.screens.followingLists.FollowingTeamsViewModel
import com.calvodex.formulae.teams_drivers_domain.usecase.GetDriverResultsUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.GetDriverUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.GetFavFollowingListUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.GetTeamResultsUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.GetTeamsUseCase
import com.calvodex.formulae.video_hub.screen.VideoHubViewModel
import com.calvodex.formulae.video_hub.screen.VideosViewModel
import com.calvodex.formulae.video_player.components.VideoPlayerControlViewModel
import com.calvodex.formulae.video_player.screens.DisplayModeViewModel
import com.calvodex.formulae.video_player.screens.BoxsetDetailsViewModel
import com.calvodex.formulae.video_player.screens.VideoPlayerViewModel
import com.calvodex.formulae.video_player_domain.usecase.LoadVideoUseCase
import com.calvodex.formulae.webview.components.WebViewControllerViewModel
import com.calvodex.formulae.webview.screens.WebViewViewModel
import com.calvodex.formulae.webview.screens.detail.DetailViewModel
import com.google.common.collect.ImmutableMap
import dagger.hilt.android.ViewModelLifecycle
import javax.inject.Provider

/**
 * The provider fields below pass this to SwitchingProvider while the constructor is still running.
 * SwitchingProvider only stores the reference, and the factory's fields are read only inside
 * get(). Nothing here calls get() during construction, so every field is set before any branch
 * reads it.
 */
internal class ViewModelFactoryImpl(
    val appComponent: AppComponent,
    activityCImpl: ActivityComponentBuilder,
    val activity: ViewModelLifecycle,
    val storeOwner: SavedStateHandle,
) : ViewModelFactory() {

    /**
     * The id given to each SwitchingProvider selects its branch in get(), and that branch must
     * build the field's declared type. The as T cast is unchecked under erasure, so a wrong id
     * does not fail here; it surfaces later as a ClassCastException wherever the caller uses the
     * result.
     */
    val accountBenefitsProvider: Provider<AccountBenefitsViewModel> =
        SwitchingProvider(appComponent, this, 0)

    val allArticlesProvider: Provider<AllArticlesViewModel> =
        SwitchingProvider(appComponent, this, 1)

    val articlesDetailProvider: Provider<ArticlesDetailViewModel> =
        SwitchingProvider(appComponent, this, 2)

    val boxsetDetailsProvider: Provider<BoxsetDetailsViewModel> =
        SwitchingProvider(appComponent, this, 3)

    val createAccountProvider: Provider<CreateAccountViewModel> =
        SwitchingProvider(appComponent, this, 4)

    val deleteAccountConfirmationProvider: Provider<DeleteAccountConfirmationViewModel> =
        SwitchingProvider(appComponent, this, 5)

    val deleteAccountProvider: Provider<DeleteAccountViewModel> =
        SwitchingProvider(appComponent, this, 6)

    val webDetailProvider: Provider<DetailViewModel> =
        SwitchingProvider(appComponent, this, 7)

    /**
     * This class shares the simple name DetailViewModel with the imported class used by
     * webDetailProvider, so its type is written fully qualified.
     */
    val nativeDetailProvider: Provider<com.calvodex.formulae.webview.screens.nativedetail.DetailViewModel> =
        SwitchingProvider(appComponent, this, 8)

    val driverDetailsProvider: Provider<DriverDetailsViewModel> =
        SwitchingProvider(appComponent, this, 9)

    val driverStatsProvider: Provider<DriverStatsViewModel> =
        SwitchingProvider(appComponent, this, 10)

    val driversListProvider: Provider<DriversListViewModel> =
        SwitchingProvider(appComponent, this, 11)

    val driversRadioProvider: Provider<DriversRadioViewModel> =
        SwitchingProvider(appComponent, this, 12)

    val editFavouriteProvider: Provider<EditFavouriteViewModel> =
        SwitchingProvider(appComponent, this, 13)

    val editFollowingProvider: Provider<EditFollowingViewModel> =
        SwitchingProvider(appComponent, this, 14)

    val environmentSwitcherProvider: Provider<EnvironmentSwitcherViewModel> =
        SwitchingProvider(appComponent, this, 15)

    val favouriteDriverPreferenceProvider: Provider<FavouriteDriverPreferenceViewModel> =
        SwitchingProvider(appComponent, this, 16)

    val favouriteDriversProvider: Provider<FavouriteDriversViewModel> =
        SwitchingProvider(appComponent, this, 17)

    val favouriteTeamPreferenceProvider: Provider<FavouriteTeamPreferenceViewModel> =
        SwitchingProvider(appComponent, this, 18)

    val favouriteTeamsProvider: Provider<FavouriteTeamsViewModel> =
        SwitchingProvider(appComponent, this, 19)

    val followingDriversPreferencesProvider: Provider<FollowingDriversPreferencesViewModel> =
        SwitchingProvider(appComponent, this, 20)

    val followingDriversProvider: Provider<FollowingDriversViewModel> =
        SwitchingProvider(appComponent, this, 21)

    val followingTeamsPreferencesProvider: Provider<FollowingTeamsPreferencesViewModel> =
        SwitchingProvider(appComponent, this, 22)

    val followingTeamsProvider: Provider<FollowingTeamsViewModel> =
        SwitchingProvider(appComponent, this, 23)

    val forceUpdateProvider: Provider<ForceUpdateViewModel> =
        SwitchingProvider(appComponent, this, 24)

    val latestProvider: Provider<LatestViewModel> =
        SwitchingProvider(appComponent, this, 25)

    /**
     * Ids 26 to 38 build WidgetHolder instances rather than view models. These thirteen fields are
     * typed Provider<WidgetHolder<*>>, do not appear in viewModelClassProviders, and are reached
     * only through provideWidgetProviders.
     */
    val latestNewsWidgetProvider: Provider<WidgetHolder<*>> =
        SwitchingProvider(appComponent, this, 26)

    val latestTopicWidgetProvider: Provider<WidgetHolder<*>> =
        SwitchingProvider(appComponent, this, 27)

    val videoCarrouselWithHeroWidgetProvider: Provider<WidgetHolder<*>> =
        SwitchingProvider(appComponent, this, 28)

    val playlistWidgetProvider: Provider<WidgetHolder<*>> =
        SwitchingProvider(appComponent, this, 29)

    val videoBoxsetRailWidgetProvider: Provider<WidgetHolder<*>> =
        SwitchingProvider(appComponent, this, 30)

    val latestLiveNowProvider: Provider<WidgetHolder<*>> =
        SwitchingProvider(appComponent, this, 31)

    val predictorOpenLargeWidgetProvider: Provider<WidgetHolder<*>> =
        SwitchingProvider(appComponent, this, 32)

    val predictorOpenSmallWidgetProvider: Provider<WidgetHolder<*>> =
        SwitchingProvider(appComponent, this, 33)

    val followingWidgetProvider: Provider<WidgetHolder<*>> =
        SwitchingProvider(appComponent, this, 34)

    val favouriteTeamStatsNewsProvider: Provider<WidgetHolder<*>> =
        SwitchingProvider(appComponent, this, 35)

    val favouriteDriverStatsNewsProvider: Provider<WidgetHolder<*>> =
        SwitchingProvider(appComponent, this, 36)

    val fdpPromoWidgetProvider: Provider<WidgetHolder<*>> =
        SwitchingProvider(appComponent, this, 37)

    val storytellerWidgetProvider: Provider<WidgetHolder<*>> =
        SwitchingProvider(appComponent, this, 38)

    /**
     * View model ids resume at 39 after the widget block, and the numbering from here still
     * matches the branch order in get().
     */
    val launchProvider: Provider<LaunchViewModel> =
        SwitchingProvider(appComponent, this, 39)

    val liveBlogProvider: Provider<LiveBlogViewModel> =
        SwitchingProvider(appComponent, this, 40)

    val liveHubProvider: Provider<LiveHubViewModel> =
        SwitchingProvider(appComponent, this, 41)

    val mainProvider: Provider<MainViewModel> =
        SwitchingProvider(appComponent, this, 42)

    val moreProvider: Provider<MoreViewModel> =
        SwitchingProvider(appComponent, this, 43)

    val myAccountProvider: Provider<MyAccountViewModel> =
        SwitchingProvider(appComponent, this, 44)

    val partnersProvider: Provider<PartnersViewModel> =
        SwitchingProvider(appComponent, this, 45)

    val predictorPromosProvider: Provider<PredictorPromosViewModel> =
        SwitchingProvider(appComponent, this, 46)

    val raceDetailProvider: Provider<RaceDetailViewModel> =
        SwitchingProvider(appComponent, this, 47)

    val racesProvider: Provider<RacesViewModel> =
        SwitchingProvider(appComponent, this, 48)

    val scheduleProvider: Provider<ScheduleViewModel> =
        SwitchingProvider(appComponent, this, 49)

    val settingsProvider: Provider<SettingsViewModel> =
        SwitchingProvider(appComponent, this, 50)

    val splashScreenProvider: Provider<SplashScreenViewModel> =
        SwitchingProvider(appComponent, this, 51)

    val standingsDriverProvider: Provider<StandingsDriverViewModel> =
        SwitchingProvider(appComponent, this, 52)

    val standingsResultsProvider: Provider<StandingsResultsViewModel> =
        SwitchingProvider(appComponent, this, 53)

    val standingsTeamsProvider: Provider<StandingsTeamsViewModel> =
        SwitchingProvider(appComponent, this, 54)

    val standingsProvider: Provider<StandingsViewModel> =
        SwitchingProvider(appComponent, this, 55)

    val teamDetailsProvider: Provider<TeamDetailsViewModel> =
        SwitchingProvider(appComponent, this, 56)

    val teamStatsTabProvider: Provider<TeamStatsTabViewModel> =
        SwitchingProvider(appComponent, this, 57)

    val teamsDriversProvider: Provider<TeamsDriversViewModel> =
        SwitchingProvider(appComponent, this, 58)

    val teamsListProvider: Provider<TeamsListViewModel> =
        SwitchingProvider(appComponent, this, 59)

    val videoHubProvider: Provider<VideoHubViewModel> =
        SwitchingProvider(appComponent, this, 60)

    val videoPlayerControlProvider: Provider<VideoPlayerControlViewModel> =
        SwitchingProvider(appComponent, this, 61)

    val videoPlayerProvider: Provider<VideoPlayerViewModel> =
        SwitchingProvider(appComponent, this, 62)

    val videosProvider: Provider<VideosViewModel> =
        SwitchingProvider(appComponent, this, 63)

    // The full-screen player's view model (video part); it takes no arguments.
    val displayModeProvider: Provider<DisplayModeViewModel> =
        SwitchingProvider(appComponent, this, 66)

    /**
     * Declaration order does not affect which object is built, because each branch is matched by
     * id alone. displayModeProvider above uses 66 while this field uses 64. Ids 0 to 66 each
     * appear on exactly one field.
     */
    val webViewControllerProvider: Provider<WebViewControllerViewModel> =
        SwitchingProvider(appComponent, this, 64)

    val webViewProvider: Provider<WebViewViewModel> =
        SwitchingProvider(appComponent, this, 65)

    // Keys are the fully qualified class names of the view models.
    override fun viewModelClassProviders(): Map<String, Provider<Any>>{
        // Lookup is by exact string, so renaming or moving a view model class without updating its
        // key leaves that class unreachable through this map. Guava's ImmutableMap builder throws
        // at build() if a key is put twice, and builderWithExpectedSize only sets an initial
        // capacity, so the map holds every entry put. The as Provider<Any> casts only widen the
        // static type.
        return ImmutableMap.builderWithExpectedSize<String, Provider<Any>>(53).apply {
            put("com.calvodex.formulae.sso.screen.AccountBenefitsViewModel", accountBenefitsProvider as Provider<Any>)
            put("com.calvodex.formulae.article_common.component.screens.AllArticlesViewModel", allArticlesProvider as Provider<Any>)
            put("com.calvodex.formulae.article.screens.ArticlesDetailViewModel", articlesDetailProvider as Provider<Any>)
            put("com.calvodex.formulae.video_player.screens.BoxsetDetailsViewModel", boxsetDetailsProvider as Provider<Any>)
            put("com.calvodex.formulae.sso.screen.CreateAccountViewModel", createAccountProvider as Provider<Any>)
            put("com.calvodex.formulae.main.screens.more.myaccount.delete.DeleteAccountConfirmationViewModel", deleteAccountConfirmationProvider as Provider<Any>)
            put("com.calvodex.formulae.main.screens.more.myaccount.delete.DeleteAccountViewModel", deleteAccountProvider as Provider<Any>)
            // This key and the next one differ only in their package segment, detail versus
            // nativedetail. That difference is what keeps webDetailProvider (id 7) and
            // nativeDetailProvider (id 8) as separate entries.
            put("com.calvodex.formulae.webview.screens.detail.DetailViewModel", webDetailProvider as Provider<Any>)
            put("com.calvodex.formulae.webview.screens.nativedetail.DetailViewModel", nativeDetailProvider as Provider<Any>)
            put("com.calvodex.formulae.teams_drivers.screens.drivers.DriverDetailsViewModel", driverDetailsProvider as Provider<Any>)
            put("com.calvodex.formulae.teams_drivers.screens.drivers.tabs.DriverStatsViewModel", driverStatsProvider as Provider<Any>)
            put("com.calvodex.formulae.teams_drivers.screens.drivers.DriversListViewModel", driversListProvider as Provider<Any>)
            put("com.calvodex.formulae.drivers_radio.screens.DriversRadioViewModel", driversRadioProvider as Provider<Any>)
            put("com.calvodex.formulae.teams_drivers.screens.editFavourite.EditFavouriteViewModel", editFavouriteProvider as Provider<Any>)
            put("com.calvodex.formulae.teams_drivers.screens.editFollowing.EditFollowingViewModel", editFollowingProvider as Provider<Any>)
            put("com.calvodex.formulae.environment_switcher.screen.EnvironmentSwitcherViewModel", environmentSwitcherProvider as Provider<Any>)
            put("com.calvodex.formulae.sso.screen.favourite.FavouriteDriverPreferenceViewModel", favouriteDriverPreferenceProvider as Provider<Any>)
            put("com.calvodex.formulae.teams_drivers_common.screens.favouriteLists.FavouriteDriversViewModel", favouriteDriversProvider as Provider<Any>)
            put("com.calvodex.formulae.sso.screen.favourite.FavouriteTeamPreferenceViewModel", favouriteTeamPreferenceProvider as Provider<Any>)
            put("com.calvodex.formulae.teams_drivers_common.screens.favouriteLists.FavouriteTeamsViewModel", favouriteTeamsProvider as Provider<Any>)
            put("com.calvodex.formulae.sso.screen.following.FollowingDriversPreferencesViewModel", followingDriversPreferencesProvider as Provider<Any>)
            put("com.calvodex.formulae.teams_drivers_common.screens.followingLists.FollowingDriversViewModel", followingDriversProvider as Provider<Any>)
            put("com.calvodex.formulae.sso.screen.following.FollowingTeamsPreferencesViewModel", followingTeamsPreferencesProvider as Provider<Any>)
            put("com.calvodex.formulae.teams_drivers_common.screens.followingLists.FollowingTeamsViewModel", followingTeamsProvider as Provider<Any>)
            put("com.calvodex.formulae.screens.ForceUpdateViewModel", forceUpdateProvider as Provider<Any>)
            put("com.calvodex.formulae.latest.screens.LatestViewModel", latestProvider as Provider<Any>)
            put("com.calvodex.formulae.onboarding.screen.LaunchViewModel", launchProvider as Provider<Any>)
            put("com.calvodex.formulae.live_hub.components.LiveBlogViewModel", liveBlogProvider as Provider<Any>)
            put("com.calvodex.formulae.live_hub.screens.LiveHubViewModel", liveHubProvider as Provider<Any>)
            // For example, looking up "com.calvodex.formulae.main.MainViewModel" returns
            // mainProvider. Its id 42 builds a new MainViewModel on every get().
            put("com.calvodex.formulae.main.MainViewModel", mainProvider as Provider<Any>)
            put("com.calvodex.formulae.main.screens.more.MoreViewModel", moreProvider as Provider<Any>)
            put("com.calvodex.formulae.main.screens.more.myaccount.MyAccountViewModel", myAccountProvider as Provider<Any>)
            put("com.calvodex.formulae.main.screens.more.partners.PartnersViewModel", partnersProvider as Provider<Any>)
            put("com.calvodex.formulae.predictor.screen.PredictorPromosViewModel", predictorPromosProvider as Provider<Any>)
            put("com.calvodex.formulae.races.screens.RaceDetailViewModel", raceDetailProvider as Provider<Any>)
            put("com.calvodex.formulae.races.screens.RacesViewModel", racesProvider as Provider<Any>)
            put("com.calvodex.formulae.live_hub.screens.schedule.ScheduleViewModel", scheduleProvider as Provider<Any>)
            put("com.calvodex.formulae.settings.screen.SettingsViewModel", settingsProvider as Provider<Any>)
            put("com.calvodex.formulae.screens.SplashScreenViewModel", splashScreenProvider as Provider<Any>)
            put("com.calvodex.formulae.standings.screens.StandingsDriverViewModel", standingsDriverProvider as Provider<Any>)
            put("com.calvodex.formulae.standings.screens.StandingsResultsViewModel", standingsResultsProvider as Provider<Any>)
            put("com.calvodex.formulae.standings.screens.StandingsTeamsViewModel", standingsTeamsProvider as Provider<Any>)
            put("com.calvodex.formulae.standings.screens.StandingsViewModel", standingsProvider as Provider<Any>)
            put("com.calvodex.formulae.teams_drivers.screens.teams.TeamDetailsViewModel", teamDetailsProvider as Provider<Any>)
            put("com.calvodex.formulae.teams_drivers.screens.teams.tabs.TeamStatsTabViewModel", teamStatsTabProvider as Provider<Any>)
            put("com.calvodex.formulae.teams_drivers.screens.TeamsDriversViewModel", teamsDriversProvider as Provider<Any>)
            put("com.calvodex.formulae.teams_drivers.screens.teams.TeamsListViewModel", teamsListProvider as Provider<Any>)
            put("com.calvodex.formulae.video_hub.screen.VideoHubViewModel", videoHubProvider as Provider<Any>)
            put("com.calvodex.formulae.video_player.components.VideoPlayerControlViewModel", videoPlayerControlProvider as Provider<Any>)
            put("com.calvodex.formulae.video_player.screens.VideoPlayerViewModel", videoPlayerProvider as Provider<Any>)
            put("com.calvodex.formulae.video_hub.screen.VideosViewModel", videosProvider as Provider<Any>)
            // ImmutableMap keeps insertion order, so this entry sits among the video entries even
            // though its id is 66; neither position nor id affects lookup.
            put("com.calvodex.formulae.video_player.screens.DisplayModeViewModel", displayModeProvider as Provider<Any>)
            put("com.calvodex.formulae.webview.components.WebViewControllerViewModel", webViewControllerProvider as Provider<Any>)
            put("com.calvodex.formulae.webview.screens.WebViewViewModel", webViewProvider as Provider<Any>)
        }.build()
    }

    // Builds the instance selected by id each time get() is called.
    class SwitchingProvider<T : Any>(
        val appComponent: AppComponent,
        val viewModelFactoryImpl: ViewModelFactoryImpl,
        val id: Int,
    ) : Provider<T> {

        /**
         * Each call evaluates its branch from scratch, so inline use cases such as
         * GetArticleWidgetListUseCase, LoadVideoUseCase and the create helpers' results are new
         * objects every time. Whether appComponent providers hand back shared instances is decided
         * by appComponent. Arguments are positional and must follow each constructor's parameter
         * order; two parameters of the same type would still compile if swapped.
         */
        override fun get(): T {
            return when (id) {
                // The call uses ssoQ, ssoP, ssoE, ssoD and ssoN, the same sso use cases
                // LaunchViewModel (id 39) takes, with the analytics tracker placed second here.
                // provideAnalyticsTracker builds a new AnalyticsTracker for this instance.
                0 ->
                    AccountBenefitsViewModel(
                        appComponent.ssoQUseCaseProvider.get(),
                        provideAnalyticsTracker(viewModelFactoryImpl),
                        appComponent.ssoPUseCaseProvider.get(),
                        appComponent.ssoEUseCaseProvider.get(),
                        appComponent.ssoDUseCaseProvider.get(),
                        appComponent.ssoNUseCaseProvider.get(),
                    ) as T

                // GetArticleWidgetListUseCase wraps cmsUseCaseDProvider the same way the news
                // widgets at ids 26 and 27 do. createCmsUseCase supplies a new ArticleUseCase over
                // cmsRepositoryAProvider.
                1 ->
                    AllArticlesViewModel(
                        viewModelFactoryImpl.createCmsUseCase(),
                        GetArticleWidgetListUseCase(
                            appComponent.cmsUseCaseDProvider.get(),
                        ),
                        appComponent.ssoNUseCaseProvider.get(),
                        appComponent.commonDataDProvider.get(),
                        viewModelFactoryImpl.storeOwner,
                    ) as T

                // createCommonDataSource is a method call on appComponent rather than a provider
                // lookup. Whether each call returns a shared source or a new one is decided there,
                // and the same applies to every branch that uses it.
                2 ->
                    ArticlesDetailViewModel(
                        appComponent.createCommonDataSource(),
                        viewModelFactoryImpl.createCmsUseCase(),
                        appComponent.ssoNUseCaseProvider.get(),
                        viewModelFactoryImpl.storeOwner,
                    ) as T

                // provideFavouritesUseCase fetches ssoFUseCaseProvider again inside its
                // UserDataSyncUseCase, in addition to the ssoF argument passed directly here.
                // LoadVideoUseCase is built the same way as in ids 41 and 62.
                3 ->
                    BoxsetDetailsViewModel(
                        viewModelFactoryImpl.createNamUseCase(),
                        LoadVideoUseCase(
                            appComponent.videoPlayerRepositoryProvider.get(),
                        ),
                        appComponent.ssoNUseCaseProvider.get(),
                        appComponent.ssoFUseCaseProvider.get(),
                        provideFavouritesUseCase(viewModelFactoryImpl),
                        appComponent.commonDataDProvider.get(),
                    ) as T

                // The view model gets neither an analytics tracker nor storeOwner. All five of its
                // dependencies come straight from appComponent providers.
                4 ->
                    CreateAccountViewModel(
                        appComponent.updateRequiredUserMetadataUseCaseProvider.get(),
                        appComponent.countryListUseCaseProvider.get(),
                        appComponent.ssoEUseCaseProvider.get(),
                        appComponent.ssoDUseCaseProvider.get(),
                        appComponent.ssoNUseCaseProvider.get(),
                    ) as T

                // The constructor takes no arguments, so this view model receives neither the
                // SavedStateHandle nor any use case from this factory.
                5 ->
                    DeleteAccountConfirmationViewModel() as T

                // The ssoAccount, ssoC, ssoUseCaseR and commonDataD dependencies come straight
                // from appComponent. MoreViewModel (id 43) also takes ssoC and ssoUseCaseR.
                6 ->
                    DeleteAccountViewModel(
                        appComponent.ssoAccountUseCaseProvider.get(),
                        appComponent.ssoCUseCaseProvider.get(),
                        appComponent.ssoUseCaseRProvider.get(),
                        appComponent.commonDataDProvider.get(),
                    ) as T

                // Compared with the nativedetail variant at id 8, this DetailViewModel receives a
                // new ArticleUseCase but no SavedStateHandle.
                7 ->
                    DetailViewModel(
                        appComponent.createCommonDataSource(),
                        viewModelFactoryImpl.createCmsUseCase(),
                    ) as T

                // The call is written fully qualified because the imported simple name
                // DetailViewModel refers to the webview.screens.detail class built at id 7. It
                // receives the common data source and storeOwner only.
                8 ->
                    com.calvodex.formulae.webview.screens.nativedetail.DetailViewModel(
                        appComponent.createCommonDataSource(),
                        viewModelFactoryImpl.storeOwner,
                    ) as T

                // The constructor takes twelve positional arguments. Two separate AccessChecker
                // objects are created: one from createSessionUseCase and one inside the
                // AuthUseCase from provideFollowingUseCase, both over ssoRepositoryProvider.
                // storeOwner comes before commonDataD here, the reverse of the team details branch
                // at id 56.
                9 ->
                    DriverDetailsViewModel(
                        appComponent.getDriversUseCaseProvider.get(),
                        appComponent.cmsUseCaseFProvider.get(),
                        viewModelFactoryImpl.createCmsUseCase(),
                        appComponent.createCommonDataSource(),
                        appComponent.ssoNUseCaseProvider.get(),
                        viewModelFactoryImpl.createSessionUseCase(),
                        provideFollowingUseCase(viewModelFactoryImpl),
                        appComponent.teamsDriversUseCaseMProvider.get(),
                        appComponent.ssoFUseCaseProvider.get(),
                        viewModelFactoryImpl.storeOwner,
                        appComponent.commonDataDProvider.get(),
                        provideAnalyticsTracker(viewModelFactoryImpl),
                    ) as T

                // The remote config argument here is a MinimumVersionUseCase from
                // provideRemoteConfigUseCase, not the ChampionshipIdUseCase from
                // createRemoteConfigUseCase. GetDriverUseCase wraps
                // teamsDriversRepositoryAProvider directly. TeamStatsTabViewModel (id 57) uses the
                // same argument shape.
                10 ->
                    DriverStatsViewModel(
                        GetDriverUseCase(
                            appComponent.teamsDriversRepositoryAProvider.get(),
                        ),
                        provideRemoteConfigUseCase(viewModelFactoryImpl),
                        appComponent.commonDataDProvider.get(),
                        viewModelFactoryImpl.storeOwner,
                    ) as T

                // The dependencies are teamsDriversUseCaseB, commonDataD and ssoF.
                // TeamsListViewModel (id 59) has the same shape with teamsDriversUseCaseN in place
                // of teamsDriversUseCaseB. Driver branches in this factory take
                // teamsDriversUseCaseB and team branches take teamsDriversUseCaseN.
                11 ->
                    DriversListViewModel(
                        appComponent.teamsDriversUseCaseBProvider.get(),
                        appComponent.commonDataDProvider.get(),
                        appComponent.ssoFUseCaseProvider.get(),
                    ) as T

                // GetDriverRadioListUseCase is built over driverRadioRepositoryProvider on each
                // call. actualDriverRadioUseCaseProvider is also passed to LiveHubViewModel (id
                // 41), and createSsoUseCase adds a new GetCurrentUserUseCase.
                12 ->
                    DriversRadioViewModel(
                        GetDriverRadioListUseCase(
                            appComponent.driverRadioRepositoryProvider.get(),
                        ),
                        appComponent.actualDriverRadioUseCaseProvider.get(),
                        viewModelFactoryImpl.createSsoUseCase(),
                        appComponent.commonDataDProvider.get(),
                    ) as T

                // The view model receives the AuthUseCase from provideFollowingUseCase together
                // with storeOwner, so it reads the shared SavedStateHandle.
                13 ->
                    EditFavouriteViewModel(
                        appComponent.ssoNUseCaseProvider.get(),
                        appComponent.teamsDriversUseCaseMProvider.get(),
                        provideFollowingUseCase(viewModelFactoryImpl),
                        viewModelFactoryImpl.storeOwner,
                    ) as T

                // This branch creates two AccessChecker objects, one from createSessionUseCase and
                // one inside provideFollowingUseCase. It passes ssoG, ssoH and ssoL, which no
                // other branch here uses.
                14 ->
                    EditFollowingViewModel(
                        viewModelFactoryImpl.createSessionUseCase(),
                        provideFollowingUseCase(viewModelFactoryImpl),
                        appComponent.ssoGUseCaseProvider.get(),
                        appComponent.ssoHUseCaseProvider.get(),
                        appComponent.ssoNUseCaseProvider.get(),
                        appComponent.teamsDriversUseCaseMProvider.get(),
                        appComponent.ssoLUseCaseProvider.get(),
                        provideAnalyticsTracker(viewModelFactoryImpl),
                    ) as T

                // EnvironmentSwitcherUseCase is built only in this branch. It combines
                // commonUseCaseA, a new ContextHolder around the context from
                // applicationContextModule, ssoUseCaseR and ssoN, in that positional order.
                15 ->
                    EnvironmentSwitcherViewModel(
                        EnvironmentSwitcherUseCase(
                            appComponent.commonUseCaseAProvider.get(),
                            ContextHolder(
                                appComponent.applicationContextModule.context,
                            ),
                            appComponent.ssoUseCaseRProvider.get(),
                            appComponent.ssoNUseCaseProvider.get(),
                        ),
                    ) as T

                // The driver preference view model takes ssoK in addition to the two arguments
                // that FavouriteTeamPreferenceViewModel (id 18) receives.
                16 ->
                    FavouriteDriverPreferenceViewModel(
                        appComponent.teamsDriversUseCaseMProvider.get(),
                        provideFollowingUseCase(viewModelFactoryImpl),
                        appComponent.ssoKUseCaseProvider.get(),
                    ) as T

                // Following the driver and team split, this branch takes teamsDriversUseCaseB.
                // FavouriteTeamsViewModel (id 19) takes teamsDriversUseCaseN and also receives a
                // common data source.
                17 ->
                    FavouriteDriversViewModel(
                        appComponent.teamsDriversUseCaseBProvider.get(),
                        viewModelFactoryImpl.createSsoUseCase(),
                        appComponent.teamsDriversUseCaseMProvider.get(),
                        appComponent.ssoNUseCaseProvider.get(),
                        appComponent.commonDataDProvider.get(),
                    ) as T

                // The team preference view model receives only teamsDriversUseCaseM and the
                // AuthUseCase from provideFollowingUseCase.
                18 ->
                    FavouriteTeamPreferenceViewModel(
                        appComponent.teamsDriversUseCaseMProvider.get(),
                        provideFollowingUseCase(viewModelFactoryImpl),
                    ) as T

                // This is the team counterpart of id 17, with teamsDriversUseCaseN and an extra
                // createCommonDataSource argument in third position.
                19 ->
                    FavouriteTeamsViewModel(
                        appComponent.teamsDriversUseCaseNProvider.get(),
                        viewModelFactoryImpl.createSsoUseCase(),
                        appComponent.createCommonDataSource(),
                        appComponent.teamsDriversUseCaseMProvider.get(),
                        appComponent.ssoNUseCaseProvider.get(),
                        appComponent.commonDataDProvider.get(),
                    ) as T

                // The view model gets an AccessChecker from createSessionUseCase rather than an
                // AuthUseCase. It also takes ssoK and ssoI, and ssoI is shared with
                // FollowingDriversViewModel (id 21).
                20 ->
                    FollowingDriversPreferencesViewModel(
                        viewModelFactoryImpl.createSessionUseCase(),
                        appComponent.teamsDriversUseCaseMProvider.get(),
                        appComponent.ssoKUseCaseProvider.get(),
                        appComponent.ssoIUseCaseProvider.get(),
                    ) as T

                // This is the driver following list. It has the same shape as
                // FavouriteDriversViewModel (id 17) plus ssoI in third position.
                21 ->
                    FollowingDriversViewModel(
                        appComponent.teamsDriversUseCaseBProvider.get(),
                        viewModelFactoryImpl.createSsoUseCase(),
                        appComponent.ssoIUseCaseProvider.get(),
                        appComponent.teamsDriversUseCaseMProvider.get(),
                        appComponent.ssoNUseCaseProvider.get(),
                        appComponent.commonDataDProvider.get(),
                    ) as T

                // The team preferences view model takes only an AccessChecker and
                // teamsDriversUseCaseM, which is fewer than its driver counterpart at id 20.
                22 ->
                    FollowingTeamsPreferencesViewModel(
                        viewModelFactoryImpl.createSessionUseCase(),
                        appComponent.teamsDriversUseCaseMProvider.get(),
                    ) as T

                // This is the team following list and takes seven arguments. ssoJ is shared with
                // TeamDetailsViewModel (id 56).
                23 ->
                    FollowingTeamsViewModel(
                        appComponent.teamsDriversUseCaseNProvider.get(),
                        viewModelFactoryImpl.createSsoUseCase(),
                        appComponent.createCommonDataSource(),
                        appComponent.ssoJUseCaseProvider.get(),
                        appComponent.teamsDriversUseCaseMProvider.get(),
                        appComponent.ssoNUseCaseProvider.get(),
                        appComponent.commonDataDProvider.get(),
                    ) as T

                // The constructor takes no arguments; the view model gets no dependencies from
                // this factory.
                24 ->
                    ForceUpdateViewModel() as T

                // The widget map from provideWidgetProviders is freshly built for each
                // LatestViewModel, but its values are this factory's provider fields. The cast to
                // Map<String, Provider<NamWidgetController<*, *>>> is unchecked and only changes
                // the static type, so element types are checked only when the view model uses what
                // get() returns.
                25 ->
                    LatestViewModel(
                        appComponent.ssoNUseCaseProvider.get(),
                        appComponent.ssoMUseCaseProvider.get(),
                        provideCmsFeedUseCase(viewModelFactoryImpl),
                        appComponent.commonDataDProvider.get(),
                        provideWidgetProviders(viewModelFactoryImpl) as Map<String, Provider<NamWidgetController<*, *>>>,
                        appComponent.createCommonDataSource(),
                        appComponent.commonUtilsKProvider.get(),
                    ) as T

                // Reached through the key "news_list_with_hero". Every branch in this block wraps
                // its widget in WidgetHolder<Any> before the cast to T.
                26 ->
                    WidgetHolder<Any>(
                        LatestNewsWidget(
                            GetArticleWidgetListUseCase(
                                appComponent.cmsUseCaseDProvider.get(),
                            ),
                        ),
                    ) as T

                // Reached through "news_carousel_with_hero". It is built the same way as id 26 but
                // with LatestTopicWidget.
                27 ->
                    WidgetHolder<Any>(
                        LatestTopicWidget(
                            GetArticleWidgetListUseCase(
                                appComponent.cmsUseCaseDProvider.get(),
                            ),
                        ),
                    ) as T

                // Reached through "video_carousel_with_hero". createNamUseCase supplies a
                // GetVideoWidgetListUseCase over cmsUseCaseD and cmsUseCaseF.
                28 ->
                    WidgetHolder<Any>(
                        VideoCarrouselWithHeroWidget(
                            viewModelFactoryImpl.createNamUseCase(),
                        ),
                    ) as T

                // Reached through the key "video_carousel", not a playlist key. It shares
                // createNamUseCase with id 28.
                29 ->
                    WidgetHolder<Any>(
                        PlaylistWidget(
                            viewModelFactoryImpl.createNamUseCase(),
                        ),
                    ) as T

                // Reached through "boxset_rail". GetVideoBoxsetWidgetListUseCase is built over
                // cmsUseCaseDProvider on each get().
                30 ->
                    WidgetHolder<Any>(
                        VideoBoxsetRailWidget(
                            GetVideoBoxsetWidgetListUseCase(
                                appComponent.cmsUseCaseDProvider.get(),
                            ),
                        ),
                    ) as T

                // Reached through "live_now_widget". Although LatestLiveNowProvider's name ends in
                // Provider, it is wrapped in a WidgetHolder like the other widgets, with a
                // ChampionshipIdUseCase from createRemoteConfigUseCase.
                31 ->
                    WidgetHolder<Any>(
                        LatestLiveNowProvider(
                            appComponent.getLiveRaceNowDataUseCaseProvider.get(),
                            viewModelFactoryImpl.createRemoteConfigUseCase(),
                        ),
                    ) as T

                // Reached through "predictor_open_large"; the widget takes no constructor
                // arguments.
                32 ->
                    WidgetHolder<Any>(
                        PredictorNowOpenLargeWidget(),
                    ) as T

                // Reached through "predictor_open_small"; like id 32, it is built with no
                // arguments.
                33 ->
                    WidgetHolder<Any>(
                        PredictorNowOpenSmallWidget(),
                    ) as T

                // Reached through "following_driver_team". GetFavFollowingListUseCase takes
                // teamsDriversRepositoryA then C, the same construction that MoreViewModel (id 43)
                // uses.
                34 ->
                    WidgetHolder<Any>(
                        FollowingWidgetProvider(
                            viewModelFactoryImpl.createSsoUseCase(),
                            GetFavFollowingListUseCase(
                                appComponent.teamsDriversRepositoryAProvider.get(),
                                appComponent.teamsDriversRepositoryCProvider.get(),
                            ),
                        ),
                    ) as T

                // Following the team pattern, this widget takes teamsDriversUseCaseN. It also
                // builds a new GetTeamsUseCase over teamsDriversRepositoryCProvider, along with
                // new ArticleUseCase, GetCurrentUserUseCase and ChampionshipIdUseCase objects.
                35 ->
                    WidgetHolder<Any>(
                        FavouriteTeamStatsNewsWidget(
                            viewModelFactoryImpl.createCmsUseCase(),
                            appComponent.teamsDriversUseCaseNProvider.get(),
                            viewModelFactoryImpl.createSsoUseCase(),
                            viewModelFactoryImpl.createRemoteConfigUseCase(),
                            GetTeamsUseCase(
                                appComponent.teamsDriversRepositoryCProvider.get(),
                            ),
                            appComponent.createCommonDataSource(),
                        ),
                    ) as T

                // Following the driver pattern, this widget takes teamsDriversUseCaseB, placed
                // first here rather than second as at id 35. GetDriverResultsUseCase wraps
                // teamsDriversRepositoryAProvider.
                36 ->
                    WidgetHolder<Any>(
                        FavouriteDriverStatsNewsWidget(
                            appComponent.teamsDriversUseCaseBProvider.get(),
                            viewModelFactoryImpl.createCmsUseCase(),
                            viewModelFactoryImpl.createSsoUseCase(),
                            viewModelFactoryImpl.createRemoteConfigUseCase(),
                            GetDriverResultsUseCase(
                                appComponent.teamsDriversRepositoryAProvider.get(),
                            ),
                            appComponent.createCommonDataSource(),
                        ),
                    ) as T

                // The widget receives fdpWidgetProvider's value and a new ResetSettingsUseCase
                // over settingsRepositoryProvider.
                37 ->
                    WidgetHolder<Any>(
                        FdpPromoWidgetProvider(
                            appComponent.fdpWidgetProvider.get(),
                            ResetSettingsUseCase(
                                appComponent.settingsRepositoryProvider.get(),
                            ),
                        ),
                    ) as T

                // Reached through "storyteller_list"; StorytellerUseCase is built over
                // storytellerRepositoryProvider on each get().
                38 ->
                    WidgetHolder<Any>(
                        StorytellerWidget(
                            StorytellerUseCase(
                                appComponent.storytellerRepositoryProvider.get(),
                            ),
                        ),
                    ) as T

                // The view model takes eight positional arguments. Several of them, ssoQ, ssoP,
                // ssoE, ssoD and ssoN, match AccountBenefitsViewModel (id 0), with localUser,
                // commonDataD and the tracker placed between them.
                39 ->
                    LaunchViewModel(
                        appComponent.ssoQUseCaseProvider.get(),
                        appComponent.localUserUseCaseProvider.get(),
                        appComponent.commonDataDProvider.get(),
                        provideAnalyticsTracker(viewModelFactoryImpl),
                        appComponent.ssoPUseCaseProvider.get(),
                        appComponent.ssoEUseCaseProvider.get(),
                        appComponent.ssoDUseCaseProvider.get(),
                        appComponent.ssoNUseCaseProvider.get(),
                    ) as T

                // The view model takes liveHubUseCaseProvider, which differs from the
                // liveHubUseCaseCProvider given to LiveHubViewModel (id 41).
                40 ->
                    LiveBlogViewModel(
                        appComponent.liveHubUseCaseProvider.get(),
                        appComponent.commonDataDProvider.get(),
                    ) as T

                // commonDataD is passed directly and again inside the new AutoPullingHandlerImpl
                // from provideAutoPullingController. LoadVideoUseCase is built as in ids 3 and 62.
                41 ->
                    LiveHubViewModel(
                        appComponent.liveHubUseCaseCProvider.get(),
                        viewModelFactoryImpl.createRemoteConfigUseCase(),
                        LoadVideoUseCase(
                            appComponent.videoPlayerRepositoryProvider.get(),
                        ),
                        provideAnalyticsTracker(viewModelFactoryImpl),
                        appComponent.actualDriverRadioUseCaseProvider.get(),
                        appComponent.commonDataDProvider.get(),
                        provideAutoPullingController(viewModelFactoryImpl),
                    ) as T

                // The view model takes thirteen positional arguments. ProcessLifecycleOwner.get()
                // is the process-wide lifecycle owner, not one tied to the activity.
                // eventTrackerProvider is fetched both as its own argument and inside the
                // AnalyticsTracker.
                42 ->
                    MainViewModel(
                        appComponent.commonDataDProvider.get(),
                        appComponent.localUserUseCaseProvider.get(),
                        appComponent.getLiveHubGlobalBarUseCaseProvider.get(),
                        viewModelFactoryImpl.createRemoteConfigUseCase(),
                        ProcessLifecycleOwner.get(),
                        provideAutoPullingController(viewModelFactoryImpl),
                        appComponent.fdpNotificationsConsentManagerProvider.get(),
                        appComponent.ssoNUseCaseProvider.get(),
                        appComponent.eventTrackerProvider.get(),
                        appComponent.ssoEUseCaseProvider.get(),
                        appComponent.ssoDUseCaseProvider.get(),
                        provideAnalyticsTracker(viewModelFactoryImpl),
                        appComponent.environmentRepositoryProvider.get(),
                    ) as T

                // The view model takes thirteen positional arguments, including ssoE and ssoD in
                // the same relative order as ids 4 and 42. GetFavFollowingListUseCase is
                // constructed as in the following widget at id 34.
                43 ->
                    MoreViewModel(
                        appComponent.ssoNUseCaseProvider.get(),
                        appComponent.ssoQUseCaseProvider.get(),
                        appComponent.ssoPUseCaseProvider.get(),
                        appComponent.createCommonDataSource(),
                        appComponent.ssoCUseCaseProvider.get(),
                        appComponent.commonUtilsKProvider.get(),
                        appComponent.ssoEUseCaseProvider.get(),
                        appComponent.ssoDUseCaseProvider.get(),
                        appComponent.ssoUseCaseRProvider.get(),
                        appComponent.ssoKUseCaseProvider.get(),
                        viewModelFactoryImpl.createSsoUseCase(),
                        GetFavFollowingListUseCase(
                            appComponent.teamsDriversRepositoryAProvider.get(),
                            appComponent.teamsDriversRepositoryCProvider.get(),
                        ),
                        appComponent.commonDataDProvider.get(),
                    ) as T

                // This is the only branch that takes both teamsDriversUseCaseB and
                // teamsDriversUseCaseN. ssoT, ssoO and repoOwnerUseCase appear in no other branch.
                44 ->
                    MyAccountViewModel(
                        appComponent.ssoNUseCaseProvider.get(),
                        appComponent.teamsDriversUseCaseBProvider.get(),
                        appComponent.teamsDriversUseCaseNProvider.get(),
                        appComponent.repoOwnerUseCaseProvider.get(),
                        viewModelFactoryImpl.createRemoteConfigUseCase(),
                        appComponent.ssoFUseCaseProvider.get(),
                        appComponent.ssoTUseCaseProvider.get(),
                        appComponent.ssoOUseCaseProvider.get(),
                        appComponent.commonDataDProvider.get(),
                    ) as T

                // The view model depends only on the common data source.
                45 ->
                    PartnersViewModel(
                        appComponent.createCommonDataSource(),
                    ) as T

                // The dependencies come from predictorUseCase, the common data source, ssoN, ssoC
                // and commonDataD, with no SavedStateHandle.
                46 ->
                    PredictorPromosViewModel(
                        appComponent.predictorUseCaseProvider.get(),
                        appComponent.createCommonDataSource(),
                        appComponent.ssoNUseCaseProvider.get(),
                        appComponent.ssoCUseCaseProvider.get(),
                        appComponent.commonDataDProvider.get(),
                    ) as T

                // The view model reads storeOwner, so it shares the factory's SavedStateHandle. It
                // combines raceUseCase with a ChampionshipIdUseCase and a new analytics tracker.
                47 ->
                    RaceDetailViewModel(
                        appComponent.createCommonDataSource(),
                        appComponent.commonUtilsKProvider.get(),
                        provideAnalyticsTracker(viewModelFactoryImpl),
                        viewModelFactoryImpl.createRemoteConfigUseCase(),
                        appComponent.raceUseCaseProvider.get(),
                        viewModelFactoryImpl.storeOwner,
                        appComponent.commonDataDProvider.get(),
                    ) as T

                // repoHolderUseCaseProvider is used only here; the other three arguments are
                // shared with many branches.
                48 ->
                    RacesViewModel(
                        appComponent.repoHolderUseCaseProvider.get(),
                        viewModelFactoryImpl.createRemoteConfigUseCase(),
                        provideAnalyticsTracker(viewModelFactoryImpl),
                        appComponent.commonDataDProvider.get(),
                    ) as T

                // The schedule view model is constructed with no arguments.
                49 ->
                    ScheduleViewModel() as T

                // NotificationUseCase is built on each get() from the context held by
                // applicationContextModule. fdpNotificationsConsentManager is also given to
                // MainViewModel (id 42).
                50 ->
                    SettingsViewModel(
                        appComponent.localUserUseCaseProvider.get(),
                        appComponent.commonDataDProvider.get(),
                        NotificationUseCase(
                            appComponent.applicationContextModule.context,
                        ),
                        appComponent.fdpNotificationsConsentManagerProvider.get(),
                        provideAnalyticsTracker(viewModelFactoryImpl),
                    ) as T

                // PreviousChampionshipIdUseCase is a third use case built over
                // remoteConfigRepositoryProvider, besides ChampionshipIdUseCase and
                // MinimumVersionUseCase. It is constructed only here.
                51 ->
                    SplashScreenViewModel(
                        appComponent.webviewUseCaseProvider.get(),
                        appComponent.localUserUseCaseProvider.get(),
                        appComponent.commonDataDProvider.get(),
                        PreviousChampionshipIdUseCase(
                            appComponent.remoteConfigRepositoryProvider.get(),
                        ),
                        appComponent.setWebProdUrlUseCaseProvider.get(),
                    ) as T

                // The view model takes both remote config use cases, MinimumVersionUseCase first
                // and ChampionshipIdUseCase second. Its auto-pulling handler comes before
                // commonDataD, which is the reverse of StandingsTeamsViewModel (id 54).
                52 ->
                    StandingsDriverViewModel(
                        provideRemoteConfigUseCase(viewModelFactoryImpl),
                        viewModelFactoryImpl.createRemoteConfigUseCase(),
                        provideAutoPullingController(viewModelFactoryImpl),
                        appComponent.commonDataDProvider.get(),
                        appComponent.standingsUseCaseAProvider.get(),
                    ) as T

                // This branch starts with commonDataD and uses standingsRefreshUseCase, which no
                // other branch receives.
                53 ->
                    StandingsResultsViewModel(
                        appComponent.commonDataDProvider.get(),
                        provideAutoPullingController(viewModelFactoryImpl),
                        viewModelFactoryImpl.createRemoteConfigUseCase(),
                        appComponent.createCommonDataSource(),
                        provideAnalyticsTracker(viewModelFactoryImpl),
                        appComponent.standingsRefreshUseCaseProvider.get(),
                    ) as T

                // The argument shape mirrors id 52 except that commonDataD comes before the
                // auto-pulling handler and standingsUseCaseC replaces standingsUseCaseA.
                54 ->
                    StandingsTeamsViewModel(
                        provideRemoteConfigUseCase(viewModelFactoryImpl),
                        viewModelFactoryImpl.createRemoteConfigUseCase(),
                        appComponent.commonDataDProvider.get(),
                        provideAutoPullingController(viewModelFactoryImpl),
                        appComponent.standingsUseCaseCProvider.get(),
                    ) as T

                // The view model gets only a new analytics tracker and the shared
                // SavedStateHandle.
                55 ->
                    StandingsViewModel(
                        provideAnalyticsTracker(viewModelFactoryImpl),
                        viewModelFactoryImpl.storeOwner,
                    ) as T

                // This mirrors DriverDetailsViewModel (id 9), with getTeamStandingsUseCase and an
                // extra ssoJ argument, for thirteen arguments in all. commonDataD precedes
                // storeOwner here. As at id 9, two AccessChecker objects are created.
                56 ->
                    TeamDetailsViewModel(
                        appComponent.getTeamStandingsUseCaseProvider.get(),
                        appComponent.cmsUseCaseFProvider.get(),
                        viewModelFactoryImpl.createCmsUseCase(),
                        appComponent.createCommonDataSource(),
                        appComponent.ssoJUseCaseProvider.get(),
                        appComponent.ssoNUseCaseProvider.get(),
                        viewModelFactoryImpl.createSessionUseCase(),
                        provideFollowingUseCase(viewModelFactoryImpl),
                        appComponent.teamsDriversUseCaseMProvider.get(),
                        appComponent.ssoFUseCaseProvider.get(),
                        appComponent.commonDataDProvider.get(),
                        viewModelFactoryImpl.storeOwner,
                        provideAnalyticsTracker(viewModelFactoryImpl),
                    ) as T

                // This is the team counterpart of id 10. GetTeamResultsUseCase wraps
                // teamsDriversRepositoryCProvider, and the remote config argument is a
                // MinimumVersionUseCase.
                57 ->
                    TeamStatsTabViewModel(
                        GetTeamResultsUseCase(
                            appComponent.teamsDriversRepositoryCProvider.get(),
                        ),
                        provideRemoteConfigUseCase(viewModelFactoryImpl),
                        appComponent.commonDataDProvider.get(),
                        viewModelFactoryImpl.storeOwner,
                    ) as T

                // The view model's only dependency is a new AnalyticsTracker.
                58 ->
                    TeamsDriversViewModel(
                        provideAnalyticsTracker(viewModelFactoryImpl),
                    ) as T

                // This has the same shape as DriversListViewModel (id 11), with
                // teamsDriversUseCaseN.
                59 ->
                    TeamsListViewModel(
                        appComponent.teamsDriversUseCaseNProvider.get(),
                        appComponent.commonDataDProvider.get(),
                        appComponent.ssoFUseCaseProvider.get(),
                    ) as T

                // Like LatestViewModel (id 25), this gets a GetNamUseCase and its own copy of the
                // widget map, cast the same unchecked way.
                60 ->
                    VideoHubViewModel(
                        appComponent.commonDataDProvider.get(),
                        provideCmsFeedUseCase(viewModelFactoryImpl),
                        provideWidgetProviders(viewModelFactoryImpl) as Map<String, Provider<NamWidgetController<*, *>>>,
                    ) as T

                // The view model takes the context from applicationContextModule and the process
                // lifecycle owner, as well as the UserDataSyncUseCase from
                // provideFavouritesUseCase.
                61 ->
                    VideoPlayerControlViewModel(
                        appComponent.applicationContextModule.context,
                        ProcessLifecycleOwner.get(),
                        appComponent.ssoNUseCaseProvider.get(),
                        provideFavouritesUseCase(viewModelFactoryImpl),
                        appComponent.ssoFUseCaseProvider.get(),
                        appComponent.commonDataDProvider.get(),
                    ) as T

                // LoadVideoUseCase is built over videoPlayerRepositoryProvider, the same way as in
                // ids 3 and 41.
                62 ->
                    VideoPlayerViewModel(
                        LoadVideoUseCase(
                            appComponent.videoPlayerRepositoryProvider.get(),
                        ),
                        appComponent.ssoNUseCaseProvider.get(),
                        appComponent.commonDataDProvider.get(),
                    ) as T

                // createNamUseCase gives it the same kind of GetVideoWidgetListUseCase the video
                // widgets at ids 28 and 29 use.
                63 ->
                    VideosViewModel(
                        viewModelFactoryImpl.createNamUseCase(),
                        appComponent.commonDataDProvider.get(),
                    ) as T

                // The view model's only dependency is the context from applicationContextModule.
                64 ->
                    WebViewControllerViewModel(
                        appComponent.applicationContextModule.context,
                    ) as T

                // 66 is the highest id. A provider field given a higher id needs its own branch
                // above else, or its first get() throws.
                65 -> WebViewViewModel() as T

                // Negative ids also fall through to the else branch below. AssertionError is an
                // Error, so handlers that catch Exception do not intercept it.
                66 -> DisplayModeViewModel() as T

                else -> throw AssertionError(id)
            }
        }

    }



    /**
     * Each call returns a new ArticleUseCase over cmsRepositoryAProvider. Ids 1, 2, 7, 9, 35, 36
     * and 56 call it.
     */
    fun createCmsUseCase() : ArticleUseCase {
        return ArticleUseCase(
            appComponent.cmsRepositoryAProvider.get(),
        )
    }

    /**
     * The result is a ChampionshipIdUseCase, not the MinimumVersionUseCase that
     * provideRemoteConfigUseCase returns, though both wrap remoteConfigRepositoryProvider. A new
     * instance is built per call.
     */
    fun createRemoteConfigUseCase() : ChampionshipIdUseCase {
        return ChampionshipIdUseCase(
            appComponent.remoteConfigRepositoryProvider.get()
        )
    }

    /**
     * The helper returns a new GetCurrentUserUseCase over ssoRepositoryProvider. That same
     * repository backs createSessionUseCase, provideFollowingUseCase and
     * UpdateFavouriteMetadataUseCase.
     */
    fun createSsoUseCase() : GetCurrentUserUseCase {
        return GetCurrentUserUseCase(
            appComponent.ssoRepositoryProvider.get()
        )
    }

    /**
     * The helper returns a GetVideoWidgetListUseCase with cmsUseCaseD first and cmsUseCaseF
     * second. Ids 3, 28, 29 and 63 call it.
     */
    fun createNamUseCase(): GetVideoWidgetListUseCase {
        return GetVideoWidgetListUseCase(
            appComponent.cmsUseCaseDProvider.get(),
            appComponent.cmsUseCaseFProvider.get(),
        )
    }

    /**
     * The helper returns a new AccessChecker. provideFollowingUseCase calls it too, so branches
     * that use both end up with two checkers.
     */
    fun createSessionUseCase() : AccessChecker {
        return AccessChecker(appComponent.ssoRepositoryProvider.get())
    }


    /**
     * These functions take the factory as a parameter because the companion object has no factory
     * instance of its own. SwitchingProvider calls them without qualification, which Kotlin allows
     * for a nested class using its outer class's companion members.
     */
    companion object Factory {
        /**
         * A new AnalyticsTracker is built from three appComponent services on every call, so each
         * view model gets its own tracker object.
         */
        fun provideAnalyticsTracker(viewModelFactoryImpl: ViewModelFactoryImpl): AnalyticsTracker =
            AnalyticsTracker(
                firebaseService = viewModelFactoryImpl.appComponent.firebaseAnalyticsServiceProvider.get(),
                fdpEventTracker = viewModelFactoryImpl.appComponent.eventTrackerProvider.get(),
                facebookService = viewModelFactoryImpl.appComponent.facebookAnalyticsServiceProvider.get(),
            )

        /**
         * A new AutoPullingHandlerImpl is built over commonDataD per call. Ids 41, 42, 52, 53 and
         * 54 receive it.
         */
        fun provideAutoPullingController(viewModelFactoryImpl: ViewModelFactoryImpl): AutoPullingHandlerImpl =
            AutoPullingHandlerImpl(viewModelFactoryImpl.appComponent.commonDataDProvider.get())

        /**
         * The function builds a GetNamUseCase from namRepository, commonUseCaseA and
         * commonUseCaseD, passed by name. Only ids 25 and 60 use it.
         */
        fun provideCmsFeedUseCase(viewModelFactoryImpl: ViewModelFactoryImpl): GetNamUseCase =
            GetNamUseCase(
                namRepository = viewModelFactoryImpl.appComponent.namRepositoryProvider.get(),
                environmentUseCase = viewModelFactoryImpl.appComponent.commonUseCaseAProvider.get(),
                performSafeCallUseCase = viewModelFactoryImpl.appComponent.commonUseCaseDProvider.get(),
            )

        /**
         * The result is a MinimumVersionUseCase over remoteConfigRepositoryProvider, used by ids
         * 10, 52, 54 and 57.
         */
        fun provideRemoteConfigUseCase(viewModelFactoryImpl: ViewModelFactoryImpl): MinimumVersionUseCase =
            MinimumVersionUseCase(remoteConfigProvider = viewModelFactoryImpl.appComponent.remoteConfigRepositoryProvider.get())

        // Widget providers keyed by the widget type name.
        fun provideWidgetProviders(viewModelFactoryImpl: ViewModelFactoryImpl): Map<String, @JvmSuppressWildcards Provider<WidgetHolder<*>>> =
            ImmutableMap.builderWithExpectedSize<String, Provider<WidgetHolder<*>>>(13).apply {
                // A new map is built per call, but its values are the factory's own provider
                // fields, so every map from one factory shares them. A type key not listed here is
                // absent from the map. Guava's builder rejects a repeated key at build().
                put("news_list_with_hero", viewModelFactoryImpl.latestNewsWidgetProvider)
                put("news_carousel_with_hero", viewModelFactoryImpl.latestTopicWidgetProvider)
                put("video_carousel_with_hero", viewModelFactoryImpl.videoCarrouselWithHeroWidgetProvider)
                // "video_carousel" resolves to playlistWidgetProvider (id 29, PlaylistWidget),
                // while "video_carousel_with_hero" resolves to id 28.
                put("video_carousel", viewModelFactoryImpl.playlistWidgetProvider)
                put("boxset_rail", viewModelFactoryImpl.videoBoxsetRailWidgetProvider)
                // "live_now_widget" resolves to id 31, which builds LatestLiveNowProvider inside a
                // WidgetHolder.
                put("live_now_widget", viewModelFactoryImpl.latestLiveNowProvider)
                put("predictor_open_large", viewModelFactoryImpl.predictorOpenLargeWidgetProvider)
                put("predictor_open_small", viewModelFactoryImpl.predictorOpenSmallWidgetProvider)
                put("following_driver_team", viewModelFactoryImpl.followingWidgetProvider)
                // Keys are paired with providers field by field: "team_stats_news" resolves to id
                // 35 (FavouriteTeamStatsNewsWidget), "driver_stats_news" to id 36, and
                // "fdp_placeholder" to id 37 (FdpPromoWidgetProvider). Changing a
                // provider field here changes which widget a key builds.
                put("team_stats_news", viewModelFactoryImpl.favouriteTeamStatsNewsProvider)
                put("driver_stats_news", viewModelFactoryImpl.favouriteDriverStatsNewsProvider)
                put("fdp_placeholder", viewModelFactoryImpl.fdpPromoWidgetProvider)
                // This is the thirteenth entry, which matches the expected size given to the
                // builder. "storyteller_list" resolves to id 38.
                put("storyteller_list", viewModelFactoryImpl.storytellerWidgetProvider)
            }.build()

        /**
         * The function builds a UserDataSyncUseCase from ssoF and a new
         * UpdateFavouriteMetadataUseCase over ssoRepositoryProvider. Ids 3 and 61 use it.
         */
        fun provideFavouritesUseCase(viewModelFactoryImpl: ViewModelFactoryImpl): UserDataSyncUseCase =
            UserDataSyncUseCase(
                viewModelFactoryImpl.appComponent.ssoFUseCaseProvider.get(),
                UpdateFavouriteMetadataUseCase(viewModelFactoryImpl.appComponent.ssoRepositoryProvider.get())
            )

        /**
         * The function builds an AuthUseCase from ssoRepositoryProvider and a new AccessChecker
         * from createSessionUseCase. Ids 9, 13, 14, 16, 18 and 56 receive it.
         */
        fun provideFollowingUseCase(viewModelFactoryImpl: ViewModelFactoryImpl): AuthUseCase =
            AuthUseCase(
                viewModelFactoryImpl.appComponent.ssoRepositoryProvider.get(),
                viewModelFactoryImpl.createSessionUseCase()
            )
    }

}
