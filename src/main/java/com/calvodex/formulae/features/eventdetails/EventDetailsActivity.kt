/*
 * Shows one event's details screen and sends the outcome of the user's actions back to the screen
 * that opened it. onCreate injects dependencies, reads the event from the intent extras, hands it
 * to EventDetailsViewModel.load and subscribes to the view model's LiveData streams. binds fills
 * the views from the event and its timezone. The favorite checkbox, the map button and back
 * navigation report to the view model, which answers through those streams. Several answers either
 * open MapActivity or set a RESULT_OK intent and leave through onBackPressed, so viewModel.close
 * runs on every exit path.
 */
package com.calvodex.formulae.features.eventdetails

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.calvodex.domain.models.Event
import com.calvodex.domain.models.EventItemSizeType
import com.calvodex.domain.models.TimezoneLogic
import com.calvodex.domain.models.Zone
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.extensions.loadImage
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.features.map.MapActivity
import com.calvodex.formulae.features.splash.SplashActivity

import java.util.Locale

import javax.inject.Inject


import me.imid.swipebacklayout.lib.SwipeBackLayout

import com.calvodex.formulae.common.ui.utils.BundleBuilder

import com.calvodex.formulae.common.ui.base.BaseActivity

import com.calvodex.formulae.common.ui.utils.AndroidUtils
import com.calvodex.formulae.common.ui.utils.firstImage
import com.calvodex.formulae.common.ui.utils.observeData
import com.calvodex.formulae.common.ui.utils.setHtml
import com.calvodex.formulae.common.ui.utils.translate
import extensions.zoneType

import viewmodels.EventDetailsViewModel

import zones.ZoneIcons
import icons.EventIcons
import com.calvodex.formulae.common.ui.utils.DateFormatter
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import alarms.AlarmDelegate

class EventDetailsActivity : BaseActivity() {
    /**
     * Each view property is a getter, so every read calls findViewById again instead of caching
     * the view; they only resolve after setContentView in onCreate.
     */
    private val backButton get() = findViewById<android.view.View>(R.id.backButton)
    private val contentLayout get() = findViewById<android.view.View>(R.id.contentLayout)
    private val eventCardBackgroundView get() = findViewById<android.view.View>(R.id.eventCardBackgroundView)
    private val eventCardIconView get() = findViewById<android.view.View>(R.id.eventCardIconView)
    private val eventCardLayout get() = findViewById<android.view.View>(R.id.eventCardLayout)
    private val eventDescription get() = findViewById<android.widget.TextView>(R.id.eventDescription)
    private val eventImage get() = findViewById<android.widget.ImageView>(R.id.eventImage)
    private val eventLogoImage get() = findViewById<android.widget.ImageView>(R.id.eventLogoImage)
    private val eventTypeImageView get() = findViewById<android.widget.ImageView>(R.id.eventTypeImageView)
    private val imageLoadingView get() = findViewById<com.calvodex.formulae.common.ui.views.LoadingIndicator>(R.id.imageLoadingView)
    private val selectedIndicator get() = findViewById<android.widget.CheckBox>(R.id.selectedIndicator)
    private val titleTextView get() = findViewById<android.widget.TextView>(R.id.titleTextView)
    private val viewOnMapButton get() = findViewById<android.widget.TextView>(R.id.viewOnMapButton)
    private val eventTime get() = findViewById<android.widget.TextView>(R.id.eventTime)

    override fun getLayoutId(): Int = R.layout.activity_event_details

    companion object {
        /** The details of [event] opened from its alarm ([isMyDay]: from my day's schedule). */
        @Suppress("UNUSED_PARAMETER")
        fun newIntent(context: Context, event: Event, isMyDay: Boolean): Intent = createIntent(context, event)

        /**
         * The two extra keys set here are the ones onCreate reads back; cameFromMap defaults to
         * false, so callers that leave it out get the normal flow.
         */
        fun createIntent(context: Context, event: Event, cameFromMap: Boolean = false): Intent {
            return AndroidUtils.newIntent(
                context = context,
                clazz = EventDetailsActivity::class.java,
                pairs = arrayOf("ARG_EVENT" to event, "ARG_CAME_FROM_MAP" to cameFromMap)
            )
        }
    }

