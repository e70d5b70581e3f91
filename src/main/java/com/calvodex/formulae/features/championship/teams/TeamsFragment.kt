/*
 * Shows the championship teams list. After injection in onAttach, the fragment observes the view
 * model's fetching state and team list once the view exists. The fetching state decides, through
 * DataStateBinder, which of the recycler, loader and error view is shown. Team lists go straight
 * into one adapter that the fragment owns. The error view's retry calls refresh, translations only
 * update the error view's text, and team and driver taps only go to analytics.
 */
package com.calvodex.formulae.features.championship.teams

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvodex.domain.models.Driver
import com.calvodex.domain.models.Team
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.common.ui.base.BaseFragment
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.formulae.common.ui.di.appComponent
import com.calvodex.formulae.common.ui.utils.DataStateBinder
import com.calvodex.formulae.common.ui.utils.observeWith
import com.calvodex.formulae.common.ui.views.ErrorView
import com.calvodex.formulae.common.ui.views.LoadingIndicator
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject

class TeamsFragment : BaseFragment() {

    @Inject lateinit var viewModel: TeamsViewModel
    @Inject lateinit var translationsViewModel: TranslationsViewModel

    /**
     * Each access looks the view up again through requireView(), so these getters throw if used
     * while the fragment has no view.
     */
    private val teamsRecycler get() = requireView().findViewById<RecyclerView>(R.id.teamsRecycler)
    private val teamsLoader get() = requireView().findViewById<LoadingIndicator>(R.id.teamsLoader)
    private val teamsErrorView get() = requireView().findViewById<ErrorView>(R.id.teamsErrorView)

    override fun getLayoutResId(): Int =
        R.layout.fragment_teams

    override fun getScreenName(): String =
        Analytics.Screen.CHAMPIONSHIP_TEAMS_DRIVERS.key

    override fun setupViews() {
        teamsRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = teamsAdapter
            setHasFixedSize(true)
        }

        teamsErrorView.apply {
            // Retrying reloads through the view model, and the fetching-state observer then
            // updates what is shown.
            onTryAgain = { viewModel.refresh() }
        }
    }

    override fun setupTranslations() {
        translationsViewModel.load()
        translationsViewModel.translations().observeWith(viewLifecycleOwner) {
            // Null translations are ignored, and the error view keeps its current text.
            it?.let { teamsErrorView.setTranslations(it) }
        }
    }

    /**
     * Created with the fragment rather than with the view, so the same adapter instance outlives
     * each view.
     */
    private val teamsAdapter = TeamsAdapter(
        this::onTeamClick,
        this::onDriverClick
    )

    /**
     * Injecting here ensures both view models are set before onViewCreated reads them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        (requireActivity().application as FormEApplication)
            .appComponent
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeFetchingState()
        observeTeams()
        setLoading(false)
    }

    private fun observeFetchingState() {
        viewModel.fetchingState().observeWith(viewLifecycleOwner) {
            // The final lambda shows the teams-and-drivers no-content message on the error view
            // whenever the binder calls it.
            DataStateBinder.bind(it, teamsRecycler, teamsLoader, teamsErrorView, {
                teamsErrorView.showTeamsAndDriversNoContent()
            })
        }
    }

    private fun observeTeams() {
        viewModel.teams().observeWith(viewLifecycleOwner) {
            teamsAdapter.setItems(it)
        }
    }

    private fun onDriverClick(driver: Driver) {
        // Context is null once the fragment is detached, and then the tap is not tracked.
        context?.let {
            val analytics = Analytics(it)
            analytics.trackDriverClick(driver)
        }
    }

    private fun onTeamClick(team: Team) {
        context?.let {
            val analytics = Analytics(it)
            analytics.trackTeamClick(team)
        }
    }

    override fun onDestroyView() {
        // Runs before super while the view still exists, so the RecyclerView detaches from the
        // longer-lived adapter.
        teamsRecycler.adapter = null
        super.onDestroyView()
    }
}
