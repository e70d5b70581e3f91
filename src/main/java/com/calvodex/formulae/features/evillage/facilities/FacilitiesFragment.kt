/*
 * Lists E-Village facilities as schedule-style event rows and opens the map filtered to a facility
 * when one is tapped. The recycler, adapter and filters come from the base schedule fragment, and
 * this class wires them to the injected facilities view model. Each onResume replaces two
 * observers: the fetching-state one hands the visibility of recycler, loader and error view to
 * DataStateBinder, and the other pushes the list into the adapter. Favourites are switched off, so
 * favourite changes are ignored.
 */
package com.calvodex.formulae.features.evillage.facilities

import android.content.Context
import android.content.Intent
import android.view.View
import com.calvodex.formulae.common.ui.utils.buildBundle
import com.calvodex.domain.models.Event
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.common.ui.base.BaseScheduleFragment
import com.calvodex.formulae.features.map.MapActivity
import facilities.FacilitiesViewModel
import javax.inject.Inject
import com.calvodex.formulae.common.ui.utils.DataStateBinder
import com.calvodex.formulae.common.ui.base.TranslationsViewModel

class FacilitiesFragment : BaseScheduleFragment() {
    /**
     * Each getter looks its view up through requireView on every access, so it only works while
     * the view exists.
     */
    private val facilitiesErrorView get() = requireView().findViewById<com.calvodex.formulae.common.ui.views.ErrorView>(R.id.facilitiesErrorView)
    private val facilitiesLoader get() = requireView().findViewById<com.calvodex.formulae.common.ui.views.LoadingIndicator>(R.id.facilitiesLoader)
    private val facilitiesRecycler get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.facilitiesRecycler)


    @Inject
    lateinit var translationsViewModel: TranslationsViewModel

    @Inject
    lateinit var viewModel: FacilitiesViewModel

    override fun getLayoutId(): Int = R.layout.fragment_facilities

    override fun setupViews() {
        facilitiesErrorView.onTryAgain = {
            viewModel.retry()
        }

        setupRecycler(facilitiesRecycler)

        // Favourites are disabled in the adapter, which matches onFavouriteEventChange doing
        // nothing.
        eventsAdapter.setFavouritesEnabled(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection here comes before onResume and observeTranslations read the lateinit view
        // models; the cast fails if the application is not FormulaEApplication.
        val application = requireActivity().application as FormulaEApplication
        application.appComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        observeFetchingState()
        observeFacilities()
    }

    override fun getScreenName(): String = Analytics.Screen.EVILLAGE_FACILITIES.key

    override fun observeTranslations() {
        translationsViewModel.fetchTranslations()

        // Observed with the fragment itself as owner; the same translations set both the event
        // filters and the error view's texts.
        translationsViewModel.translations.observe(this) {
            if (it != null) {
                setEventFilters(it)
                facilitiesErrorView.setTranslations(it)
            }
        }
    }

    override fun onFavouriteEventChange(favouriteEvent: Event, isFavourite: Boolean) {
        // NOP
    }

    override fun onEventClick(event: Event, view: View) {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.run {
            // The tap is logged with the event's sub-type name before navigating.
            Analytics(this).logEvent(Analytics.Keys.CTA.key, Analytics.Keys.NAVIGATE_TO.withParams(event.subTypeName))

            val extras = buildBundle {
                // The tapped event travels to MapActivity under the key taken from its
                // facilityToFilter property.
                put(MapActivity::facilityToFilter, event)
            }
            val intent = Intent(this, MapActivity::class.java).addFlags(0)
            // buildBundle may return null, in which case the map opens without a facility to
            // filter.
            if (extras != null) {
                intent.putExtras(extras)
            }
            startActivity(intent)
        }
    }

    private fun observeFetchingState() {
        // Each resume removes the old observer before adding a new one, so updates are not handled
        // once for every past resume.
        viewModel.fetchingState.removeObservers(this)
        viewModel.fetchingState.observe(this) {
            it ?: return@observe

            // DataStateBinder decides which of the recycler, loader and error view is shown for
            // the state, and the setter supplies the facilities-specific message for the
            // no-content case.
            DataStateBinder.bind(
                state = it,
                dataComponent = facilitiesRecycler,
                progressComponent = facilitiesLoader,
                errorComponent = facilitiesErrorView,
                leagueWithoutContentErrorSetter = { errorView -> errorView.showFacilitiesNoContent() }
            )
        }
    }

    private fun observeFacilities() {
        viewModel.facilities.removeObservers(this)
        viewModel.facilities.observe(this) {
            // A null list is skipped; otherwise the whole list replaces what the adapter shows.
            it ?: return@observe
            eventsAdapter.setEvents(it)
        }
    }
}