    @Inject
    lateinit var viewModel: EventDetailsViewModel

    @Inject
    lateinit var translationsViewModel: TranslationsViewModel

    @Inject
    lateinit var alarmDelegate: AlarmDelegate

    var translations: Map<String, String> = emptyMap()

    private var currentToast: Toast? = null

    /**
     * A null map is ignored, so the previously applied translations, initially the empty map, stay
     * in use by showFavoriteToast.
     */
    private fun applyTranslations(translations: Map<String, String>?) {
        translations?.let {
            this.translations = it
            viewOnMapButton.text = translate("view_on_map", it)
        }
    }

    /**
     * The load is started before observing; the observer is bound to this activity's lifecycle, so
     * updates stop when it is destroyed.
     */
    fun loadTranslations() {
        translationsViewModel.loadTranslations()
        translationsViewModel.translations().observe(this) { translations ->
            applyTranslations(translations)
        }
    }

    fun setClickListeners() {
        backButton.setOnClickListener { onBackPressed() }

        viewOnMapButton.setOnClickListener { onViewOnMapClicked(it) }
    }

    private fun toggleSelectedIndicator(view: View) {
        viewModel.setSelected(selectedIndicator.isChecked)
    }

    /**
     * Analytics is logged only when event details are already loaded, with "unknown" when the
     * event has no zone; the view model is told about the click either way.
     */
    private fun onViewOnMapClicked(view: View) {
        viewModel.eventDetails().value?.let {
            val zoneTypeName = it.first.zone?.zoneTypeName ?: "unknown"
            Analytics(this).logEvent(Analytics.Keys.CTA.key, Analytics.Keys.VIEW_ON_MAP.withParams(zoneTypeName))
        }
        viewModel.onViewOnMap()
    }

    private fun observeEventDetails() {
        viewModel.eventDetails().observe(this) { binds(it) }
    }

    /**
     * Null emissions are dropped, so the screen keeps its last bound state.
     */
    private fun binds(eventAndTimezone: Pair<Event, TimezoneLogic?>?) {
        eventAndTimezone?.let { binds(it.first, it.second) }
    }

    /**
     * The enter transition is held from here until the last line, so it starts only after every
     * view below has its content.
     */
    private fun binds(event: Event, timezoneLogic: TimezoneLogic?) {
        postponeEnterTransition()

        /** Handle texts */
        titleTextView.text = event.title

        // A null description is bound as an empty string, so the view is always reset on a rebind.
        eventDescription.setHtml(event.description.orEmpty())

        val eventTime = DateFormatter.formatRange(
            event.dateStart,
            event.dateEnd,
            timezoneLogic
        )

        // An empty formatted range hides the time row, for example when DateFormatter.formatRange
        // returns "" for this event; otherwise the row is shown with the text.
        if (eventTime.isNotEmpty()) {
            this.eventTime.text = eventTime
            this.eventTime.visibility = View.VISIBLE
        } else {
            this.eventTime.visibility = View.GONE
        }

        /** Handle sizes */
        eventCardLayout.minimumHeight = when (event.eventItemSizeType) {
            EventItemSizeType.SMALL -> {
                AndroidUtils.getDimensionPixelSize(this, R.dimen.item_height_small)
            }
            EventItemSizeType.MEDIUM -> {
                AndroidUtils.getDimensionPixelSize(this, R.dimen.item_height_medium)
            }
            EventItemSizeType.LARGE -> {
                AndroidUtils.getDimensionPixelSize(this, R.dimen.item_height_large)
            }
        }

        /** Handle icons and colors */
        eventTypeImageView.setImageDrawable(
            AndroidUtils.getDrawable(
                this,
                EventIcons.icon(event)
            )
        )

        val zoneType = event.zoneType

        // The icon and background drawables and the status bar colour all come from the same zone
        // type, looked up once per use.
        eventCardIconView.background = AndroidUtils.getDrawable(this, ZoneIcons.forType(zoneType).backgroundRes)
        eventCardBackgroundView.background = AndroidUtils.getDrawable(this, ZoneIcons.forType(zoneType).iconRes)

        contentLayout.background = AndroidUtils.getColorDrawable(this, R.color.colorPrimaryDark)

        window.statusBarColor = AndroidUtils.getColorCompat(this, ZoneIcons.forType(zoneType).statusBarColor)

        /** Handle event images */
        if(event.isFacility()) {
            selectedIndicator.visibility = View.GONE
        }
        else {
            event.images?.firstImage?.let {
                eventImage.loadImage(
                    it.url,
                    priority = true,
                    loading = imageLoadingView
                )
            }
        }

        /** Handle event logo */
        event.logo?.let {
            // The logo view is made visible only when a logo exists; with no logo it keeps the
            // visibility set by the layout.
            eventLogoImage.visibility = View.VISIBLE

            eventLogoImage.loadImage(it)
        }

        /** Handle click listeners */
        selectedIndicator.setOnClickListener { onFavoriteToggled(event, it) }

        startPostponedEnterTransition()
    }

