/*
 * Shows one day's race events in a recycler, filtered to all events, track events or village
 * events, with a sticky time header, pull-to-refresh, and loading, error and empty states.
 * newInstance packs the filter, race id and optional zone offset into arguments. onViewCreated
 * unpacks them, passes the race parameters to the injected view model and subscribes to its event
 * list, fetch state and favourite streams. Event lists flow through handleUIItems into the adapter
 * and sticky decoration, while fetch state drives the swipe spinner and DataStateBinder. Toggling
 * a favourite updates both a scheduled alarm and the view model.
 */
package com.calvodex.formulae.features.myday.schedule

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calvodex.domain.models.Event
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.common.ui.base.BaseScheduleFragment
import com.calvodex.formulae.common.ui.views.ErrorView
import alarms.AlarmDelegate
import com.calvodex.formulae.common.ui.utils.DataStateBinder
import decorations.StickyTimeDecoration
import javax.inject.Inject
import schedule.ScheduleEntry
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.formulae.common.ui.utils.NavigationHelper
import com.calvodex.formulae.common.ui.utils.observeData
import com.calvodex.formulae.common.ui.utils.translate
import viewmodels.MyDayScheduleViewModel

class MyDayScheduleFragment : BaseScheduleFragment() {
    /**
     * Built in setupViews and null until then, so handleUIItems skips the header update for items
     * that arrive earlier.
     */
    private var stickyTimeDecoration: StickyTimeDecoration? = null
    private var emptyStateShown: Boolean = false

    @Inject
    lateinit var viewModel: MyDayScheduleViewModel

    @Inject
    lateinit var translationsViewModel: TranslationsViewModel

    @Inject
    lateinit var alarmDelegate: AlarmDelegate

    /**
     * Restored from arguments in onViewCreated; reading it before that throws because it is
     * lateinit.
     */
    private lateinit var scheduleType: ScheduleType

    companion object {
        fun newInstance(
            scheduleType: ScheduleType,
            raceId: String,
            timeZoneOffset: Int?
        ): MyDayScheduleFragment {
            val scheduleFragment = MyDayScheduleFragment()
            val args = Bundle()
            // Stored as an ordinal, so reordering ScheduleType entries changes which filter an
            // existing argument bundle selects.
            args.putInt("scheduleType", scheduleType.ordinal)
            args.putString("RACE_ID", raceId)
            // When the offset is null the key is left out, and onViewCreated then reads it back as
            // 0.
            timeZoneOffset?.let { args.putInt("ZONE_OFFSET", it) }
            scheduleFragment.arguments = args
            return scheduleFragment
        }
    }

    private fun observeEvents() {
        // Each filter observes its own view model stream, and every stream feeds handleUIItems.
        when (scheduleType) {
            ScheduleType.ALL -> viewModel.allEvents.observeData(viewLifecycleOwner, this::handleUIItems)
            ScheduleType.TRACK -> viewModel.trackEvents.observeData(viewLifecycleOwner, this::handleUIItems)
            ScheduleType.EVILLAGE -> viewModel.villageEvents.observeData(viewLifecycleOwner, this::handleUIItems)
        }
    }

