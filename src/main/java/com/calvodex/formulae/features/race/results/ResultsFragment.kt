/*
 * Shows one race's results, split by session type and chosen through a row of tabs.
 * setupTranslations loads the labels, then builds the tabs and column headers. setupViews wires
 * the list, pull-to-refresh and the view-model observers, then asks for the first fetch. Race and
 * qualification sessions are handed to a child fragment in frameResultsNew. Practice sessions are
 * shown in the local list, with the leading result pinned in a sticky card filled by
 * bindResultRow. fetchState switches between the spinner, the error view and the content.
 */
package com.calvodex.formulae.features.race.results

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.calvodex.formulae.common.ui.base.BaseFragment
import com.calvodex.formulae.common.ui.utils.ArgumentProperty
import com.calvodex.formulae.common.ui.utils.buildBundle
import com.calvodex.domain.models.Race
import com.calvodex.domain.models.RaceSessionType
import com.calvodex.domain.models.SessionResult
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.features.home.HomeActivity
import com.calvodex.formulae.features.race.RaceQualificationFragment
import com.calvodex.formulae.features.race.RaceResultsFragment
import icons.iconRes
import javax.inject.Inject
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import results.RaceResultItem
import results.RaceResultsViewModel
import results.ResultsAdapter
import com.calvodex.formulae.common.ui.utils.addTabSelectedListener
import com.calvodex.formulae.common.ui.utils.applyDrawable
import utils.colorFor
import utils.observeChanges
import com.calvodex.formulae.common.ui.utils.setTabs
import com.calvodex.formulae.common.ui.utils.translate