    /**
     * By the time the click listener runs, the checkbox has already flipped, so isChecked is the
     * new favorite state. The alarm is updated before the view model records the change.
     */
    private fun onFavoriteToggled(event: Event, view: View) {
        alarmDelegate.updateAlarm(event, selectedIndicator.isChecked)

        viewModel.toggleFavorite(event, selectedIndicator.isChecked)
    }

    /**
     * On a changed event the result carries both the event and its id, then the screen closes
     * through onBackPressed.
     */
    private fun observeEventChanged() {
        viewModel.eventChanged().observeData(this) {
            val intent = Intent(this, EventDetailsActivity::class.java).apply {
                putExtra("ARG_CHANGED_EVENT", it)
                putExtra("ARG_CHANGED_EVENT_ID", it.id)
            }
            setResult(RESULT_OK, intent)
            onBackPressed()
        }

    }

    private fun observeSelected() {
        viewModel.selected().observe(this) {
            showSelected(it)
        }
    }

    /**
     * Null emissions leave the checkbox as it is.
     */
    private fun showSelected(selected: Boolean?) {
        selected?.let { selectedIndicator.isChecked = it }
    }

    private fun observeFinish() {
        viewModel.finish().observe(this) {
            finishScreen(it)
        }
    }

    private fun finishScreen(result: Event?) {
        onBackPressed()
    }

    private fun observeEventUpdate() {
        viewModel.updatedEvent().observe(this) {
            returnUpdatedEvent(it)
        }
    }

    /**
     * The updated event goes back under the same "ARG_EVENT" key used for the incoming extra.
     */
    private fun returnUpdatedEvent(event: Event?) {
        event?.let { nonNullEvent ->
            val intent = Intent(this, EventDetailsActivity::class.java).apply {
                putExtra("ARG_EVENT", nonNullEvent)
            }
            setResult(RESULT_OK, intent)
            onBackPressed()
        }
    }

    private fun observeZone() {
        viewModel.zone().observe(this) {
            returnZone(it)
        }
    }

    private fun returnZone(zone: Zone?) {
        zone?.let { nonNullZone ->
            val intent = Intent(this, EventDetailsActivity::class.java).apply {
                putExtra("ARG_ZONE", nonNullZone)
            }
            setResult(RESULT_OK, intent)
            onBackPressed()
        }
    }

    private fun observeFavoriteToasts() {
        viewModel.favoriteToasts().observe(this) {
            showFavoriteToast(it)
        }
    }

    /**
     * The previous toast is cancelled first, so fast toggles replace the message instead of
     * queueing several. The pair holds the event and the new favorite state. The analytics event
     * uses the event currently in eventDetails, and is skipped if none is loaded.
     */
    private fun showFavoriteToast(pair: Pair<Event, Boolean>?) {
        pair?.let { nonNullPair ->
            currentToast?.cancel()

            val eventName = viewModel.eventDetails().value?.run { this.first }
            eventName?.let { Analytics(this).trackFavorite(it, nonNullPair.second) }

            if (nonNullPair.second) {
                // A toast appears only when the translation exists and is non-empty; the event is
                // passed as the format argument of the translated string.
                if (translate("event_added_to_favorites", translations).isNotEmpty()) {
                    currentToast = AndroidUtils.showToast(
                        this,
                        String.format(
                            translate("event_added_to_favorites", translations),
                            nonNullPair.first
                        )
                    )
                }
            } else if (!nonNullPair.second) {
                if (translate("event_removed_from_favorites", translations).isNotEmpty()) {
                    currentToast = AndroidUtils.showToast(
                        this,
                        String.format(
                            translate("event_removed_from_favorites", translations),
                            nonNullPair.first
                        )
                    )
                }
            }
        }
    }

