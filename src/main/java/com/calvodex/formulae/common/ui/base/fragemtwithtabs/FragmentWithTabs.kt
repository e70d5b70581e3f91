/*
 * Hosts a set of child fragments behind a ViewPager and a tab strip, chosen by the menu item name
 * passed in the arguments. After injection in onAttach, setupTranslations fetches translations and
 * observes them. Every non-null map rebuilds a FragmentTabAdapter through a when over
 * HomeMenuItem, using either the visible, sorted sub-navigation items or the race arguments. It
 * then binds the pager to one of two tab layouts and jumps to the initial position. On race pages
 * a refresh timer runs while the fragment is resumed; it is stopped in onPause and on non-race
 * menus.
 */
package com.calvodex.formulae.common.ui.base.fragemtwithtabs

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.calvodex.formulae.common.ui.base.BaseFragment
import com.calvodex.domain.models.NavigationItem
import com.calvodex.domain.models.Race
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.features.championship.races.RacesFragment
import com.calvodex.formulae.features.championship.standings.StandingsFragment
import com.calvodex.formulae.features.championship.teams.TeamsFragment
import com.calvodex.formulae.features.championship.whatsformulae.WhatIsFormulaEFragment
import com.calvodex.formulae.features.championship.whatsformulae.about.AboutFragment
import com.calvodex.formulae.features.championship.whatsformulae.partners.PartnersFragment
import com.calvodex.formulae.features.championship.whatsformulae.rules.RulesFragment
import com.calvodex.formulae.features.evillage.about.EVillageAboutFragment
import com.calvodex.formulae.features.evillage.facilities.FacilitiesFragment
import com.calvodex.formulae.features.evillage.zones.ZonesFragment
import com.calvodex.formulae.features.home.HomeMenuItem
import com.calvodex.formulae.features.myday.favourites.MyDayFavouritesFragment
import com.calvodex.formulae.features.myday.schedule.MyDayScheduleFragment
import com.calvodex.formulae.features.myday.schedule.ScheduleType
import com.calvodex.formulae.features.race.results.ResultsFragment
import com.calvodex.formulae.features.race.trackguide.TrackGuideFragment
import com.calvodex.formulae.features.race.watch.WatchFragment
import com.calvodex.formulae.features.race.welcome.RaceWelcomeFragment
import com.google.android.material.tabs.TabLayout
import adapters.FragmentTabAdapter
import d7.HomeViewModel
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.formulae.common.ui.utils.ArgumentProperty
import com.calvodex.formulae.common.ui.utils.buildBundle
import com.calvodex.formulae.common.ui.utils.showToast
import com.calvodex.formulae.common.ui.utils.translate
import timers.RaceRefreshTimer
import javax.inject.Inject

