/*
 * Shows a scrollable list of events for a zone or for a given list of events, with a sticky time
 * and date header. Tapping an event opens its details, and toggling a favourite updates its alarm
 * and shows a toast. onCreate injects dependencies, builds the adapter and recycler, starts
 * loading translations and initialises the view model from intent extras. It then subscribes to
 * the view model's live data, which feeds the list, the loading and error state, the favourite
 * toasts and the status bar colour. A result from the details screen either refreshes one adapter
 * row or is passed on to this activity's caller before it finishes.
 */
package com.calvodex.formulae.features.eventdetails.eventlist

import alarms.AlarmDelegate
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity2
import com.calvodex.domain.models.Event
import com.calvodex.domain.models.Zone
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.features.eventdetails.EventDetailsActivity
import com.calvodex.formulae.common.ui.utils.DataStateBinder
import eventslist.EventsListViewModel
import me.imid.swipebacklayout.lib.SwipeBackLayout
import schedule.ScheduleAdapter
import decorations.StickyTimeDecoration
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.formulae.common.ui.utils.AndroidUtils
import com.calvodex.formulae.common.ui.utils.getColorCompat
import com.calvodex.formulae.common.ui.utils.getDrawableCompat
import com.calvodex.formulae.common.ui.utils.intentFor
import com.calvodex.formulae.common.ui.utils.isRightToLeft
import com.calvodex.formulae.common.ui.utils.observeData
import com.calvodex.formulae.common.ui.utils.showToast
import com.calvodex.formulae.common.ui.utils.translate
import zones.zoneStyle
import java.util.Locale

class EventsListActivity : BaseActivity2() {
    /**
     * Each of these is a getter, so findViewById runs on every access; they only resolve after
     * setContentView in onCreate.
     */
    private val eventsListErrorView get() = findViewById<com.calvodex.formulae.common.ui.views.ErrorView>(R.id.eventsListErrorView)
    private val eventsListLoader get() = findViewById<com.calvodex.formulae.common.ui.views.LoadingIndicator>(R.id.eventsListLoader)
    private val eventsListStickyDate get() = findViewById<android.widget.TextView>(R.id.eventsListStickyDate)
    private val eventsListStickyTime get() = findViewById<android.widget.TextView>(R.id.eventsListStickyTime)
    private val eventsListStickyTimeContainer get() = findViewById<android.view.View>(R.id.eventsListStickyTimeContainer)


    companion object {

        private const val ARG_EVENTS = "ARG_EVENTS"
        private const val ARG_ZONE = "ARG_ZONE"
        private const val ARG_CAME_FROM_MAP = "ARG_CAME_FROM_MAP"

        // onActivityResult checks this key, together with ARG_ZONE, to decide whether the details
        // result is passed up to this activity's caller.
        private const val ARG_CHANGED_EVENT = "ARG_EVENT"
        private const val ARG_CHANGED_EVENT_ID= "ARG_CHANGED_EVENT_ID"

        // The same code starts the details screen in onEventClick and matches its result in
        // onActivityResult.
        const val EVENTS_LIST_REQUEST_CODE = 888

        fun createIntent(
            context: Context,
            events: List<Event>? = null,
            zone: Zone? = null,
            cameFromMap: Boolean = false
        ): Intent {
            // The extras are packed as key/value pairs. onCreate reads back the events and zone,
            // and onEventClick reads back the came-from-map flag.
            return context.intentFor(
                EventsListActivity::class.java,
                ARG_EVENTS to events,
                ARG_ZONE to zone,
                ARG_CAME_FROM_MAP to cameFromMap
            )
        }
    }

    /**
     * Holds the last favourite toast so it can be cancelled before the next one is shown, which
     * keeps messages from queuing up on quick toggles.
     */
    private var toast: Toast? = null

    lateinit var viewModel: EventsListViewModel

    private lateinit var eventsAdapter: ScheduleAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Nullable because it is only created in setupRecyclerView, so observeEvents reaches it
     * through a safe call.
     */
    private var stickyTimeHeader: StickyTimeDecoration? = null