    private fun observeFacilityOnMap() {
        viewModel.facilityOnMap().observe(this) { facility ->
            openFacilityOnMap(facility)
        }
    }

    /**
     * The bundle is keyed by the MapActivity property; if BundleBuilder yields no bundle, the map
     * opens without a target.
     */
    private fun openFacilityOnMap(facility: Event?) {
        facility?.let { nonNullFacility ->
            val bundle = BundleBuilder.build { put(MapActivity::facilityToCenterMapTo, nonNullFacility) }

            val intent =
                Intent(this, MapActivity::class.java)
                    .addFlags(0)
                    .apply { bundle?.let { bundle -> putExtras(bundle) } }

            startActivity(intent)
        }
    }

    private fun observeZoneOnMap() {
        viewModel.zoneOnMap().observe(this) { zone ->
            openZoneOnMap(zone)
        }
    }

    /**
     * Mirrors openFacilityOnMap, but centres the map on a zone.
     */
    private fun openZoneOnMap(zone: Zone?) {
        zone?.let { nonNullZone ->
            val bundle = BundleBuilder.build { put(MapActivity::zoneToCenterMapTo, nonNullZone) }

            val intent =
                Intent(this, MapActivity::class.java)
                    .addFlags(0)
                    .apply { bundle?.let { bundle -> putExtras(bundle) } }

            startActivity(intent)
        }
    }

    /**
     * The user's saved language is applied before the activity's resources are created, so every
     * string and dimension here resolves in that locale. It also becomes the process-wide default
     * Locale.
     */
    override fun attachBaseContext(context: Context) {
        val lang = AndroidUtils.appComponent(context).userSettings().language()
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val res: Resources = context.resources
        val config = res.configuration
        config.setLocale(locale)
        super.attachBaseContext(context.createConfigurationContext(config))
    }

    override fun onBackPressed() {
        // When this screen is the only one in its task, Splash is started first, so leaving does
        // not close the app.
        if (isTaskRoot) {
            val intent = Intent(this, SplashActivity::class.java)
            startActivity(intent)
        }
        // Runs before super.onBackPressed finishes the activity, passing the favorite state the
        // user left on the checkbox. Every result path above also reaches this line.
        viewModel.close(selectedIndicator.isChecked)

        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground, not only on the first start, so the details are
        // reloaded after visits to other screens.
        viewModel.refresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as FormulaEApplication).appComponent.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_details)

        Analytics(this).trackActivityScreen(this, Analytics.Screen.EVENT_DETAIL.key)

        // The swipe-back gesture is only recognised within a strip one button height wide; the
        // dimension is truncated to whole pixels.
        swipeBackLayout().apply {
            // Tablets swipe back from the right edge, phones from the left
            if (AndroidUtils.isTablet(this@EventDetailsActivity)) {
                setEdgeTrackingEnabled(SwipeBackLayout.EDGE_RIGHT)
            } else {
                setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT)
            }
            setEdgeSize(this@EventDetailsActivity.resources.getDimension(R.dimen.button_height).toInt())
        }

        loadTranslations()

        setClickListeners()

        // The cast fails if the intent has no "ARG_EVENT" extra, so every launch must go through
        // createIntent or put an Event under that key.
        val event = intent.getSerializableExtra("ARG_EVENT") as Event

        val cameFromMap = intent.getBooleanExtra("ARG_CAME_FROM_MAP", false)

        viewModel.load(event, cameFromMap)

        // These observers are registered after load. A lifecycle-bound LiveData observer still
        // receives the value already held once the activity is started, so no emission from load
        // is lost.
        observeEventDetails()
        observeSelected()
        observeEventChanged()
        observeFinish()
        observeZoneOnMap()
        observeFacilityOnMap()
        observeZone()
        observeEventUpdate()
        observeFavoriteToasts()
    }
}
