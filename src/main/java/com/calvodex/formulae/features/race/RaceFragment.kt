/*
 * Shows races in a ViewPager with an upcoming page and a past page, and keeps a filter view above
 * it in step with the pager in both directions. The view models are injected in onAttach, before
 * onViewCreated builds the pager and then wires the filter. Translated titles arrive through an
 * observer and are stored in fields, so the filter gets them whether they arrive before or after
 * the view exists. Pages are added only when the view model reports races of that kind.
 */
package com.calvodex.formulae.features.race

import adapters.FragmentTabAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.calvodex.formulae.common.ui.base.BaseFragment
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.ui.views.FormulaListFilterView
import com.calvodex.formulae.features.race.past.PastRacesFragment
import com.calvodex.formulae.features.race.upcoming.UpcomingRacesFragment
import javax.inject.Inject
import n6.RacesViewModel
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.formulae.common.ui.utils.addOnPageSelectedListener
import com.calvodex.formulae.common.ui.utils.translate
import com.calvodex.formulae.common.ui.utils.observe

class RaceFragment : BaseFragment() {

    @Inject
    lateinit var translationsViewModel: TranslationsViewModel

    @Inject
    lateinit var racesViewModel: RacesViewModel

    /**
     * Default titles, used until translations are delivered.
     */
    private var upcomingTitle : String = "Upcoming"
    private var pastTitle : String = "Past"

    /**
     * -1 means no page to restore; any other value is applied as the pager's current item in
     * initViewPager.
     */
    private var pendingPage = -1

    override fun onAttach(context: Context) {
        // Injection happens here so both view models are set before onViewCreated reads
        // hasUpcoming and hasPast.
        super.onAttach(context)
        (requireActivity().application as FormulaEApplication).appComponent.inject(this)
    }

    override fun setupTranslations() {
        observe(translationsViewModel.getTranslations(), this) {
            upcomingTitle = translate("upcoming", it)
            pastTitle = translate("past", it)
            // The view is null when translations arrive before onViewCreated; the stored titles
            // are then applied there.
            view?.findViewById<FormulaListFilterView>(R.id.raceFilterView)?.setTitles(upcomingTitle, pastTitle)
        }
    }

    override fun loadData() {
        showLoading(false)

        translationsViewModel.loadTranslations()

        updateState()
    }

    private fun initViewPager() {
        val adapter = FragmentTabAdapter(childFragmentManager)
        // Page positions depend on which pages exist: with no upcoming races, the past page sits
        // at position 0.
        if (racesViewModel.hasUpcoming) {
            // Tab labels are fixed strings, separate from the translated filter titles.
            adapter.addFragment(UpcomingRacesFragment(), "Upcoming")
        }
        if (racesViewModel.hasPast) {
            adapter.addFragment(PastRacesFragment(), "Past")
        }
        val viewPager = requireView().findViewById<ViewPager>(R.id.raceViewPager)
        viewPager.adapter = adapter
        // Keep the filter selection in sync with the visible page
        viewPager.addOnPageSelectedListener { position ->
            when (position) {
                0 -> requireView().findViewById<FormulaListFilterView>(R.id.raceFilterView)
                        .setSelectedSide(FormulaListFilterView.SelectedSide.START, true)

                1 -> requireView().findViewById<FormulaListFilterView>(R.id.raceFilterView)
                        .setSelectedSide(FormulaListFilterView.SelectedSide.END, true)
            }
        }
        if (pendingPage != -1) {
            viewPager.currentItem = pendingPage
        }
    }

    private fun onEndFilterSelected() {
        val viewPager = requireView().findViewById<ViewPager>(R.id.raceViewPager)
        // The pager's page listener also marks the END side on the filter when page 1 is selected.
        viewPager.setCurrentItem(1, true)
        updateState()
    }

    private fun onStartFilterSelected() {
        val viewPager = requireView().findViewById<ViewPager>(R.id.raceViewPager)
        viewPager.setCurrentItem(0, true)
        updateState()
    }

    override fun getLayoutId() = R.layout.fragment_race_main

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
        val filterLayout = requireView().findViewById<FormulaListFilterView>(R.id.raceFilterView)
        // Titles set here are the current ones; translations delivered later refresh them.
        filterLayout.setTitles(upcomingTitle, pastTitle)

        // With no upcoming races, the filter starts on its END side.
        if (!racesViewModel.hasUpcoming) {
            filterLayout.showEndSelected()
        }

        if (!racesViewModel.hasPast) {
            // With no past races, the filter hides its END title.
            filterLayout.hideEndTitle()
        }

        filterLayout.setOnStartFilterSelectedListener { onStartFilterSelected() }
        filterLayout.setOnEndFilterSelectedListener { onEndFilterSelected() }
    }
}