class ResultsFragment : BaseFragment() {
    /**
     * Every getter runs findViewById on requireView() each time it is read. So these may only be
     * used while the view exists, between view creation and onDestroyView; reading one outside
     * that window throws.
     */
    private val bestHeader get() = requireView().findViewById<android.widget.TextView>(R.id.bestHeader)
    private val driverHeader get() = requireView().findViewById<android.widget.TextView>(R.id.driverHeader)
    private val fragmentSwipeRefresh get() = requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.fragmentSwipeRefresh)
    private val itemResultBest get() = requireView().findViewById<android.widget.TextView>(R.id.itemResultBest)
    private val itemResultName get() = requireView().findViewById<android.widget.TextView>(R.id.itemResultName)
    private val itemResultPoints get() = requireView().findViewById<android.widget.TextView>(R.id.itemResultPoints)
    private val itemResultPosition get() = requireView().findViewById<android.widget.TextView>(R.id.itemResultPosition)
    private val itemResultResultsContainerFlags get() = requireView().findViewById<android.view.View>(R.id.itemResultResultsContainerFlags)
    private val itemResultSpecialIndicatorDnf get() = requireView().findViewById<android.widget.ImageView>(R.id.itemResultSpecialIndicatorDnf)
    private val itemResultSpecialIndicatorFastestLap get() = requireView().findViewById<android.widget.ImageView>(R.id.itemResultSpecialIndicatorFastestLap)
    private val itemResultSpecialIndicatorPole get() = requireView().findViewById<android.widget.ImageView>(R.id.itemResultSpecialIndicatorPole)
    private val itemResultStartLabel get() = requireView().findViewById<android.widget.TextView>(R.id.itemResultStartLabel)
    /**
     * Card shown and hidden together with the list. Its elevation follows scrollOffset, so it
     * casts a shadow once the list has moved.
     */
    private val itemResultSticky get() = requireView().findViewById<androidx.cardview.widget.CardView>(R.id.itemResultSticky)
    private val itemResultTime get() = requireView().findViewById<android.widget.TextView>(R.id.itemResultTime)
    private val loadingIndicator get() = requireView().findViewById<com.calvodex.formulae.common.ui.views.LoadingIndicator>(R.id.loadingIndicator)
    private val pointsHeader get() = requireView().findViewById<android.widget.TextView>(R.id.pointsHeader)
    private val positionHeader get() = requireView().findViewById<android.widget.TextView>(R.id.positionHeader)
    private val resultsErrorView get() = requireView().findViewById<com.calvodex.formulae.common.ui.views.ErrorView>(R.id.resultsErrorView)
    private val resultsFilterTabLayout get() = requireView().findViewById<com.calvodex.formulae.common.ui.views.FormulaETabLayout>(R.id.resultsFilterTabLayout)
    private val resultsRecycler get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.resultsRecycler)
    private val resultsSwipeRefresh get() = requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.resultsSwipeRefresh)
    private val startHeader get() = requireView().findViewById<android.widget.TextView>(R.id.startHeader)
    private val stickyRowDivider get() = requireView().findViewById<android.view.View>(R.id.stickyRowDivider)
    private val timeHeader get() = requireView().findViewById<android.widget.TextView>(R.id.timeHeader)


    @Inject
    lateinit var viewModel: RaceResultsViewModel

    @Inject
    lateinit var translationsViewModel: TranslationsViewModel

    /**
     * Running sum of the vertical scroll deltas reported to the list's scroll listener. Scrolling
     * down 30 px and back up 30 px brings it back to 0, which restores the flat header.
     */
    private var scrollOffset = 0

    /**
     * Created with the fragment rather than the view, so it outlives each view; onDestroyView
     * detaches it from the recycler.
     */
    private val resultsAdapter = ResultsAdapter()

    /**
     * Assigned only in the translations observer. setupTabLabels, onSessionTabSelected and the
     * practice header in observeResults all read it, so each of them throws if it runs before the
     * first emission.
     */
    private lateinit var translations: Map<String, String>

    val raceItem: Race? by ArgumentProperty(null, Race::class)

    /**
     * When true, initTabLayout selects the race tab instead of the default one.
     */
    val fromPush: Boolean? by ArgumentProperty(null, Boolean::class)

    private fun setupRecycler() {
        with(resultsRecycler) {
            layoutManager = LinearLayoutManager(activity)
            adapter = resultsAdapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // dy is positive when scrolling down and negative when scrolling up, so the
                    // sum tracks the net distance from where the listener was attached.
                    scrollOffset += dy
                    // The sticky header only gets a shadow once the list has been scrolled
                    if (scrollOffset < 2) {
                        // With an offset of 0 or 1 the card stays flat and the divider line marks
                        // the edge. From 2 upward, an elevation of 8 and a shadow replace the
                        // divider.
                        itemResultSticky.cardElevation = 0F

                        stickyRowDivider.isVisible = true
                    } else {
                        itemResultSticky.cardElevation = 8F

                        stickyRowDivider.isVisible = false
                    }
                }
            })
            // The decoration is added only when a context exists and list_divider resolves;
            // otherwise the list has no dividers.
            createListDivider()?.let {
                addItemDecoration(it)
            }
        }

        // Both swipe layouts share BaseFragment's onRefresh action. setupViews assigns it before
        // calling setupRecycler; with the order reversed, a null listener would be set.
        resultsSwipeRefresh.setOnRefreshListener(
            onRefresh?.let { action -> SwipeRefreshLayout.OnRefreshListener { action() } }
        )

        fragmentSwipeRefresh.setOnRefreshListener(
            onRefresh?.let { action -> SwipeRefreshLayout.OnRefreshListener { action() } }
        )
    }

    /**
     * Runs on every translations emission. Tabs are picked by RaceSessionType ordinal, so the
     * label order in setupTabLabels must match the enum's declaration order.
     */
    private fun initTabLayout() {
        setupTabLabels()

        resultsFilterTabLayout.apply {
            addTabSelectedListener { tab -> onSessionTabSelected(tab) }

            // defaultSessionType is also RACE, so for now both branches select the same tab.
            // Selecting a tab fires onSessionTabSelected, which starts the view-model's session
            // change.
            if (fromPush == true) {
                getTabAt(RaceSessionType.RACE.ordinal)?.select()
            } else {
                getTabAt(defaultSessionType.ordinal)?.select()
            }
        }
    }

    private fun setupTabLabels() {
        resultsFilterTabLayout.apply {

            // Clearing first keeps a repeated translations emission from adding a second set of
            // tabs.
            clearTabs()
            setLessPadding(true)

            // This order (race, qualification, practice 3, 2, 1) sets the tab indices that the
            // ordinal lookups in initTabLayout and observeRaceTypeName depend on.
            setTabs(
                translate("race_short_v2", translations),
                translate("qualification_short_v2", translations),
                translate("practice_3_short_v2", translations),
                translate("practice_2_short_v2", translations),
                translate("practice_1_short_v2", translations)
            )
        }
    }

    private fun observeFetchingState() {
        // Maps each fetch state to which of list, sticky card, spinner and error view are visible.
        // A null state is ignored.
        viewModel.fetchState.observe(viewLifecycleOwner) { state ->
            state?.let {
                when (it) {
                    DataState.FETCHING_IN_PROGRESS -> {
                        resultsRecycler.isVisible = false
                        itemResultSticky.isVisible = false
                        loadingIndicator.startSpinning()
                        resultsErrorView.hide()
                    }

                    DataState.FETCHED -> {
                        resultsRecycler.isVisible = true
                        itemResultSticky.isVisible = true
                        loadingIndicator.stopSpinning()
                        resultsErrorView.hide()
                    }

                    // A fetch failure and a connection failure produce the same screen; the error
                    // view's retry action decides what happens next.
                    DataState.FETCHING_ERROR -> {
                        resultsRecycler.isVisible = false
                        itemResultSticky.isVisible = false
                        loadingIndicator.stopSpinning()
                        resultsErrorView.show()
                    }

                    DataState.CONNECTION_ERROR -> {
                        resultsRecycler.isVisible = false
                        itemResultSticky.isVisible = false
                        loadingIndicator.stopSpinning()
                        resultsErrorView.show()
                    }

                    // Also hides the tabs and replaces the retry action set in setupViews. For the
                    // rest of this view's life, retry opens news when the host is HomeActivity and
                    // does nothing otherwise.
                    DataState.SEASON_NOT_ACTIVE -> {
                        resultsRecycler.isVisible = false
                        itemResultSticky.isVisible = false
                        resultsFilterTabLayout.isVisible = false
                        loadingIndicator.stopSpinning()
                        resultsErrorView.show()
                        resultsErrorView.onTryAgain = {
                            (activity as? HomeActivity)?.showNews()
                        }
                    }

                    else -> {
                        //DO_NOTHING
                    }
                }
            }
        }
    }

    private fun observeRaceTypeName() {
        // Receives a pair of session name and allowed flag. A name that matches no
        // RaceSessionType.sessionName, or a false flag, leaves the tabs untouched. A match selects
        // the tab at that ordinal, which in turn triggers onSessionTabSelected.
        viewModel.raceTypeName.observeChanges(viewLifecycleOwner) { (selectedRaceName, allowedToSelect) ->
            RaceSessionType.values().firstOrNull { it.sessionName == selectedRaceName }?.let {
                if (allowedToSelect) {
                    resultsFilterTabLayout.getTabAt(it.ordinal)?.select()
                }
            }
        }
    }

    private fun observeResults() {
        viewModel.results.observeChanges(viewLifecycleOwner) { contentItems ->
            resultsErrorView.hide()
            itemResultSticky.isVisible = true

            // first throws NoSuchElementException when no item has type 1. removeAt(0) then drops
            // whatever item comes first, which is the pinned row only when the type-1 item leads
            // the list.
            val resultItem = contentItems.first { it.type == 1 }
            bindResultRow(resultItem.result)
            val contentAdapterItems = contentItems.toMutableList()
            contentAdapterItems.removeAt(0)

            // Race and qualification ignore this list and show their own child fragment instead.
            if (
                viewModel.sessionType == RaceSessionType.RACE ||
                viewModel.sessionType == RaceSessionType.QUALIFICATION
            ) {
                replaceCenterFragment()
            } else {
                // For practice, the list layout is shown and the fragment container hidden. The
                // header is inserted, the adapter replaced and the list scrolled back to the top.
                resultsSwipeRefresh.visibility = View.VISIBLE
                fragmentSwipeRefresh.visibility = View.GONE
                // The header goes in first, above the result rows.
                contentAdapterItems.add(0, RaceResultItem.header(translations))
                resultsAdapter.replaceAll(contentAdapterItems)
                resultsRecycler.scrollToPosition(0)
            }
        }
    }

    private fun observeSessionType() {
        // Checks viewModel.sessionType instead of the emitted value. For a practice session it
        // empties the list and shows the error view with no sticky card until observeResults
        // delivers rows and hides the error.
        viewModel.sessionTypeLive.observe(viewLifecycleOwner) { type ->
            type?.let {
                if (viewModel.sessionType == RaceSessionType.RACE || viewModel.sessionType == RaceSessionType.QUALIFICATION) {
                    replaceCenterFragment()
                } else {
                    fragmentSwipeRefresh.visibility = View.GONE
                    resultsSwipeRefresh.visibility = View.VISIBLE
                    resultsAdapter.clear()
                    resultsErrorView.show()
                    itemResultSticky.isVisible = false
                }
            }
        }
    }

    /**
     * Each call commits a new child fragment carrying raceItem, replacing the one in
     * frameResultsNew. observeResults and observeSessionType can both call it for one session, so
     * a second replace may follow.
     */
    private fun replaceCenterFragment() {
        fragmentSwipeRefresh.visibility = View.VISIBLE
        resultsSwipeRefresh.visibility = View.GONE
        // The two checks are independent. For a practice session neither commits, and only the
        // visibility swap above happens.
        if (viewModel.sessionType == RaceSessionType.RACE) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.frameResultsNew,
                    RaceResultsFragment().apply {
                        arguments = buildBundle {
                            put(RaceResultsFragment::raceItem, this@ResultsFragment.raceItem)
                        }
                    },
                )
                .commit()
        }
        if (viewModel.sessionType == RaceSessionType.QUALIFICATION) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.frameResultsNew,
                    RaceQualificationFragment().apply {
                        arguments = buildBundle {
                            put(RaceQualificationFragment::raceItem, this@ResultsFragment.raceItem)
                        }
                    },
                )
                .commit()
        }
    }

    private fun bindColumnHeaders() {
        positionHeader.text =
            translate("position_short", translations)
        startHeader.text =
            translate("start_short_v2", translations)
        driverHeader.text =
            translate("driver", translations)
        bestHeader.text =
            translate("best", translations)
        timeHeader.text =
            translate("time", translations)
        pointsHeader.text =
            translate("points_short", translations)
    }

    /**
     * A null result leaves the sticky row showing whatever it last held.
     */
    private fun bindResultRow(resultItem: SessionResult?) {
        resultItem?.let {
            itemResultPosition.text = "${it.position}"

            itemResultStartLabel.apply {
                // A missing starting position shows as 0. colorFor picks the drawable behind the
                // label from the result.
                text = "${it.startingPosition ?: 0}"
                applyDrawable(ContextCompat.getDrawable(requireContext(), colorFor(resultItem)))
            }

            // Shows the first initial and the last name, e.g. "Sam" and "Diaz" give "S. Diaz".
            itemResultName.text = String.format(
                "%c. %s",
                it.firstName.firstOrNull(),
                it.lastName,
            )

            itemResultTime.text = it.timeForUI

            // Absent best time and absent points both show "-".
            itemResultBest.text = it.bestTime ?: "-"

            itemResultPoints.text = it.points?.let { p -> "$p" } ?: "-"

            // The indicator container is shown only when the result has a flag. Pole and fastest
            // lap are then shown or hidden one by one.
            if (it.isHasFlag) {
                itemResultResultsContainerFlags.isVisible = true
                itemResultSpecialIndicatorPole.apply {
                    isVisible = it.polePosition
                }
                itemResultSpecialIndicatorFastestLap.apply {
                    isVisible = it.fastestLap
                }
                itemResultSpecialIndicatorDnf.apply {
                    // iconRes returns 0 when the participation has no icon; the indicator is then
                    // hidden and its image resource set to 0.
                    isVisible = iconRes(it.participation) != 0
                    setImageResource(iconRes(it.participation))
                }
            } else {
                itemResultResultsContainerFlags.isVisible = false
            }
        }
    }

    private fun forceRefresh() {
        // Both pull spinners stop at once. Progress is shown instead by loadingIndicator, driven
        // by the fetchState observer.
        resultsSwipeRefresh.isRefreshing = false
        fragmentSwipeRefresh.isRefreshing = false

        viewModel.refresh()
    }

    private fun createListDivider(): DividerItemDecoration? =
        context?.let { context ->
            ContextCompat.getDrawable(context, R.drawable.list_divider)?.let { listItemDivider ->
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    setDrawable(listItemDivider)
                }
            }
        }

    /**
     * Finds the session by comparing the tab's visible text with the current translations,
     * checking P1, P2, P3, qualification and then race. Text that matches none falls back to race.
     * Each branch logs an interaction event before the session is selected.
     */
    private fun onSessionTabSelected(tab: TabLayout.Tab) {
        viewModel.selectSessionType(
            when {
                tab.text == translate("practice_1_short_v2", translations) -> {
                    Analytics(context).logEvent(Analytics.Keys.INTERACTION.key, "p1")
                    RaceSessionType.PRACTICE_1
                }
                tab.text == translate("practice_2_short_v2", translations) -> {
                    Analytics(context).logEvent(Analytics.Keys.INTERACTION.key, "p2")
                    RaceSessionType.PRACTICE_2
                }
                tab.text == translate("practice_3_short_v2", translations) -> {
                    Analytics(context).logEvent(Analytics.Keys.INTERACTION.key, "p3")
                    RaceSessionType.PRACTICE_3
                }
                tab.text == translate("qualification_short_v2", translations) -> {
                    Analytics(context).logEvent(Analytics.Keys.INTERACTION.key, "1")
                    RaceSessionType.QUALIFICATION
                }
                tab.text == translate("race_short_v2", translations) -> {
                    Analytics(context).logEvent(Analytics.Keys.INTERACTION.key, "r")
                    RaceSessionType.RACE
                }
                else -> {
                    Analytics(context).logEvent(Analytics.Keys.INTERACTION.key, "r")
                    RaceSessionType.RACE
                }
            }
        )
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_results

    override fun setupTranslations() {
        // Each emission stores the map, passes it to the error view, then rebuilds the tabs and
        // headers. Rebuilding reselects the race or default tab, which resets the chosen session.
        translationsViewModel.loadTranslations()
        translationsViewModel.translations.observeChanges(viewLifecycleOwner) {
            translations = it

            resultsErrorView.setTranslations(it)

            initTabLayout()
            bindColumnHeaders()
        }
    }

    override fun setupViews() {
        // Must come before setupRecycler, which reads onRefresh when attaching the listeners.
        onRefresh = ::forceRefresh

        setupRecycler()

        // With no raceItem, raceId is left untouched; a race with no id sets it to an empty
        // string. It is set before the refresh below so the fetch targets this race.
        raceItem?.let {
            viewModel.raceId = it.raceId ?: ""
        }

        resultsErrorView.onTryAgain = {
            viewModel.refresh()
        }

        // Observers are attached before the first refresh so the states it produces reach the UI.
        observeFetchingState()
        observeResults()
        observeRaceTypeName()
        observeSessionType()

        viewModel.refresh()
    }

    /**
     * Injection happens here so that viewModel and translationsViewModel exist before setupViews
     * and setupTranslations use them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as FormulaEApplication).appComponent.inject(this)
    }

    override fun getScreenName(): String = Analytics.Screen.RACE_RESULTS.key

    override fun onDestroyView() {
        // Detaching the adapter, which outlives the view, lets it drop its hold on the destroyed
        // recycler.
        resultsRecycler.adapter = null
        super.onDestroyView()
    }

    companion object {
        private val defaultSessionType = RaceSessionType.RACE
    }
}
