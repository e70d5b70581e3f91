/*
 * Shows the championship standings as one list that switches between drivers and teams, and opens
 * a team, a driver or an external results page on request. Dependencies are injected in onAttach,
 * view-model observers are registered in onCreate and views are wired in setupViews, so the view
 * model exists before any observer is attached. The view model drives the screen through three
 * streams: a data state that toggles the loading, error and content views, the current list that
 * is re-sorted and handed to the adapter, and a URL that launches a web view. Translations arrive
 * separately and must be stored before the filter and title can be used.
 */
package com.calvodex.formulae.features.championship.standings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvodex.formulae.common.ui.base.BaseFragment
import com.calvodex.formulae.common.ui.utils.BundleBuilder
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.features.home.HomeActivity
import com.calvodex.formulae.features.webview.WebViewActivity
import standingslist.StandingsAdapter
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.formulae.common.ui.utils.TranslationUtils
import com.calvodex.formulae.common.ui.utils.observe

class StandingsFragment : BaseFragment() {
    /**
     * Each view accessor looks the view up again on every read through requireView(), so it throws
     * if used while the fragment has no view.
     */
    private val standingsErrorView get() = requireView().findViewById<com.calvodex.formulae.common.ui.views.ErrorView>(R.id.standingsErrorView)
    private val standingsFilter get() = requireView().findViewById<com.calvodex.formulae.common.ui.views.FormulaListFilterView>(R.id.standingsFilter)
    private val standingsLoadingIndicator get() = requireView().findViewById<com.calvodex.formulae.common.ui.views.LoadingIndicator>(R.id.standingsLoadingIndicator)
    private val standingsRecycler get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.standingsRecycler)
    private val viewAllSeasonsLabel get() = requireView().findViewById<com.calvodex.formulae.common.ui.views.CTAButton>(R.id.viewAllSeasonsLabel)


    /**
     * Set by the injection in onAttach; every observer and handler below reads it, so none of them
     * may run before that.
     */
    lateinit var viewModel: StandingsViewModel

    lateinit var translationsViewModel: TranslationsViewModel

    /**
     * Assigned only when translations are observed, and reading it earlier throws; that is why the
     * filter listeners, which reach it through updateViewAllSeasonsTitle, are registered only
     * after it is set.
     */
    lateinit var translations: Map<String, String>

    /**
     * Built once with the fragment, so it outlives any single view. Each callback records an
     * analytics click and asks HomeActivity to open the tapped team or driver, passed as an extra
     * under a key that matches the action. Both do nothing while the fragment is not attached to
     * an activity.
     */
    private val standingsAdapter: StandingsAdapter =
        StandingsAdapter(
            { team ->
                activity?.let {
                    Analytics(it).trackTeamClick(team)
                    val intent =
                        Intent(requireContext(), HomeActivity::class.java)
                            .apply {
                                action = "OPEN_TEAM"
                                putExtra("TEAM", team)
                            }
                    startActivity(intent)
                }
            },
            { driver ->
                activity?.let {
                    Analytics(it).trackDriverClick(driver)
                    val intent =
                        Intent(requireContext(), HomeActivity::class.java)
                            .apply {
                                action = "OPEN_DRIVER"
                                putExtra("DRIVER", driver)
                            }
                    startActivity(intent)
                }
            }
        )

    private fun observeDataState() {
        viewModel.dataState.observe(this) { data ->
            applyDataState(data)
        }
    }

    /**
     * Maps each data state to which of the content, spinner and error view shows, and ignores
     * null. Only FETCHED shows the recycler and the view-all button, through setContentVisible.
     */
    private fun applyDataState(dataState: DataState?) {
        dataState?.let {
            when (dataState) {
                DataState.FETCHING_IN_PROGRESS -> {
                    setContentVisible(false)
                    standingsLoadingIndicator.startSpinning()
                    standingsErrorView.hide()
                }
                DataState.FETCHED -> {
                    setContentVisible(true)
                    standingsLoadingIndicator.stopSpinning()
                    standingsErrorView.hide()
                }
                DataState.FETCHING_ERROR -> {
                    setContentVisible(false)
                    standingsLoadingIndicator.stopSpinning()
                    standingsErrorView.showUnexpectedError()
                }
                DataState.CONNECTION_ERROR -> {
                    setContentVisible(false)
                    standingsLoadingIndicator.stopSpinning()
                    standingsErrorView.showNetworkError()
                }
                DataState.SEASON_NOT_ACTIVE -> {
                    setContentVisible(false)
                    // Only this state hides the filter, since there are no lists to switch
                    // between.
                    standingsFilter.visibility = View.GONE
                    standingsLoadingIndicator.stopSpinning()
                    standingsErrorView.showTeamsAndDriversNoContent()
                }
            }
        }
    }

    private fun observeStandings() {
        viewModel.standings.observe(this) { standings ->
            applyStandings(standings)
        }
    }

    private fun applyStandings(standings: List<StandingsItem>?) {
        standings?.let {
            // Items are ordered by the team's position, or the driver's when there is no team
            val sortedStandings = it.sortedWith(
                compareBy { standingsItem ->
                    standingsItem.team?.position
                        ?: standingsItem.driver?.position
                }
            )

            // sortedWith is stable, and compareBy puts a null key before any number, so keys 3,
            // null, 1 come out as null, 1, 3; an item with neither a team nor a driver position
            // leads the list. Scrolling to the top after each new list keeps the view from staying
            // partway down the previous filter's list.
            standingsAdapter.setItems(sortedStandings)
            standingsRecycler.scrollToPosition(0)
        }
    }

    private fun observeStandingsExternal() {
        viewModel.externalUrl.observe(this) { url ->
            openExternalUrl(url)
        }
    }

    /**
     * Launches WebViewActivity with the URL placed in a bundle under the key derived from
     * WebViewActivity::url. A null URL or a detached fragment opens nothing.
     */
    private fun openExternalUrl(url: String?) {
        url?.let { externalUrl ->
            activity?.let {
                val args = BundleBuilder.build {
                    put(WebViewActivity::url, externalUrl)
                }
                val target =
                    Intent(it, WebViewActivity::class.java)
                        .addFlags(0)
                args?.let { extras -> target.putExtras(extras) }
                it.startActivity(target)
            }
        }
    }

    /**
     * Bound to the end filter option, which is labelled teams; the start option is drivers. Both
     * switch the view model first, so the title and screen content read the new selection.
     */
    private fun onEndFilterSelected() {
        viewModel.showTeams()
        updateViewAllSeasonsTitle()
        updateScreenContent()
    }

    private fun onStartFilterSelected() {
        viewModel.showDrivers()
        updateViewAllSeasonsTitle()
        updateScreenContent()
    }

    private fun setContentVisible(isVisible: Boolean) {
        standingsRecycler.visibility = if (isVisible) View.VISIBLE else View.GONE
        viewAllSeasonsLabel.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Picks the button title from the current selection; each key is looked up in the stored
     * translations map.
     */
    private fun updateViewAllSeasonsTitle() {
        if (viewModel.selectedFilter == StandingsViewModel.SelectedFilter.TEAMS) {
            viewAllSeasonsLabel.setTitle(TranslationUtils.translate("view_all_seasons_teams", translations))
        } else {
            viewAllSeasonsLabel.setTitle(TranslationUtils.translate("view_all_seasons_drivers", translations))
        }
    }

    //region Listeners

    private fun handleTranslationsObserved(translations: Map<String, String>) {
        // Stored before anything else here, because updateViewAllSeasonsTitle reads this field.
        this.translations = translations
        standingsErrorView.setTranslations(translations)
        updateViewAllSeasonsTitle()
        with(standingsFilter) {
            setTitles(TranslationUtils.translate("drivers", translations),
                TranslationUtils.translate("teams", translations))
            setOnStartFilterSelectedListener(::onStartFilterSelected)
            setOnEndFilterSelectedListener(::onEndFilterSelected)
        }
    }

    private fun handleViewAllClicked(view: View?) {
        context?.let {
            Analytics(it).trackEvent(Analytics.Keys.LINK, Analytics.Keys.VIEW_ALL_SEASONS)
        }
        // The view model picks the URL for the current filter and emits it through externalUrl,
        // which openExternalUrl observes.
        viewModel.publishExternalUrl()
    }
    //endregion

    //region Lifecycle
    override fun setupTranslations() {
        // Requests translations, then observes them with the view's lifecycle, so each result only
        // touches views that exist.
        with(translationsViewModel) {
            fetchTranslations()

            observe(translations, viewLifecycleOwner) { result ->
                handleTranslationsObserved(result)
            }
        }
    }

    override fun setupViews() {
        standingsRecycler.layoutManager = LinearLayoutManager(activity)
        standingsRecycler.adapter = standingsAdapter
        context?.let {
            val drawable = ContextCompat.getDrawable(it, R.drawable.list_divider)
            drawable?.let { divider ->
                val dividerItemDecoration =
                    DividerItemDecoration(it, DividerItemDecoration.VERTICAL)
                dividerItemDecoration.setDrawable(divider)
                standingsRecycler.addItemDecoration(dividerItemDecoration)
            }
        }
        standingsRecycler.setHasFixedSize(false)
        // Try again reloads only the selected list, and the view model fetches it only if that
        // list's cache is empty.
        standingsErrorView.setOnTryAgain { viewModel.reloadStandings() }
        viewAllSeasonsLabel.setOnClickListener { view -> handleViewAllClicked(view) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after onAttach has injected viewModel, which these observers need.
        observeDataState()
        observeStandings()
        observeStandingsExternal()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateToolbar(false)
    }

    /**
     * The screen content is refreshed on every resume; observers are registered once in
     * onCreate, with this fragment as the lifecycle owner.
     */
    override fun onResume() {
        super.onResume()
        updateScreenContent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as FormulaEApplication).appComponent.inject(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_standings

    override fun onDestroyView() {
        // Detaches the long-lived adapter so that it no longer references the destroyed recycler.
        standingsRecycler.adapter = null
        super.onDestroyView()
    }

    override fun getScreenName(): String =
        when (viewModel.selectedFilter) {
            // The screen name follows the current filter, so it changes after switching between
            // drivers and teams.
            StandingsViewModel.SelectedFilter.TEAMS -> Analytics.Screen.CHAMPIONSHIP_STANDINGS_TEAMS.key
            StandingsViewModel.SelectedFilter.DRIVERS -> Analytics.Screen.CHAMPIONSHIP_STANDINGS_DRIVERS.key
        }
    //endregion

}