    /**
     * Stays empty until translationsViewModel delivers. Favourite toasts are skipped whenever the
     * translated text comes back empty.
     */
    var translations: Map<String, String> = emptyMap()
    lateinit var translationsViewModel: TranslationsViewModel

    lateinit var alarmDelegate: AlarmDelegate

    private lateinit var eventsListRecycler: RecyclerView
    lateinit var closeButton: View

    private fun observeEvents() {
        viewModel.events().observeData(this) { events ->
            if (events.isNotEmpty()) {
                stickyTimeHeader?.setEvents(events)
            }
            eventsAdapter.setItems(events)
            // When the adapter reports a position, that item is scrolled to with offset 0, so its
            // top lines up with the top of the list.
            eventsAdapter.scrollPosition()?.let {
                linearLayoutManager.scrollToPositionWithOffset(it, 0)
            }
        }
    }

    private fun observeListState() {
        // Null states are ignored. DataStateBinder decides which of the recycler, loader and error
        // view reflect the current state.
        viewModel.listState().observe(this) { state ->
            state?.let {
                DataStateBinder.bind(it, eventsListRecycler, eventsListLoader, eventsListErrorView)
            }
        }
    }

    private fun observeFavouriteChanges() {
        // The pair's first value is the event and its second is whether it is now a favourite. The
        // event title is the only format argument, so a translation such as "%s" would become just
        // the title.
        viewModel.favouriteChange().observeData(this) {
            toast?.cancel()
            if (it.second) {
                if (translate("event_added_to_favorites", translations).isNotEmpty()) {
                    toast = showToast(
                        String.format(
                            translate("event_added_to_favorites", translations),
                            it.first.title
                        )
                    )
                }
            } else {
                if (!it.second && translate("event_removed_from_favorites", translations).isNotEmpty()) {
                    toast = showToast(
                        String.format(
                            translate("event_removed_from_favorites", translations),
                            it.first.title
                        )
                    )
                }
            }
        }
    }

    private fun observeZoneType() {
        // The status bar colour follows the colour resource of the zone type's style, and null
        // values are ignored.
        viewModel.zoneType().observe(this) { zoneType ->
            zoneType?.let { window.statusBarColor = getColorCompat(it.zoneStyle().colorRes()) }
        }
    }

    private fun onEventClick(event: Event, @Suppress("UNUSED_PARAMETER") view: View) {
        Analytics(this@EventsListActivity).trackEventClick(event)
        // The came-from-map flag from this activity's own intent is passed on to the details
        // screen, defaulting to false.
        startActivityForResult(
            EventDetailsActivity.createIntent(
                this@EventsListActivity,
                event,
                intent.getBooleanExtra(ARG_CAME_FROM_MAP, false)
            ),
            EVENTS_LIST_REQUEST_CODE
        )
    }

    private fun onFavouriteEventChange(event: Event, isFavourite: Boolean) {
        // The alarm is updated before the view model is told about the change.
        alarmDelegate.updateAlarm(event, isFavourite)
        viewModel.onFavouriteChanged(event, isFavourite)
    }

