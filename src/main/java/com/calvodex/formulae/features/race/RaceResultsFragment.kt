/*
 * Shows one race's finishing order and starting grid in two lists, with podium logos, colour
 * styling, a collapsible grid section and loading, empty and error states. The view models are
 * lateinit fields injected in onAttach. setupViews wires both lists, registers observers on the
 * view model's LiveData streams and on translations, then starts the view model, passes it the
 * race id from the raceItem argument and triggers a fetch through retry. Observers only toggle
 * visibility and content of views, so the screen's state follows whatever the view model emits.
 * Tapping a driver row resolves the name against the view model and opens HomeActivity.
 */
package com.calvodex.formulae.features.race

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.formulae.common.ui.base.BaseFragment
import com.calvodex.domain.models.Race
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.extensions.loadImage
import com.calvodex.formulae.common.ui.views.ErrorView
import com.calvodex.formulae.common.ui.views.LoadingIndicator
import com.calvodex.formulae.features.home.HomeActivity
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.formulae.common.ui.utils.ArgumentProperty
import results.DriverClickAdapter
import results.RaceResultsViewModel
import com.calvodex.formulae.common.ui.utils.observeWith
import com.calvodex.data.logging.Logger

class RaceResultsFragment : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_race_results_new
    }

    /**
     * Injection fills translationsViewModel and viewModel here; reading either lateinit field
     * before this point throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = requireActivity()
        (activity.application as FormulaEApplication).appComponent.inject(this)
    }

    /**
     * Both adapters report the tapped driver's name. They belong to the fragment, not the view, so
     * onDestroyView detaches them from their RecyclerViews.
     */
    private val resultsAdapter = DriverClickAdapter { openDriverScreen(it) }
    private val gridAdapter = DriverClickAdapter { openDriverScreen(it) }


    /**
     * raceItem comes from this delegate with a null default, so every use of it must handle a
     * missing race.
     */
    private val raceItemDelegate = ArgumentProperty(null, Race::class)
    val raceItem: Race? by raceItemDelegate

    private var driverPositions: Map<String, String>? = null
    /**
     * Starts false and is flipped on each tap of the grid header; it decides which branch
     * toggleGridVisibility takes.
     */
    private var gridExpanded = false
    lateinit var translationsViewModel: TranslationsViewModel
    lateinit var viewModel: RaceResultsViewModel

    override fun onDataCleared() {}

    /**
     * Uses the first driver whose driverName equals the tapped name; if none matches, nothing is
     * opened.
     */
    private fun openDriverScreen(driver: String){
        val driverItem = viewModel.drivers().find { it.driverName == driver }
        driverItem?.let { driver ->
            Intent(requireContext(), HomeActivity::class.java).also { i ->
                i.action = "OPEN_DRIVER"
                // FROM_RACE is added only when a race argument exists, e.g. sequence 3 and
                // raceCode "ROM" give "R3 ROM".
                i.putExtra("DRIVER", driver)
                raceItem?.apply {
                    i.putExtra("FROM_RACE", "R$sequence $raceCode")
                }
                startActivity(i)
            }
        }
    }

    /**
     * Returns null when the fragment is detached or the drawable cannot be loaded, and callers
     * then add no divider.
     */
    private fun createDivider() : DividerItemDecoration? {
        context?.let {
            val divider = DividerItemDecoration(it, DividerItemDecoration.VERTICAL)
            val drawable = ContextCompat.getDrawable(it, R.drawable.list_divider)
            return drawable?.let {
                divider.apply { setDrawable(drawable) }
            }
        }
        return null
    }

    private fun setupGridList() {
        with(requireView().findViewById<RecyclerView>(R.id.gridResultsList)) {
            layoutManager = LinearLayoutManager(activity)
            adapter = gridAdapter
            // Empties any grid rows left from an earlier view before new grid data arrives.
            gridAdapter.clear()
            createDivider()?.let {
                addItemDecoration(it)
            }
        }
    }

    private fun setupResultsList() {
        with(requireView().findViewById<RecyclerView>(R.id.raceResultsList)) {
            layoutManager = LinearLayoutManager(activity)
            adapter = resultsAdapter
            createDivider()?.let {
                addItemDecoration(it)
            }
        }
    }

    /**
     * Maps each DataState to the spinner, error view and empty message; FETCHED only stops the
     * spinner and states not listed here change nothing.
     */
    private fun observeFetchingState() {
        viewModel.fetchingState.observe(viewLifecycleOwner) {
            when (it) {
                DataState.FETCHING_IN_PROGRESS -> {
                    requireView().findViewById<LoadingIndicator>(R.id.loadingIndicator).startSpinning()
                    requireView().findViewById<ErrorView>(R.id.errorView).hide()
                }
                DataState.FETCHED ->
                    requireView().findViewById<LoadingIndicator>(R.id.loadingIndicator).stopSpinning()
                DataState.FETCHING_ERROR -> {
                    requireView().findViewById<View>(R.id.emptyListMessage).visibility = View.VISIBLE
                    requireView().findViewById<LoadingIndicator>(R.id.loadingIndicator).stopSpinning()
                    requireView().findViewById<ErrorView>(R.id.errorView).showError()
                }
                DataState.SEASON_NOT_ACTIVE -> {
                    requireView().findViewById<LoadingIndicator>(R.id.loadingIndicator).stopSpinning()
                    requireView().findViewById<ErrorView>(R.id.errorView).showError()
                    // Replaces the retry handler set in setupViews, so once the season is reported
                    // inactive, try-again opens the news screen instead of refetching.
                    requireView().findViewById<ErrorView>(R.id.errorView).onTryAgain = {
                        (activity as? HomeActivity)?.showNews()
                    }
                }
                DataState.CONNECTION_ERROR -> {
                    requireView().findViewById<View>(R.id.emptyListMessage).visibility = View.VISIBLE
                    requireView().findViewById<LoadingIndicator>(R.id.loadingIndicator).stopSpinning()
                    requireView().findViewById<ErrorView>(R.id.errorView).showError()
                }
                else -> {}
            }
        }
    }

    override fun observeTranslations() {
        translationsViewModel.translations.observe(viewLifecycleOwner) {
            driverPositions = it
            // The !! throws if translations emits null.
            requireView().findViewById<ErrorView>(R.id.errorView).setTranslations(it!!)
        }
    }

    /**
     * Expanding shows the grid section, switches the icon to minus and the label to hide;
     * collapsing reverses all three.
     */
    private fun toggleGridVisibility(view: View) {
        gridExpanded = !gridExpanded
        if(gridExpanded) {
            requireView().findViewById<ConstraintLayout>(R.id.styleCollapsedCl).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.styleIv).setImageResource(R.drawable.ic_minus)
            requireView().findViewById<TextView>(R.id.styleTv).setText(R.string.race_results_hide)
            // The scroll is queued on the scroll view so it runs after the visibility change is
            // processed, when the grid's position is known.
            requireView().findViewById<NestedScrollView>(R.id.scrollContainer).post {
                scrollToGrid()
            }
        } else{
            requireView().findViewById<ConstraintLayout>(R.id.styleCollapsedCl).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.styleIv).setImageResource(R.drawable.ic_plus)
            requireView().findViewById<TextView>(R.id.styleTv).setText(R.string.race_results_grid)
        }
    }

    private fun scrollToGrid() {
        // Scrolls to 50 pixels below the bottom of the grid header, e.g. a header bottom of 800
        // gives y = 850.
        requireView().findViewById<NestedScrollView>(R.id.scrollContainer).smoothScrollTo(0, requireView().findViewById<ConstraintLayout>(R.id.styleCl).bottom + 50)

    }

    private fun subscribeForData() {
        // Arriving results reveal the card and list and clear both the error view and the empty
        // message, undoing any earlier error state.
        viewModel.raceResults().observeWith(viewLifecycleOwner) {
            requireView().findViewById<CardView>(R.id.raceResultsContainer).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.raceResultsList).visibility = View.VISIBLE
            resultsAdapter.setItems(it)
            requireView().findViewById<ErrorView>(R.id.errorView).hide()
            requireView().findViewById<View>(R.id.emptyListMessage).visibility = View.GONE
            requireView().findViewById<ErrorView>(R.id.errorView).hide()
        }

        viewModel.gridResults().observeWith(viewLifecycleOwner) {
            gridAdapter.setItems(it)
        }

        viewModel.winnerLogo().observeWith(viewLifecycleOwner) {
            requireView().findViewById<ImageView>(R.id.racePodiumIv).loadImage(it)
        }

        viewModel.gridWinnerLogo().observeWith(viewLifecycleOwner) {
            requireView().findViewById<ImageView>(R.id.gridPodiumIv).loadImage(it)
        }

        viewModel.raceBackgroundColor().observeWith(viewLifecycleOwner) {
            // Blank colours are skipped; Color.parseColor throws IllegalArgumentException on any
            // other string it cannot parse.
            if(!it.isBlank()){
                requireView().findViewById<View>(R.id.styleView).setBackgroundColor(Color.parseColor(it))
            }
        }

        viewModel.gridBackgroundColor().observeWith(viewLifecycleOwner) {
            if(!it.isBlank()){
                requireView().findViewById<View>(R.id.styleContainerFl).setBackgroundColor(Color.parseColor(it))
            }
        }

        // The grid header is visible only while showContent emits true.
        viewModel.showContent().observe(viewLifecycleOwner) {
            if(it) {
                requireView().findViewById<ConstraintLayout>(R.id.styleCl).visibility = View.VISIBLE
            } else{
                requireView().findViewById<ConstraintLayout>(R.id.styleCl).visibility = View.GONE
            }
        }

        // A true value hides the header and results list but shows the grid section; a false value
        // leaves the views as they are.
        viewModel.showNoContent().observeWith(viewLifecycleOwner) {
            if (it) {
                requireView().findViewById<ConstraintLayout>(R.id.styleCl).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.raceResultsList).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.styleCollapsedCl).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.emptyListMessage).visibility = View.GONE
                requireView().findViewById<ErrorView>(R.id.errorView).hide()
            }
        }

        // An empty session shows the empty message and the error view and stops the spinner, like
        // the error DataStates.
        viewModel.emptySession().observeWith(viewLifecycleOwner) {
            Logger.debug("SHOWEMPTY")
            requireView().findViewById<View>(R.id.emptyListMessage).visibility = View.VISIBLE
            requireView().findViewById<LoadingIndicator>(R.id.loadingIndicator).stopSpinning()
            requireView().findViewById<ErrorView>(R.id.errorView).showError()
        }
    }

    /**
     * Observers are registered before start and retry, so values emitted by the first fetch reach
     * them.
     */
    override fun setupViews() {
        setupResultsList()
        setupGridList()
        subscribeForData()
        observeFetchingState()
        observeTranslations()
        translationsViewModel.loadTranslations()
        viewModel.start()
        (raceItem)?.also {
            // A race without an id is passed as an empty string instead of null.
            viewModel.setRaceId(it.raceId ?: "")
        }
        requireView().findViewById<ErrorView>(R.id.errorView).onTryAgain = {
            viewModel.retry()
        }
        requireView().findViewById<ConstraintLayout>(R.id.styleCl).setOnClickListener {
            toggleGridVisibility(it)
        }
        // The initial fetch goes through retry, the same path the error view's try-again uses.
        viewModel.retry()
    }

    override fun onDestroyView() {
        // Adapters are cleared before super so the destroyed RecyclerViews no longer hold the
        // fragment-owned adapters.
        view?.findViewById<RecyclerView>(R.id.raceResultsList)?.adapter = null
        view?.findViewById<RecyclerView>(R.id.gridResultsList)?.adapter = null
        super.onDestroyView()
    }
}
