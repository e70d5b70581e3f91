/*
 * Shows the championship race list and opens a race's details when a row is tapped. The view
 * model's state LiveData decides whether the list, the loading spinner or the error view is
 * visible, and its races LiveData refills the adapter. Both are observed with viewLifecycleOwner,
 * so they stop when the view is destroyed. The two lateinit view models are injected in onAttach,
 * which runs before onViewCreated reads them, and the error view's retry button asks the view
 * model to load races again.
 */
package com.calvodex.formulae.features.championship.races

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.formulae.common.ui.base.BaseFragment
import com.calvodex.domain.models.Race
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.common.ui.views.ErrorView
import com.calvodex.formulae.common.ui.views.LoadingIndicator
import com.calvodex.formulae.features.championship.races.racedetails.RaceDetailsActivity
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import n6.RacesViewModel

class RacesFragment : BaseFragment() {
    /**
     * It is built once per fragment and outlives each view, and onDestroyView detaches it from the
     * old RecyclerView.
     */
    private val adapter = RacesAdapter { race ->
        activity?.let { activity ->
            val analytics = Analytics.Keys.CLICK_ON_RACE.withParams(race.raceId.orEmpty())
            Analytics(activity).logEvent(Analytics.Keys.INTERACTION.key, analytics)
            startActivity(RaceDetailsActivity.createIntent(activity, race, false))
        }
    }

    override fun onAttach(context: Context) {
        // Injection fills viewModel and translationsViewModel, and reading either one before this
        // throws UninitializedPropertyAccessException.
        super.onAttach(context)
        (requireActivity().application as FormulaEApplication).appComponent.inject(this)
    }

    lateinit var viewModel: RacesViewModel
    lateinit var translationsViewModel: TranslationsViewModel

    override fun getLayoutId() = R.layout.fragment_races

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
        observeRaces()
        showBackButton(false)
        startAnalytics()
    }

    private fun observeState() {
        viewModel.getState().observe(viewLifecycleOwner) {
            handleState(it)
        }
    }

    /**
     * Each non-null state sets all three views, so nothing from the previous state stays visible.
     * Only FETCHED shows the list and only FETCHING_IN_PROGRESS spins. The three error states
     * differ only in which ErrorView message they show.
     */
    private fun handleState(it: DataState?) {
        when (it) {
            DataState.FETCHED -> {
                requireView().findViewById<RecyclerView>(R.id.racesRecycler).visibility = View.VISIBLE
                requireView().findViewById<LoadingIndicator>(R.id.racesLoadingIndicator).stopSpinning()
                requireView().findViewById<ErrorView>(R.id.racesErrorView).hide()
            }

            DataState.FETCHING_IN_PROGRESS -> {
                requireView().findViewById<RecyclerView>(R.id.racesRecycler).visibility = View.GONE
                requireView().findViewById<LoadingIndicator>(R.id.racesLoadingIndicator).startSpinning()
                requireView().findViewById<ErrorView>(R.id.racesErrorView).hide()
            }

            DataState.FETCHING_ERROR -> {
                requireView().findViewById<RecyclerView>(R.id.racesRecycler).visibility = View.GONE
                requireView().findViewById<LoadingIndicator>(R.id.racesLoadingIndicator).stopSpinning()
                requireView().findViewById<ErrorView>(R.id.racesErrorView).showUnexpectedError()
            }

            DataState.CONNECTION_ERROR -> {
                requireView().findViewById<RecyclerView>(R.id.racesRecycler).visibility = View.GONE
                requireView().findViewById<LoadingIndicator>(R.id.racesLoadingIndicator).stopSpinning()
                requireView().findViewById<ErrorView>(R.id.racesErrorView).showNetworkError()
            }

            DataState.SEASON_NOT_ACTIVE -> {
                requireView().findViewById<RecyclerView>(R.id.racesRecycler).visibility = View.GONE
                requireView().findViewById<LoadingIndicator>(R.id.racesLoadingIndicator).stopSpinning()
                requireView().findViewById<ErrorView>(R.id.racesErrorView).showRacesNoContent()
            }

            // A null state changes nothing and leaves the screen as it was.
            null -> {}
        }
    }

    private fun observeRaces() {
        viewModel.getRaces().observe(viewLifecycleOwner) {
            handleRaces(it)
        }
    }

    private fun handleRaces(races: List<Race>?) {
        // A null list is ignored, so the rows already shown stay.
        races?.let {
            adapter.setItems(it)
        }
    }

    override fun getAnalyticsScreenName() = Analytics.Screen.CHAMPIONSHIP_RACES.key

    override fun onDestroyView() {
        // Drops the adapter from the RecyclerView because the adapter field outlives the view.
        // This runs before super, while requireView still returns the view.
        requireView().findViewById<RecyclerView>(R.id.racesRecycler).adapter = null
        super.onDestroyView()
    }

    override fun observeTranslations() {
        // Loading starts before observing, and the translations set the error view's texts
        // whenever they arrive.
        translationsViewModel.loadTranslations()
        translationsViewModel.getTranslations().observe(this) {
            handleErrors(it)
        }
    }

    private fun handleErrors(errorTranslations: Map<String, String>?) {
        // Nothing is set when the map is null, so the error view keeps its current texts.
        errorTranslations?.let { translations ->
            requireView().findViewById<ErrorView>(R.id.racesErrorView).setTranslations(translations)
        }
    }

    override fun setupViews() {
        val racesRecyclerView = requireView().findViewById<RecyclerView>(R.id.racesRecycler)
        racesRecyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@RacesFragment.adapter

            // The divider is added only when the races_divider drawable resolves, and otherwise
            // the list has no divider.
            this@RacesFragment.context?.let {
                val dividerDrawable = ContextCompat.getDrawable(it, R.drawable.races_divider)
                if (dividerDrawable != null) {
                    val horizontalDecoration = DividerItemDecoration(
                        it,
                        DividerItemDecoration.VERTICAL
                    )
                    horizontalDecoration.setDrawable(dividerDrawable)
                    racesRecyclerView.addItemDecoration(horizontalDecoration)
                }
            }
            // Tells the RecyclerView that adapter changes don't alter its own size, so it can skip
            // a full relayout on updates.
            setHasFixedSize(true)
        }
        // The retry button reloads races through the view model.
        requireView().findViewById<ErrorView>(R.id.racesErrorView).onTryAgain =
            {
                viewModel.loadRaces()
            }

    }
}
