/*
 * Shows a two-page pager of news articles and videos, kept in step with a start/end filter, and a
 * tappable rover banner taken from the first article of the loaded news page. onViewCreated
 * subscribes to the filter signal, the navigation items and the news page. Each navigation-items
 * emission rebuilds the pager adapter and the filter, then ends the swipe refresh. Pulling to
 * refresh saves the current page in selectedPage and reloads navigation items, so the rebuilt
 * pager returns to that page. Filter taps set currentTab, move the pager, update the banner and
 * call refreshScreen.
 */
package com.calvodex.formulae.features.news

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import adapters.FragmentTabAdapter
import base.BaseScreenFragment
import com.calvodex.domain.models.RoverDomain
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.common.ui.views.FormulaListFilterView
import com.calvodex.formulae.features.news.content.NewsContentFragment
import com.calvodex.formulae.features.news.content.VideoListFragment
import com.calvodex.formulae.common.ui.utils.addOnPageSelectedListener
import com.calvodex.formulae.common.ui.utils.observeWith
import com.calvodex.formulae.common.ui.utils.translate
import io.rover.sdk.ui.containers.RoverActivity
import javax.inject.Inject
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import n7.ContentViewModel

class NewsFragment : BaseScreenFragment() {
    @Inject
    lateinit var newsViewModel: NewsViewModel

    @Inject
    lateinit var translationsViewModel: TranslationsViewModel

    @Inject
    lateinit var newsContentModel: ContentViewModel

    /**
     * Rover details from the first article of the latest news page; null when that article has
     * none or its title is blank.
     */
    private var roverToShow: RoverDomain? = null
    /**
     * Filter titles filled in from translations; they stay empty until translations arrive, and
     * setupFilters applies whatever they hold at that moment.
     */
    private var newsLabel: String = ""
    private var mediaLabel: String = ""

    // Page to restore after a refresh, -1 when there is none
    private var selectedPage: Int = -1

    private fun refreshNews() {
        // Saves the visible page before reloading, so setupViewPager can restore it when the new
        // navigation items arrive.
        selectedPage = requireView().findViewById<ViewPager>(R.id.newsViewPager).currentItem

        newsViewModel.loadNavigationItems()
    }

