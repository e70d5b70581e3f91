/*
 * Shows the races that have no results yet as a vertical list, driven by the same RacesViewModel
 * as the past-races screen. dataState decides whether the list, the spinner or an error message is
 * visible. The races stream is filtered to races whose results flag is false and then handed to
 * the adapter. The FETCHED state re-reads the current races value, so the list is filled whichever
 * update arrives first. Tapping a row opens HomeActivity with an OPEN_RACE intent whose past flag
 * is false, and fetched translations are passed into the error view.
 */
package com.calvodex.formulae.features.race.upcoming

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.formulae.common.ui.base.BaseFragment
import com.calvodex.domain.models.Race
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.ui.views.ErrorView
import com.calvodex.formulae.common.ui.views.LoadingIndicator
import com.calvodex.formulae.features.championship.races.RacesAdapter
import com.calvodex.formulae.features.home.HomeActivity
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import n6.RacesViewModel
import javax.inject.Inject

class UpcomingRacesFragment : BaseFragment() {

    companion object {

        /**
         * Extra names for the race and the past flag in the OPEN_RACE intent. They match the keys
         * used by the past-races screen.
         */
        private const val KEY_RACE = "RACE"
        private const val KEY_PAST = "PAST"
    }

    @Inject
    lateinit var viewModel: RacesViewModel
    @Inject
    lateinit var translationsViewModel: TranslationsViewModel

    /**
     * A field-level adapter that survives view recreation: setupViews attaches it and
     * onDestroyView releases it from the recycler. Its click lambda calls requireContext, so
     * clicks must only arrive while the fragment is attached.
     */
    private val racesAdapter = RacesAdapter(
            onItemClick = { race ->
                val intent = Intent(requireContext(), HomeActivity::class.java).apply {
                    action = "OPEN_RACE"
                    putExtra(KEY_RACE, race)
                    putExtra(KEY_PAST, false)
                }
                startActivity(intent)
            }
    )

    /**
     * The lateinit view models are filled here, so they are ready before onViewCreated registers
     * observers on them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as FormulaEApplication)
                .appComponent
                .inject(this)
    }

    override fun onDestroyView() {
        // Clearing the recycler's adapter before super lets the retained adapter drop its
        // connection to the RecyclerView that is going away.
        view?.findViewById<RecyclerView>(R.id.racesRecycler)?.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ties both subscriptions to this view instance; a
        // recreated view registers fresh ones.
        observeDataState()
        observeRaces()

        shouldHideNavBar(false)
        revealNavBar()
    }

    override fun getLayoutId(): Int = R.layout.fragment_races

    override fun setupViewModels() {
        translationsViewModel.fetchTranslations()
        // Translation maps reach the error view through showErrors as they are emitted.
        translationsViewModel.translations.observe(this, Observer {
            showErrors(it)
        })
    }

    override fun setupViews() {
        val racesRecycler = requireView().findViewById<RecyclerView>(R.id.racesRecycler)
        racesRecycler.layoutManager = LinearLayoutManager(activity)
        racesRecycler.adapter = racesAdapter
        // Without a context or a resolvable divider drawable, the list is shown without dividers.
        context?.let {
            ContextCompat.getDrawable(it, R.drawable.races_divider)?.let { drawable ->
                val decoration = DividerItemDecoration(it, DividerItemDecoration.VERTICAL)
                decoration.setDrawable(drawable)
                racesRecycler.addItemDecoration(decoration)
            }
        }
        // The recycler's dimensions are fixed regardless of item count, so adapter updates need no
        // full layout pass.
        racesRecycler.setHasFixedSize(true)

        // The retry button triggers a new fetch, and its progress and outcome return through the
        // dataState observer.
        requireView().findViewById<ErrorView>(R.id.errorView).setOnTryAgain {
            viewModel.fetchRaces()
        }
    }

    private fun observeDataState() {
        viewModel.dataState.observe(viewLifecycleOwner, Observer {
            applyDataState(it)
        })
    }

    /**
     * Every handled state sets the list, spinner and error view at once, so exactly one of them is
     * in front. A null or unlisted state changes nothing.
     */
    private fun applyDataState(dataState: DataState?) {
        when (dataState) {
            DataState.FETCHING_IN_PROGRESS -> {
                requireView().findViewById<View>(R.id.racesRecycler).visibility = View.GONE
                requireView().findViewById<LoadingIndicator>(R.id.loadingIndicator).startSpinning()
                requireView().findViewById<ErrorView>(R.id.errorView).hide()
            }
            DataState.FETCHED -> {
                // The list becomes visible before applyRaces runs, and applyRaces can hide it
                // again. For example, if every race already has results, the upcoming list is
                // empty and the no-content message shows.
                requireView().findViewById<View>(R.id.racesRecycler).visibility = View.VISIBLE
                requireView().findViewById<LoadingIndicator>(R.id.loadingIndicator).stopSpinning()
                requireView().findViewById<ErrorView>(R.id.errorView).hide()
                applyRaces(viewModel.races.value)
            }
            DataState.FETCHING_ERROR -> {
                requireView().findViewById<View>(R.id.racesRecycler).visibility = View.GONE
                requireView().findViewById<LoadingIndicator>(R.id.loadingIndicator).stopSpinning()
                requireView().findViewById<ErrorView>(R.id.errorView).showUnexpectedError()
            }
            DataState.CONNECTION_ERROR -> {
                requireView().findViewById<View>(R.id.racesRecycler).visibility = View.GONE
                requireView().findViewById<LoadingIndicator>(R.id.loadingIndicator).stopSpinning()
                requireView().findViewById<ErrorView>(R.id.errorView).showNetworkError()
            }
            // A season that is not active gives the same no-content message as an empty upcoming
            // list.
            DataState.SEASON_NOT_ACTIVE -> {
                requireView().findViewById<View>(R.id.racesRecycler).visibility = View.GONE
                requireView().findViewById<LoadingIndicator>(R.id.loadingIndicator).stopSpinning()
                requireView().findViewById<ErrorView>(R.id.errorView).showUpcomingRacesNoContent()
            }
            else -> {
            }
        }
    }

    private fun observeRaces() {
        viewModel.races.observe(viewLifecycleOwner, Observer {
            applyRaces(it)
        })
    }

    /**
     * Reached from the races observer and again from FETCHED, so it can run twice for one fetch;
     * each call only swaps the adapter contents. A non-empty list leaves visibility alone, so
     * during FETCHING_IN_PROGRESS the list stays hidden.
     */
    private fun applyRaces(races: List<Race>?) {
        races?.let {
            // Upcoming races are the ones without results yet
            val upcomingRaces = it.filter { race -> race.hasRaceResults == false }
            when {
                // With no upcoming races, the adapter is cleared, the list is hidden and the
                // no-content message is shown.
                upcomingRaces.isEmpty() -> {
                    // Passing the empty list removes any races shown from an earlier emission.
                    racesAdapter.updateRaces(upcomingRaces)
                    requireView().findViewById<View>(R.id.racesRecycler).visibility = View.GONE
                    requireView().findViewById<ErrorView>(R.id.errorView).showUpcomingRacesNoContent()
                }
                else -> racesAdapter.updateRaces(upcomingRaces)
            }
        }
    }

    /**
     * A null translation map is skipped, so the error view keeps its current translations.
     */
    private fun showErrors(translations: Map<String, String>?) {
        translations?.let {
            requireView().findViewById<ErrorView>(R.id.errorView).setTranslations(it)
        }
    }


}