    private fun observeFetchingStatus() = viewModel.fetchingState.observe(viewLifecycleOwner, {
        it?.let {
            // Any state other than in-progress, such as a finished or failed fetch, stops the
            // pull-to-refresh spinner.
            if (it != DataState.FETCHING_IN_PROGRESS) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.DAY_SWIPE).isRefreshing = false
            }

            // The binder switches between the list, loading and error views and calls back into
            // showEmptyState when there is no content.
            DataStateBinder.bind(
                state = it,
                recyclerView = requireView().findViewById(R.id.SCHEDULE_RECYCLER),
                loadingView = requireView().findViewById(R.id.DAY_IND),
                errorView = requireView().findViewById(R.id.DAY_ERROR),
                onEmptyState = { showEmptyState() }
            )
        }
    })

    private fun observeFavouriteChange() = viewModel.favouriteChange.observeData(viewLifecycleOwner) {
        // Only the id of the event in the pair's first slot reaches the adapter.
        eventsAdapter.setFavourite(it.first.id)
    }

    private fun showEmptyState() {
        emptyStateShown = true
        // Hides the sticky header and the time-zone label so that only the no-content message,
        // chosen per filter, remains visible.
        requireView().findViewById<FrameLayout>(R.id.SCHEDULE_STICKY_DATE).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.SCHEDULE_TIME_ZONE).visibility = View.GONE
        when (scheduleType) {
            ScheduleType.ALL -> requireView().findViewById<ErrorView>(R.id.DAY_ERROR).showAllEventsNoContent()
            ScheduleType.TRACK -> requireView().findViewById<ErrorView>(R.id.DAY_ERROR).showTrackEventsNoContent()
            ScheduleType.EVILLAGE -> requireView().findViewById<ErrorView>(R.id.DAY_ERROR).showNoContent()
        }
    }

    private fun onTranslationsLoaded(translations: Map<String, String>?) {
        // Null translations leave the filters, error view and label unchanged.
        translations?.let { translations ->
            setEventFilters(translations)
            requireView().findViewById<ErrorView>(R.id.DAY_ERROR).setTranslations(translations)
            requireView().findViewById<TextView>(R.id.SCHEDULE_TIME_ZONE).text =
                "time_zone_settings_message".translate(translations)
        }
    }

    private fun onTimeZoneLabelClick() {
        context?.let { context -> Analytics(context).trackEvent(Analytics.Keys.CTA, Analytics.Keys.CHANGE_TIMEZONE) }
        activity?.let { NavigationHelper.openSettings(it) }
    }

    private fun onRefresh() = viewModel.refresh()

    private fun updateLocalTimeLabel() {
        val showLocalTime = if (viewModel.showLocalTime) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.SCHEDULE_TIME_ZONE).visibility = showLocalTime
    }

    private fun handleUIItems(items: List<ScheduleEntry>) {
        // An empty list is never passed to the adapter; the empty-state message is shown instead.
        if (items.isNotEmpty()) {
            updateLocalTimeLabel()
            stickyTimeDecoration?.updateEvents(items)
            eventsAdapter.setItems(items)
            // The scroll is posted to the recycler's message queue so that it runs after the new
            // items have been set; a null position means there is nothing to scroll to.
            eventsAdapter.getScrollPosition()?.let {
                requireView().findViewById<RecyclerView>(R.id.SCHEDULE_RECYCLER).post {
                    scrollToPosition(it)
                }
            }
        } else {
            showEmptyState()
        }
    }

    private fun scrollToPosition(position: Int) {
        // An offset of 0 aligns the target item with the top edge of the list.
        linearLayoutManager.scrollToPositionWithOffset(position, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments give ordinal 0, which is ALL.
        scheduleType = ScheduleType.values()[arguments?.getInt("scheduleType") ?: 0]
        // A missing race id becomes an empty string, and a missing offset becomes 0.
        viewModel.setRaceParams(arguments?.getString("RACE_ID") ?: "", arguments?.getInt("ZONE_OFFSET") ?: 0)

        // Only the ALL filter starts a fetch here; the other filters just observe their streams.
        if (scheduleType == ScheduleType.ALL) viewModel.refresh()
        observeEvents()
        observeFetchingStatus()
        observeFavouriteChange()
        setLoadingState(false)

        Analytics(context).trackActivityScreen(requireActivity(), scheduleType.toAnalyticsKey().key)
    }

    override fun observeTranslations() {
        translationsViewModel.fetchTranslations()
        // Observes with the fragment itself as lifecycle owner rather than viewLifecycleOwner.
        translationsViewModel.translations.observe(this, this::onTranslationsLoaded)
    }

    override fun setupViews() {
        setLoadingState(false)

        val recyclerView: RecyclerView = requireView().findViewById(R.id.SCHEDULE_RECYCLER)
        setupRecycler(recyclerView)

        requireView().findViewById<TextView>(R.id.SCHEDULE_TIME_ZONE).setOnClickListener { onTimeZoneLabelClick() }
        // The error view's retry button and the swipe gesture both trigger viewModel.refresh.
        requireView().findViewById<ErrorView>(R.id.DAY_ERROR).onTryAgain = { viewModel.refresh() }
        requireView().findViewById<SwipeRefreshLayout>(R.id.DAY_SWIPE).setOnRefreshListener { onRefresh() }

        val context = this.context
        val stickyTimeContainer = requireView().findViewById<FrameLayout>(R.id.SCHEDULE_STICKY_DATE)
        val stickyEventTime = requireView().findViewById<TextView>(R.id.SCHEDULE_STICKY_TIME)
        val stickyEventDate = requireView().findViewById<TextView>(R.id.SCHEDULE_STICKY_DATE_LABEL)
        // The decoration writes the current event's time and date into the separate sticky header
        // views, outside the recycler rows.
        val stickyTimeDecoration = StickyTimeDecoration(
            context,
            stickyTimeContainer,
            stickyEventTime,
            stickyEventDate
        )
        requireView().findViewById<RecyclerView>(R.id.SCHEDULE_RECYCLER).addItemDecoration(stickyTimeDecoration)
        this.stickyTimeDecoration = stickyTimeDecoration
    }

    override fun onFavouriteEventChange(favouriteEvent: Event, isFavourite: Boolean) {
        // The alarm is updated before the view model records the new favourite state.
        alarmDelegate.updateAlarm(favouriteEvent, isFavourite)
        viewModel.setFavourite(favouriteEvent, isFavourite)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as FormulaEApplication).appComponent.inject(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_myday_schedule
}