    private fun updateRoverBanner() {
        // Does nothing without a rover. On NEWS it shows the container with the article rover. On
        // MEDIA it only rebinds the title and click when videoExperienceID is non-null.
        roverToShow?.let { rover ->
            if (newsViewModel.currentTab == NewsViewModel.NewsTab.NEWS) {
                requireView().findViewById<ConstraintLayout>(R.id.roverContainer).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.roverTitle).text = rover.title

                requireView().findViewById<ConstraintLayout>(R.id.roverContainer).setOnClickListener {
                    startActivity(
                        RoverActivity.d(requireContext(), rover.experienceID, null)
                    )
                }
            } else if (newsViewModel.currentTab == NewsViewModel.NewsTab.MEDIA) {
                // Hide the rover when it has neither a video experience nor a video title
                if (rover.videoExperienceID.isNullOrBlank() && rover.videoTitle.isNullOrBlank()) {
                    // This branch only hides the container and never shows it, so on MEDIA the
                    // container keeps whatever visibility the news observer last set.
                    requireView().findViewById<ConstraintLayout>(R.id.roverContainer).visibility = View.GONE
                }
                // When videoExperienceID is null, the title and click listener bound for NEWS stay
                // in place.
                rover.videoExperienceID?.let { experienceId ->
                    requireView().findViewById<TextView>(R.id.roverTitle).text = rover.videoTitle
                    requireView().findViewById<ConstraintLayout>(R.id.roverContainer).setOnClickListener {
                        startActivity(
                            RoverActivity.d(requireContext(), experienceId, null)
                        )
                    }
                }
            }
        }
    }

    private fun setupViewPager() {
        // A new adapter is built on every navigation-items emission. Page 0 is the news list and
        // page 1 the videos, matching the NewsTab ordinals used by the filter handlers.
        val adapter = FragmentTabAdapter(childFragmentManager)
        adapter.addFragment(NewsContentFragment.newInstance(NewsViewModel.NewsTab.NEWS), NewsViewModel.NewsTab.NEWS.tabName)
        adapter.addFragment(VideoListFragment(), NewsViewModel.NewsTab.MEDIA.tabName)

        val viewPager = requireView().findViewById<ViewPager>(R.id.newsViewPager)
        // The pager outlives each adapter swap, so the page listener is added only on the first
        // setup; otherwise every refresh would add another listener.
        val firstSetup = viewPager.adapter == null
        viewPager.adapter = adapter

        if (firstSetup) viewPager.addOnPageSelectedListener { position ->
            val newsFilterView = requireView().findViewById<FormulaListFilterView>(R.id.newsFilterView)
            when (position) {
                // Swiping keeps the filter in step with the pager: page 0 selects the start side
                // and page 1 the end side.
                0 -> newsFilterView.setSelectedSide(FormulaListFilterView.SelectedSide.START, true)
                1 -> newsFilterView.setSelectedSide(FormulaListFilterView.SelectedSide.END, true)
            }
        }

        // Restores the page saved by refreshNews; on the first load -1 leaves the pager on its
        // default page.
        if (selectedPage != -1) {
            viewPager.currentItem = selectedPage
        }
    }

    private fun observeNavigationItems() {
        newsViewModel.navigationItems.observe(
            viewLifecycleOwner,
            Observer { onNavigationItemsChanged() }
        )
    }

    private fun onNavigationItemsChanged() {
        setupViewPager()
        setupFilters()

        // Stops the pull-to-refresh indicator once a reload has delivered items.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    private fun setupFilters() {
        val newsFilterView = requireView().findViewById<FormulaListFilterView>(R.id.newsFilterView)
        newsFilterView.setTitles(newsLabel, mediaLabel)
        // Without a news tab the end side is preselected, and without a videos tab the end title
        // is hidden. Both flags come from NewsViewModel, which never resets them to false.
        if (!newsViewModel.hasNewsTab) {
            newsFilterView.showEndSelected()
        }
        if (!newsViewModel.hasVideosTab) {
            newsFilterView.hideEndTitle()
        }
        // Listeners are set again on each emission. Each handler updates currentTab before it
        // moves the pager.
        newsFilterView.setOnStartFilterSelectedListener(::onStartFilterSelected)
        newsFilterView.setOnEndFilterSelectedListener(::onEndFilterSelected)
    }

    private fun observeNews() {
        newsContentModel.setTab(NewsViewModel.NewsTab.NEWS)
        newsContentModel.newsPage.observeWith(viewLifecycleOwner) { newsPage ->
            val news = newsPage.first
            // The container is shown first and hidden below when there is no usable rover; this
            // runs on every page emission, even while MEDIA is shown.
            requireView().findViewById<ConstraintLayout>(R.id.roverContainer).visibility = View.VISIBLE
            // Only the first article's rover details are used; an empty list has none.
            val roverDetails = news.articles.firstOrNull()?.newsRoverDetails
            // Example: if the first article's rover has a blank title, roverToShow is cleared and
            // the banner is hidden.
            if (roverDetails != null && !roverDetails.title.isNullOrBlank()) {
                roverToShow = roverDetails
            } else {
                roverToShow = null
                requireView().findViewById<ConstraintLayout>(R.id.roverContainer).visibility = View.GONE
            }
            // roverToShow is cleared above when this page has no rover, so only the current
            // page's rover is bound.
            roverToShow?.let { rover ->
                requireView().findViewById<TextView>(R.id.roverTitle).text = rover.title
                requireView().findViewById<ConstraintLayout>(R.id.roverContainer).setOnClickListener {
                    startActivity(
                        RoverActivity.d(requireContext(), rover.experienceID, null)
                    )
                }
            }
        }
    }

    private fun observeFilterVisibility() {
        newsViewModel.filterSignal.observe(
            viewLifecycleOwner,
            Observer { showFilterView() }
        )
    }

    private fun showFilterView() {
        val filterView = requireView().findViewById<FormulaListFilterView>(R.id.newsFilterView)
        // Only makes the filter visible; nothing in this class hides it again.
        filterView.visibility = View.VISIBLE
    }

    private fun onEndFilterSelected() {
        // currentTab is set first so that updateRoverBanner takes the MEDIA branch and
        // getScreenName returns the MEDIA key.
        newsViewModel.currentTab = NewsViewModel.NewsTab.MEDIA
        requireView().findViewById<ViewPager>(R.id.newsViewPager)
            .setCurrentItem(NewsViewModel.NewsTab.MEDIA.ordinal, true)

        updateRoverBanner()
        refreshScreen()
    }

    private fun onStartFilterSelected() {
        // Same order as the end handler, here switching to the NEWS branch and page 0.
        newsViewModel.currentTab = NewsViewModel.NewsTab.NEWS
        requireView().findViewById<ViewPager>(R.id.newsViewPager)
            .setCurrentItem(NewsViewModel.NewsTab.NEWS.ordinal, true)

        updateRoverBanner()
        refreshScreen()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_news
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are bound to viewLifecycleOwner, so they go away with the view and are
        // registered again when the view is recreated.
        observeFilterVisibility()
        observeNavigationItems()
        observeNews()

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            refreshNews()
        }
    }

    /**
     * The answer follows currentTab, so it changes after filter taps.
     */
    override fun getScreenName(): String = when (newsViewModel.currentTab) {
        NewsViewModel.NewsTab.NEWS -> Analytics.Screen.NEWS_LIST.key
        NewsViewModel.NewsTab.MEDIA -> Analytics.Screen.MEDIA_LIST.key
    }

    override fun setupTranslations() {
        translationsViewModel.translations.observeWith(viewLifecycleOwner) { translations ->
            newsLabel = translate("news", translations)
            mediaLabel = translate("media", translations)
            // The labels are also kept in fields, so the next setupFilters applies them again
            // after the pager is rebuilt.
            view?.findViewById<FormulaListFilterView>(R.id.newsFilterView)?.setTitles(newsLabel, mediaLabel)
        }
    }

    override fun setupViews() {
        setupActionBar(false)

        translationsViewModel.loadTranslations()
        refreshScreen()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as FormulaEApplication).appComponent.inject(this)
    }
}