class FragmentWithTabs : BaseFragment() {
    /**
     * Each getter calls requireView() on every access, so these views can only be read while the
     * fragment has a view; outside that window requireView throws IllegalStateException.
     */
    private val tabLayout get() = requireView().findViewById<com.calvodex.formulae.common.ui.views.FormulaETabLayout>(R.id.tabLayout)
    private val tabLayoutMyDay get() = requireView().findViewById<com.calvodex.formulae.common.ui.views.FormulaETabLayout>(R.id.tabLayoutMyDay)
    private val viewPager get() = requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)


    @Inject
    lateinit var homeSharedViewModel: HomeViewModel

    @Inject
    lateinit var translationsViewModel: TranslationsViewModel

    @Inject
    lateinit var raceRefreshTimer: RaceRefreshTimer

    /**
     * The arguments are read through ArgumentProperty and are null when absent; the same property
     * references are used as keys when this class builds a nested instance of itself.
     */
    val menuItemName: String? by ArgumentProperty<String>(null, String::class)
    val initialViewPagerPosition: Int? by ArgumentProperty<Int>(null, Int::class)
    val navigationItems: List<NavigationItem>? by ArgumentProperty<List<NavigationItem>>(null, List::class)
    val details: Boolean? by ArgumentProperty<Boolean>(null, Boolean::class)
    val raceItem: Race? by ArgumentProperty<Race>(null, Race::class)
    val fromPush: Boolean? by ArgumentProperty<Boolean>(null, Boolean::class)
    /** Whether the race opened from the shell is a past one (passed by the shell, not read here). */
    val isPastRace: Boolean? by ArgumentProperty<Boolean>(null, Boolean::class)

    /**
     * Defaults to RACE until the first translations arrive, so an onResume that runs before
     * setupTabsWithTranslations treats the page as a race page and starts the timer.
     */
    private var selectedMenuItem = HomeMenuItem.RACE

    private var tabsAdapter: FragmentTabAdapter? = null

    /**
     * Set by onPause and consumed once by onResume, so the shared view model refreshes only when
     * returning from a pause, not on the first resume.
     */
    private var wasPaused = false

    override fun getLayoutResId(): Int =
        R.layout.fragment_with_tabs

    /**
     * Injection must happen here, before any lifecycle callback touches the lateinit fields, or
     * reading them throws UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as FormulaEApplication).appComponent.inject(this)
    }

    override fun onSetupViews() {
        // no op
    }

    override fun setupTranslations() {
        // The fetch is started before observing; results reach the page only through the LiveData
        // below, with this fragment as lifecycle owner.
        translationsViewModel.fetchTranslations()

        translationsViewModel.translationsLiveData().observe(this) {
            // Each emitted map rebuilds the whole tab set from scratch.
            setupTabsWithTranslations(it)
        }
    }

    @SuppressLint("CheckResult")
    private fun startForceUpdateRacePageTimer() {
        // Stopping first means the callback is replaced and the timer started again on every call,
        // from onResume, from the RACE_PAST setup and from each tick.
        raceRefreshTimer.stop()
        // On each tick every tab refreshes itself, then the timer is scheduled again
        raceRefreshTimer.callback = {
            tabsAdapter?.fragments?.forEach {
                (it as BaseFragment).forceUpdateCallback?.invoke()
            }
            homeSharedViewModel.refresh()
            startForceUpdateRacePageTimer()
        }
        raceRefreshTimer.start()
    }

    /**
     * Public so that callers outside the class can halt refreshing; the menu branches that are not
     * race pages call it as well.
     */
    fun stopRaceRefreshTimer() {
        raceRefreshTimer.stop()
    }

    override fun onResume() {
        super.onResume()

        // Only RACE pages refresh or start the timer on resume; a RACE_PAST page starts it only
        // when its tabs are built.
        if (selectedMenuItem == HomeMenuItem.RACE) {
            if (wasPaused) {
                homeSharedViewModel.refresh()
                wasPaused = false
            }
            startForceUpdateRacePageTimer()
        }
    }

    override fun onPause() {
        super.onPause()

        wasPaused = true
        stopRaceRefreshTimer()
    }

    private fun setupTabsWithTranslations(translations: Map<String, String>?) {
        // A null map ends setup early, leaving any previous adapter in place.
        translations ?: return

        // A new adapter is created on every rebuild, so tabs are never appended to an earlier set.
        tabsAdapter = FragmentTabAdapter(childFragmentManager)
        // first throws NoSuchElementException when menuItemName is null or matches no HomeMenuItem
        // name, so the caller must always pass a valid enum name.
        selectedMenuItem = HomeMenuItem.values().first { it.name == menuItemName }

        when (selectedMenuItem) {
            HomeMenuItem.E_VILLAGE -> {
                getVisibleSubNavigationItems(HomeMenuItem.E_VILLAGE)?.let { navigationItems ->
                    navigationItems.forEach {
                        // Keys that match no branch add no tab, so the tab count equals the number
                        // of recognised visible keys.
                        when (it.key) {
                            "About" -> {
                                tabsAdapter?.addFragment(EVillageAboutFragment(), it.title)
                            }
                            "Zones" -> {
                                tabsAdapter?.addFragment(ZonesFragment(), it.title)
                            }
                            "Facilities" -> {
                                tabsAdapter?.addFragment(FacilitiesFragment(), it.title)
                            }
                        }
                    }
                }
                stopRaceRefreshTimer()
            }
            HomeMenuItem.MY_DAY -> {
                // My Day uses its own tab layout; the binding step below picks tabLayoutMyDay for
                // this menu item only.
                tabLayout.visibility = View.GONE
                tabLayoutMyDay.visibility = View.VISIBLE

                getVisibleSubNavigationItems(HomeMenuItem.MY_DAY)?.let { navigationItems ->

                    navigationItems.forEach { item ->
                        when (item.key) {
                            "All" -> {
                                // Without a race the schedule tabs receive an empty id and a null
                                // offset.
                                val raceLocalId = raceItem?.raceId.orEmpty()
                                val cityOffset = raceItem?.cityTimezone?.offset
                                // This tab takes its title from the translations map, while Track
                                // and AllianzEVillage use the server title.
                                tabsAdapter?.addFragment(MyDayScheduleFragment.newInstance(ScheduleType.ALL, raceLocalId, cityOffset), translate("all", translations))
                            }
                            "Track" -> {
                                val raceLocalId = raceItem?.raceId.orEmpty()
                                val cityOffset = raceItem?.cityTimezone?.offset
                                tabsAdapter?.addFragment(MyDayScheduleFragment.newInstance(ScheduleType.TRACK, raceLocalId, cityOffset), item.title)
                            }
                            "AllianzEVillage" -> {
                                val raceLocalId = raceItem?.raceId.orEmpty()
                                val cityOffset = raceItem?.cityTimezone?.offset
                                tabsAdapter?.addFragment(MyDayScheduleFragment.newInstance(ScheduleType.EVILLAGE, raceLocalId, cityOffset), item.title)
                            }
                            "MySchedule" -> {
                                val myDayFavouritesFragment = MyDayFavouritesFragment().apply {
                                    arguments = buildBundle {
                                        // Unlike the schedule tabs, the favourites tab gets the
                                        // raw race id, which may be null.
                                        put(MyDayFavouritesFragment::raceId, this@FragmentWithTabs.raceItem?.raceId)
                                        put(MyDayFavouritesFragment::offset, this@FragmentWithTabs.raceItem?.cityTimezone?.offset)
                                    }
                                }
                                tabsAdapter?.addFragment(myDayFavouritesFragment, translate("my_schedule", translations))
                            }
                        }
                    }
                }
                stopRaceRefreshTimer()
            }
            HomeMenuItem.RACE_PAST -> {
                // When details is not true no tabs are added and the timer is left as it was.
                if (details == true) {
                    val navItems = navigationItems
                    val race = raceItem
                    val raceWelcomeFragment = RaceWelcomeFragment().apply {
                        arguments = buildBundle {
                            put(RaceWelcomeFragment::raceArgument, race)
                        }
                    }
                    tabsAdapter?.addFragment(raceWelcomeFragment, translate("race", translations))

                    // The Schedule tab is a nested instance of this class configured as MY_DAY at
                    // position 0, reusing the same navigation items and race.
                    val myDayFragment = FragmentWithTabs().apply {
                        arguments = buildBundle {
                            put(FragmentWithTabs::menuItemName, HomeMenuItem.MY_DAY.name)
                            put(FragmentWithTabs::initialViewPagerPosition, 0)
                            put(FragmentWithTabs::navigationItems, navItems)
                            put(FragmentWithTabs::raceItem, race)
                        }
                    }
                    // These two titles are fixed English strings, while the other tabs here are
                    // translated.
                    tabsAdapter?.addFragment(myDayFragment, "Schedule")
                    tabsAdapter?.addFragment(WatchFragment(), "How to watch")

                    val resultsFragment = ResultsFragment().apply {
                        arguments = buildBundle {
                            put(ResultsFragment::raceItem, this@FragmentWithTabs.raceItem)
                            put(ResultsFragment::fromPush, this@FragmentWithTabs.fromPush)
                        }
                    }
                    tabsAdapter?.addFragment(resultsFragment, translate("results", translations))

                    val trackGuideFragment = TrackGuideFragment().apply {
                        arguments = buildBundle {
                            put(TrackGuideFragment::raceArgument, this@FragmentWithTabs.raceItem)
                        }
                    }
                    tabsAdapter?.addFragment(trackGuideFragment, translate("race_info", translations))

                    // Past race pages with details start the timer here, since onResume only
                    // starts it for RACE.
                    startForceUpdateRacePageTimer()
                }
            }
            HomeMenuItem.RACE -> {
                if (details == true) {
                    val trackGuideFragment = TrackGuideFragment().apply {
                        arguments = buildBundle {
                            put(TrackGuideFragment::raceArgument, this@FragmentWithTabs.raceItem)
                        }
                    }
                    tabsAdapter?.addFragment(trackGuideFragment, translate("race_info", translations))

                    // The results tab appears only when the race reports results, so this page has
                    // one or two tabs; a null race gives the track guide alone.
                    if (raceItem?.hasRaceResults == true) {
                        val resultsFragment = ResultsFragment().apply {
                            arguments = buildBundle {
                                put(ResultsFragment::raceItem, this@FragmentWithTabs.raceItem)
                                put(ResultsFragment::fromPush, this@FragmentWithTabs.fromPush)
                            }
                        }
                        tabsAdapter?.addFragment(resultsFragment, translate("results", translations))
                    }
                }
            }
            HomeMenuItem.CHAMPIONSHIP -> {
                getVisibleSubNavigationItems(HomeMenuItem.CHAMPIONSHIP)?.let { navigationItems ->
                    navigationItems.forEach {
                        when (it.key) {
                            "WhatIs" -> {
                                tabsAdapter?.addFragment(WhatIsFormulaEFragment(), it.title)
                            }
                            "Races" -> {
                                tabsAdapter?.addFragment(RacesFragment(), it.title)
                            }
                            "Standings" -> {
                                tabsAdapter?.addFragment(StandingsFragment(), it.title)
                            }
                            "TeamsDrivers" -> {
                                tabsAdapter?.addFragment(TeamsFragment(), it.title)
                            }
                        }
                    }
                }
                stopRaceRefreshTimer()
            }
            HomeMenuItem.WHAT_IS -> {
                getVisibleSubNavigationItems(HomeMenuItem.WHAT_IS)?.let { navigationItems ->
                    navigationItems.forEach {
                        when (it.key) {
                            "About" -> {
                                tabsAdapter?.addFragment(AboutFragment(), it.title)
                            }
                            "Rules" -> {
                                tabsAdapter?.addFragment(RulesFragment(), it.title)
                            }
                            "Partners" -> {
                                tabsAdapter?.addFragment(PartnersFragment(), it.title)
                            }
                        }

                        // Runs inside the loop, so the tab mode becomes fixed only when at least
                        // one visible sub-item exists.
                        tabLayout.tabMode = TabLayout.MODE_FIXED
                    }
                }
                stopRaceRefreshTimer()
            }
            else -> {
                // Unhandled menu items leave the adapter empty and only show a toast.
                activity?.showToast("This menu item is not yet implemented.")
                stopRaceRefreshTimer()
            }
        }

        viewPager.apply {
            adapter = tabsAdapter
            // Keeping every tab alive off screen stops child pages from being recreated while
            // swiping; for example, five RACE_PAST tabs give a limit of 5. ViewPager raises a
            // value of 0 to 1.
            offscreenPageLimit = tabsAdapter?.count ?: 0
        }

        if (selectedMenuItem != HomeMenuItem.MY_DAY) {
            tabLayout.apply {
                updateScrollableTabMinWidth()
                // Binding happens after the adapter is set, so the tab strip reads the finished
                // page titles.
                setupWithViewPager(viewPager)
            }
        } else {
            tabLayoutMyDay.apply {
                updateScrollableTabMinWidth()
                setupWithViewPager(viewPager)
            }
        }

        // The jump happens without animation and only after binding, so the selected tab matches
        // the page.
        initialViewPagerPosition?.let { viewPager.setCurrentItem(it, false) }
    }

    /**
     * Finds the first navigation item whose key equals the menu item's navigationKey, keeps its
     * visible sub-items and sorts them ascending by sortOrder with a stable sort. For example,
     * visible A (sortOrder 2), hidden B (1) and visible C (0) give C, A. It returns null when
     * navigationItems is null, nothing matches or the match has no sub-items.
     */
    private fun getVisibleSubNavigationItems(currentNavItem: HomeMenuItem): List<NavigationItem>? {
        return navigationItems?.find { it.key == currentNavItem.navigationKey }?.subNavigationItems?.filter {
            it.isVisible
        }?.sortedWith(compareBy { it.sortOrder })
    }

    /** Builds the tabs again with the translations at hand (the shell asks after a refresh). */
    fun refreshTabs() = setupTabsWithTranslations(translationsViewModel.translations.value)
}