    override fun attachBaseContext(context: Context) {
        // The locale comes from the user's settings and is applied before the base context is
        // attached, so resources resolve in that language. Locale.setDefault also changes the
        // process-wide default used by other formatting.
        val language = AndroidUtils.appComponent(context).userSettings().language()
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.setLocale(locale)
        super.attachBaseContext(context.createConfigurationContext(config))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for EVENTS_LIST_REQUEST_CODE with RESULT_OK and non-null data are handled;
        // anything else is ignored.
        when (requestCode) {
            EVENTS_LIST_REQUEST_CODE -> {
                when (resultCode) {
                    RESULT_OK -> {
                        data?.let { dataIntent ->
                            if (dataIntent.hasExtra(ARG_CHANGED_EVENT_ID)) {
                                val eventId = dataIntent.getStringExtra(ARG_CHANGED_EVENT_ID)
                                eventsAdapter.onEventChanged(eventId)
                            }
                            // If the details screen reported a changed event or a zone, the same
                            // intent is returned to this activity's caller and this screen closes,
                            // so the result travels back up the chain of screens.
                            if (dataIntent.hasExtra(ARG_CHANGED_EVENT) || dataIntent.hasExtra(ARG_ZONE)) {
                                setResult(RESULT_OK, dataIntent)
                                this@EventsListActivity.finish()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Pairs with the slide_in transition in onCreate so the screen slides out as it closes.
        overridePendingTransition(R.anim.stay, R.anim.slide_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as FormulaEApplication).appComponent.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_events_list)
        overridePendingTransition(R.anim.slide_in, R.anim.stay)
        eventsAdapter =
            ScheduleAdapter(::onFavouriteEventChange, ::onEventClick)
        linearLayoutManager = LinearLayoutManager(this@EventsListActivity)
        eventsListRecycler = findViewById<View>(R.id.eventsListRecycler) as RecyclerView
        closeButton = findViewById(R.id.eventsListCloseButton)

        // Swipe-back tracks the leading edge, which is the right edge in right-to-left layouts,
        // and its touch width equals the button height dimension.
        val layout = swipeBackLayout()

        if (isRightToLeft()) {
            layout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_RIGHT)
        } else {
            layout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT)
        }

        layout.setEdgeSize(resources.getDimension(R.dimen.button_height).toInt())

        // Order matters here. setupRecyclerView uses closeButton, assigned above, and must run
        // before the observers, because they use the adapter, layout manager, sticky header and
        // recycler it configures.
        observeTranslations()
        setupRecyclerView()
        // Both extras are cast from Serializable without a check. The events extra may be null,
        // while the zone extra is cast to a non-null Zone.
        viewModel.init(
            intent.getSerializableExtra(ARG_EVENTS) as List<Event>?,
            intent.getSerializableExtra(ARG_ZONE) as Zone
        )
        observeEvents()
        observeZoneType()
        observeListState()
        observeFavouriteChanges()
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked on every resume, including returns from the details screen.
        Analytics(this@EventsListActivity).trackActivityScreen(
            this@EventsListActivity,
            Analytics.Screen.EVILLAGE_ZONE_DETAIL.key
        )
    }

    fun observeTranslations() {
        // Loading starts before observing, and null emissions leave the previous translations in
        // place.
        translationsViewModel.loadTranslations()

        translationsViewModel.translations().observe(this) { translations ->
            translations?.let {
                this.translations = it
            }
        }
    }

    fun setupRecyclerView() {
        closeButton.setOnClickListener {
            onBackPressed()
        }

        val defaultItemAnimator = DefaultItemAnimator()
        // Change animations are off, so row updates such as favourite toggles redraw in place
        // without a crossfade.
        defaultItemAnimator.supportsChangeAnimations = false

        // sticky time header column
        val stickyContainer = eventsListStickyTimeContainer
        val stickyTime = eventsListStickyTime
        val stickyDate = eventsListStickyDate

        // The top view height is passed to the decoration as a pixel value truncated to Int.
        val topViewHeight = resources.getDimension(R.dimen.event_details_top_view_height).toInt()

        val timeHeader = StickyTimeDecoration(
            this,
            stickyContainer,
            stickyTime,
            stickyDate,
            topViewHeight
        )
        stickyTimeHeader = timeHeader

        this.eventsListRecycler.apply {
            itemAnimator = defaultItemAnimator
            layoutManager = linearLayoutManager
            adapter = eventsAdapter

            // The decoration works as a scroll listener and updates the sticky time and date views
            // as the list moves.
            addOnScrollListener(timeHeader)

            val divider = DividerItemDecoration(this@EventsListActivity, DividerItemDecoration.VERTICAL)
            val dividerDrawable =
                this@EventsListActivity.getDrawableCompat(R.drawable.list_divider)
            // The divider is only added if the drawable resolves; otherwise the list has no
            // dividers.
            dividerDrawable?.let {
                divider.setDrawable(it)
                addItemDecoration(divider)
            }
        }
    }
}
