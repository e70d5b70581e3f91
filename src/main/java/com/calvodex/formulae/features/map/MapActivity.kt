/*
 * Shows an interactive map with a bottom sheet of filters, and keeps the map in step with the
 * LiveData exposed by MapViewModel. onCreate injects dependencies, registers every observer,
 * starts loadMap with the intent extras, and builds a MapFeatureRenderer and a FilterAdapter that
 * share this activity's item and marker lists. The GoogleMap arrives later through getMapAsync and
 * onMapReady; until then each drawing observer calls viewModel.onMapNotReady instead of drawing.
 * drawMapFeatures clears the map and redraws the features, zones and events, while filter changes
 * from the adapter show or hide the shared elements. Location permission is asked for once the map
 * is ready, and location updates start on resume and stop on pause.
 */
package com.calvodex.formulae.features.map

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.domain.models.Event
import com.calvodex.domain.models.GeometryType
import com.calvodex.domain.models.LocationType
import com.calvodex.domain.models.MapFeature
import com.calvodex.domain.models.PolyFeatureType
import com.calvodex.domain.models.SubType
import com.calvodex.domain.models.Zone
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.common.ui.base.BaseActivity
import com.calvodex.formulae.common.ui.views.ErrorView
import com.calvodex.formulae.common.ui.views.FormulaEToolbar
import com.calvodex.formulae.common.ui.views.LoadingIndicator
import com.calvodex.formulae.features.eventdetails.EventDetailsActivity
import com.calvodex.formulae.features.eventdetails.eventlist.EventsListActivity
import com.calvodex.formulae.features.map.utils.MapFilterType
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvodex.formulae.common.ui.utils.ExtraProperty
import com.calvodex.formulae.common.ui.utils.AndroidUtils
import com.calvodex.formulae.common.ui.utils.DimensionUtils
import com.calvodex.formulae.common.ui.utils.observe
import com.calvodex.formulae.common.ui.utils.TranslationUtils
import geometry.GeometryUtils
import com.calvodex.formulae.common.ui.utils.DataStateBinder
import helpers.PermissionRequester
import helpers.PermissionUtils
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.calvodex.data.logging.Logger
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import mapstate.ClickableMapItem
import mapstate.EventsState
import mapstate.MapFeatureRenderer
import mapstate.MapItem
import mapstate.MapViewModel
import mapstate.ZoneItem
import mapstate.ZonesState
import mapui.InfoWindowAdapter
import mapui.MapFilterListener
import com.calvodex.domain.preferences.AppPreferences
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import java.io.InputStream
import javax.inject.Inject

class MapActivity : BaseActivity(), OnMapReadyCallback, MapFilterListener {

    /**
     * Read from the launching intent's extras and passed unchanged to viewModel.loadMap;
     * facilityToFilter also goes to the FilterAdapter constructor.
     */
    val zoneToCenterMapTo: Zone? by ExtraProperty(null, Zone::class)
    val facilityToCenterMapTo: Event? by ExtraProperty(null, Event::class)
    val facilityToFilter: Event? by ExtraProperty(null, Event::class)

    override fun getLayoutId(): Int = R.layout.activity_map

    /**
     * Injected in onCreate before super.onCreate runs, so the observers registered right after can
     * read it.
     */
    @Inject lateinit var viewModel: MapViewModel

    @Inject lateinit var translationsViewModel: TranslationsViewModel
    @Inject lateinit var prefsStore: AppPreferences

    /**
     * Created in onCreate and used both for one-off last-location reads and for the continuous
     * updates started in startLocationUpdates.
     */
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * Null until onMapReady. Every draw path checks it and otherwise asks the view model to retry
     * through onMapNotReady.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Set when the permission result is a denial, and read in two places: onResume skips
     * restarting updates while it is true, and onResumeFragments shows the denial dialog and
     * clears it.
     */
    private var permissionDenied = false
    /**
     * Becomes true only after the my-location layer has been enabled, so onResume restarts updates
     * only after that first successful start.
     */
    private var locationRequested = false
    /**
     * Holds the result of the most recent successful last-location task from the my-location
     * button.
     */
    private var lastLocation: Location? = null
    /**
     * The view model's initial centre. moveCameraToLocation falls back to it when the
     * last-location task fails.
     */
    private var lastLatLng: LatLng? = null

    /**
     * Assigned when translations arrive. Every TranslationUtils.translate call below reads it; a
     * text read before then (the map can ask for the location permission first) is its key.
     */
    var translations: Map<String, String> = emptyMap()

    /**
     * Pixel width read once in setupViews from a dimension resource and handed to every renderLine
     * call.
     */
    private var polylineWidth: Int = 0

    /**
     * Built in onCreate around the lists below. The activity never adds to those lists itself; it
     * only reads them when filtering and when matching markers for selection.
     */
    private lateinit var mapRenderer: MapFeatureRenderer

    private lateinit var filterAdapter: FilterAdapter

    /**
     * The lists below are shared with mapRenderer. Entries keep their map elements, so visibility
     * can be toggled later without redrawing. clickableItems feeds hit-testing in onMapClicked.
     */
    private val zoneItems = ArrayList<ZoneItem>()
    private val trackItems = ArrayList<MapItem>()
    private val facilityItems = ArrayList<MapItem>()
    private val facilityMarkers = ArrayList<Marker>()
    private val zoneMarkers = ArrayList<Marker>()
    private val clickableItems = ArrayList<ClickableMapItem>()

    override fun getScreenName() = Analytics.Screen.INTERACTIVE_MAP.key

    /**
     * Starts loading translations and observes them before the base class initialisation
     * continues, so translated texts replace their keys as soon as they arrive.
     */
    override fun initViews() {
        translationsViewModel.loadTranslations()
        translationsViewModel.translations.observe(this) { t -> onTranslationsLoaded(t) }
        super.initViews()
    }

    /**
     * getMapAsync returns at once; the map is delivered later to onMapReady, which is where
     * map-dependent setup happens.
     */
    override fun setupViews() {
        val fragment = supportFragmentManager.findFragmentById(R.id.mapFragment)
        (fragment as SupportMapFragment).getMapAsync(this)

        findViewById<FormulaEToolbar>(R.id.mapToolbar).let {
            it.setStartImage(R.drawable.arrow_back)
            it.onStartImageClickListener = { onBackPressed() }
        }

        // The retry button on the error view asks the view model to load again; the fetching-state
        // observer then updates the views.
        findViewById<ErrorView>(R.id.mapErrorView).onTryAgain = { viewModel.retry() }

        // Read here rather than per line, so every polyline drawn later uses the same width.
        polylineWidth = AndroidUtils.getDimensionPixelSize(this, R.dimen.polyline_width)

        setupBottomSheet()
    }

    /**
     * The existing callback is removed before it is added, so calling this again does not register
     * bottomSheetCallback twice.
     */
    private fun setupBottomSheet() {
        val bottomSheet = BottomSheetBehavior.from(findViewById<FrameLayout>(R.id.bottomSheet))
        bottomSheet.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheet.addBottomSheetCallback(bottomSheetCallback)

        // Tapping the spacer above the sheet collapses it and scrolls its content back to the top,
        // so the next expansion starts at the first filter.
        findViewById<View>(R.id.mapScrollSpace).setOnClickListener { _ ->
            bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
            findViewById<NestedScrollView>(R.id.bottomSheetScroll)
                .scrollTo(0, 0)
        }

        // The header toggles between the states: from expanded it collapses and resets the scroll;
        // from any other state it expands.
        findViewById<FrameLayout>(R.id.mapFiltersHeader).setOnClickListener { _ ->
            if (bottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                findViewById<NestedScrollView>(R.id.bottomSheetScroll)
                    .scrollTo(0, 0)
            } else {
                bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Lint warns that setting the info window adapter and marker click listener can override
     * behaviour set elsewhere; the warning is suppressed here.
     */
    @SuppressLint("PotentialBehaviorOverride")
    override fun onMapReady(p0: GoogleMap) {
        // Stored first so that every observer firing from now on can draw instead of reporting
        // that the map is not ready.
        googleMap = p0
        p0.apply {
            setBuildingsEnabled(false)
            setIndoorEnabled(false)
            setTrafficEnabled(false)
            uiSettings.setMapToolbarEnabled(false)
            uiSettings.setCompassEnabled(false)
            setInfoWindowAdapter(InfoWindowAdapter(this@MapActivity))

            // These listeners are fields built when the activity is created, so the same instances
            // are registered each time a map is delivered.
            setOnInfoWindowClickListener(infoWindowClickListener)
            setOnMarkerClickListener(markerClickListener)
            setOnMyLocationButtonClickListener(myLocationClickListener)
            setOnMapClickListener(mapClickListener)

            // A style that fails to parse or a missing resource is only logged, and the map keeps
            // its default look.
            try {
                if (!setMapStyle(MapStyleOptions.loadRawResourceStyle(this@MapActivity, R.raw.formula_map_style))) {
                    Logger.error("Map style parsing failed.")
                }
            } catch (exception: Resources.NotFoundException) {
                Logger.error("Can't find map style.")
            }
            // The permission is requested only here, because enabling the my-location layer needs
            // a map instance.
            requestLocationPermission()
        }
    }

    /**
     * isByUser separates taps from programmatic changes such as restored filters: only taps update
     * the view model and analytics, but both change what is visible on the map.
     */
    override fun onFilterChanged(
        mapFilterType: MapFilterType, show: Boolean, detailsType: SubType?,
        featureType: PolyFeatureType?, isByUser: Boolean
    ) {
        if (isByUser) {
            viewModel.updateFilter(mapFilterType, show, detailsType)
            trackFilterAnalytics(mapFilterType, show, detailsType)
        }
        when (mapFilterType) {
            MapFilterType.ZONE -> setItemsVisible(zoneItems.map { it.element }, show)

            // Facility elements are sorted west to east and each gets a delay ratio of index
            // divided by the list size. With 4 facilities the ratios are 0, 0.25, 0.5 and 0.75,
            // giving marker delays of 0, 75, 150 and 225 ms. Polygons and polylines switch at
            // once.
            MapFilterType.FACILITIES -> facilityItems.map { it.element }
                .sortedWith(LongitudeComparator())
                .forEachIndexed { index, item ->
                    setElementVisible(item, show, index.toFloat() / facilityItems.size)
                }

            MapFilterType.TRACK -> setItemsVisible(trackItems.map { it.element }, show)

            // A non-null detailsType matches items by subType, and otherwise featureType is used;
            // if both are null, no item changes.
            MapFilterType.FACILITY_ITEM -> {
                for (item in facilityItems) {
                    detailsType?.let {
                        if (item.subType != null && item.subType == detailsType) {
                            setElementVisible(item.element, show)
                        }
                    } ?: run {
                        if (featureType != null && item.featureType != null && item.featureType == featureType) {
                            setElementVisible(item.element, show)
                        }
                    }
                }
            }
            // Uses the same matching as FACILITY_ITEM, applied to track items.
            MapFilterType.TRACK_ITEM -> {
                for (item in trackItems) {
                    detailsType?.let {
                        if (item.subType != null && item.subType == detailsType) {
                            setElementVisible(item.element, show)
                        }
                    } ?: run {
                        if (featureType != null && item.featureType != null && item.featureType == featureType) {
                            setElementVisible(item.element, show)
                        }
                    }
                }
            }

            else -> Logger.debug("This filter type shouldn't change it's visibility")
        }
    }

    /**
     * The app component injects the fields before super.onCreate, because the base class may call
     * initViews and setupViews, which read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (application as FormulaEApplication).appComponent.inject(this)
        super.onCreate(savedInstanceState)

        observeMapVisibility()
        observeFetchingState()
        observeMapFeatures()
        observeTitle()
        observeZoneItems()
        observeFilterItems()
        observeZoneOpen()
        observeOpenEvent()
        observeMapCenter()
        observeZoneSelection()
        observeFacilitySelection()
        observeFilterGroups()

        observeShowPDFEvent()

        // Observers are registered first, so the first states that loadMap produces reach them.
        viewModel.loadMap(zoneToCenterMapTo, facilityToCenterMapTo, facilityToFilter)

        // The renderer receives the same list instances the activity reads, so anything it records
        // becomes visible to the filter and selection code.
        mapRenderer = MapFeatureRenderer(
            zoneItems, trackItems, facilityItems,
            clickableItems, facilityMarkers, zoneMarkers
        )
        // The adapter reports filter toggles back through onFilterChanged.
        filterAdapter = FilterAdapter(facilityToFilter)
        filterAdapter.setListener(this)

        with(findViewById<RecyclerView>(R.id.mapFiltersRecycler)) {
            adapter = filterAdapter
            layoutManager = LinearLayoutManager(this@MapActivity)
        }

        // The last known location is read once at start-up, only for analytics through
        // onLocationReceived.
        locationClient = LocationServices.getFusedLocationProviderClient(this)
        requestLastLocation()
    }

    /**
     * An expression body: both branches evaluate to Unit, and request codes other than the
     * location one are ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) = when (requestCode) {
        LOCATION_PERMISSION_REQUEST_CODE -> {
            // Enable the my location layer if the permission has been granted.
            animatePeekHint()
            val granted = PermissionRequester.isPermissionGranted(
                permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION
            )
            // When granted, requestLocationPermission runs again, now finds the permission and
            // enables the layer. A denial is only flagged here; the dialog waits for
            // onResumeFragments, when fragment transactions are allowed.
            if (granted) requestLocationPermission() else permissionDenied = true
            Unit
        }
        else -> {
        }
    }

    /**
     * Updates are restarted only when the layer was enabled earlier and no denial is pending.
     */
    override fun onResume() {
        super.onResume()
        if (!permissionDenied && locationRequested) {
            startLocationUpdates()
        }
    }

    /**
     * Stopping in onPause means no location callbacks arrive while the activity is in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        stopLocationUpdates()
    }

    /**
     * The flag is cleared after the dialog is shown, so the dialog appears once per denial.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        if (permissionDenied) {
            // Permission was not granted, display error dialog.
            showLocationPermissionDenied()
            permissionDenied = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This handles only RESULT_OK replies to REQUEST_EVENT that carry an ARG_EVENT or ARG_ZONE extra.
        if (requestCode == REQUEST_EVENT && resultCode == Activity.RESULT_OK
            && data != null
        ) {
            // The event extra is checked first, so a reply carrying both extras is handled as an
            // event only.
            if (data.hasExtra("ARG_EVENT")) {
                viewModel.onEventResult(data.getSerializableExtra("ARG_EVENT") as Event)
            } else if (data.hasExtra("ARG_ZONE")) {
                viewModel.onZoneResult(data.getSerializableExtra("ARG_ZONE") as Zone)
            }
        }
    }

    /**
     * Handles the my-location button until drawMapFeatures replaces the listener with
     * onOwnLocationClicked. It returns false, so the map still runs its default centre-on-location
     * action. When PermissionUtils.isLocationEnabled is false, a dialog offers the system location
     * settings instead.
     */
    private fun onMyLocationButtonClicked(): Boolean {
        val hasLocationPermission = PermissionUtils.isLocationEnabled(this)

        if (hasLocationPermission) {
            try {
                // The camera moves when the task completes, whether it succeeded or failed;
                // moveCameraToLocation handles both outcomes.
                locationClient?.getLastLocation()?.apply {
                    addOnCompleteListener { moveCameraToLocation(it) }
                }
            } catch (se: SecurityException) {
                Logger.error("Exception: %s", se.message)
            }

        } else {
            AlertDialog.Builder(this)
                .setMessage(TranslationUtils.translate("turn_on_device_location", translations))
                .setPositiveButton(TranslationUtils.translate("turn_on", translations)) { dialog, which ->
                    openLocationSettings(
                        dialog,
                        which
                    )
                }
                .setNegativeButton(TranslationUtils.translate("cancel", translations), null)
                .setCancelable(false)
                .show()
        }
        return false
    }

    /**
     * On success a null result leaves the camera where it is. On failure the camera goes to the
     * initial centre and the my-location button is disabled, but only when an initial centre is
     * known.
     */
    private fun moveCameraToLocation(it: Task<Location>) {
        if (it.isSuccessful) {
            lastLocation = it.result as Location?
            lastLocation?.apply {
                moveCamera(latitude, longitude)
            }
        } else {
            lastLatLng?.let {
                moveCamera(it.latitude, it.longitude)
                googleMap?.uiSettings?.setMyLocationButtonEnabled(false)
            }
        }
    }

    /**
     * Opens the system location-source settings screen; the dialog arguments do not affect the
     * result.
     */
    private fun openLocationSettings(dialog: DialogInterface?, which: Int) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivity(intent)
    }

    /**
     * When the preference reads true (and it defaults to true when unset), the sheet is lifted by
     * 70 dp after a 6 s delay, and PeekAnimationListener then plays the animation back to zero
     * offset.
     */
    private fun animatePeekHint() {
        if (prefsStore.getBoolean("first_location_recorded", true)) {
            prefsStore.setBoolean(true, "first_location_recorded")
            val startHeight = DimensionUtils.dpToPx(70).toFloat()
            val peekAnimation =
                ObjectAnimator.ofFloat(findViewById<FrameLayout>(R.id.bottomSheet), "translationY", -startHeight)
            val downAnimation =
                ObjectAnimator.ofFloat(findViewById<FrameLayout>(R.id.bottomSheet), "translationY", 0f)
            peekAnimation.apply {
                startDelay = 6000
                interpolator = AccelerateDecelerateInterpolator()
                addListener(PeekAnimationListener(downAnimation))
                start()
            }
        }
    }

    /**
     * A null map is ignored, so the previous translations, initially empty, stay in use.
     */
    private fun onTranslationsLoaded(map: Map<String, String>?) {
        map?.let {
            this.translations = it
            findViewById<ErrorView>(R.id.mapErrorView).setTranslations(translations)
            filterAdapter.setTranslations(translations)
        }
    }

    /**
     * The sheet state changes themselves need no handling; only sliding matters, to resize the
     * spacer above the sheet.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(p0: View, p1: Int) {}

        // The spacer height follows the slide offset. With a 2000 px coordinator and an offset of
        // 0.5, the height is 2000 × 0.45 × 0.5 = 450 px, so it reaches 45% of the screen when
        // fully expanded.
        override fun onSlide(p0: View, p1: Float) {
            (findViewById<View>(R.id.mapScrollSpace).layoutParams as LinearLayout.LayoutParams).let {
                it.height =
                    (findViewById<CoordinatorLayout>(R.id.mapCoordinatorLayout).height * MAX_BOTTOM_SHEET_OFFSET_RATIO * p1).toInt()
                // The params are assigned back so the view lays itself out again with the new
                // height.
                findViewById<View>(R.id.mapScrollSpace).layoutParams = it
            }
        }
    }

    private fun showPdf(pdf: InputStream) {
        // The PDF view is made visible before loading; the lambda given here passes its Int
        // argument to onPdfLoaded.
        findViewById<PDFView>(R.id.pdfView).apply {
            visibility = View.VISIBLE
            fromStream(pdf).g { onPdfLoaded(it) }.load()
        }
    }

    private fun observeShowPDFEvent() {
        // The bottom sheet is hidden first, so it cannot cover the PDF.
        observe(viewModel.pdfEvent, this) {
            findViewById<FrameLayout>(R.id.bottomSheet).visibility = View.GONE
            showPdf(it)
        }
    }

    /**
     * Tells the view model that the PDF is on screen; the page count does not affect the result.
     */
    private fun onPdfLoaded(pageCount: Int) {
        viewModel.onPdfShown()
    }

    @SuppressLint("MissingPermission")
    private fun requestLastLocation() {
        // Only a successful task reaches onLocationReceived, and a null location is dropped there.
        locationClient?.getLastLocation()?.apply {
            addOnSuccessListener(OnSuccessListener<Location> {
                onLocationReceived(it)
            })
        }
    }

    /**
     * The location is formatted as "lat_lng", for example "51.5_-0.12". The preference is read
     * before it is cleared, so only the first recorded location is sent with true.
     */
    private fun onLocationReceived(it: Location?) {
        it?.let { loc ->
            val location = "${loc.latitude}_${loc.longitude}"
            val firstLocationRecorded =
                prefsStore.getBoolean("first_location_recorded", true)
            if (firstLocationRecorded) {
                prefsStore.setBoolean(false, "first_location_recorded")
            }
            Analytics(this).trackLocation(location, firstLocationRecorded)
        }
    }

    /**
     * initialCenter jumps the camera without animation, while centerRequest animates to the same
     * fixed zoom.
     */
    private fun observeMapCenter() {
        viewModel.initialCenter.observe(this) { onCenterUpdated(it) }
        viewModel.centerRequest.observe(this) { onCenterRequested(it) }
    }

    /**
     * lastLatLng is stored even when the map is not ready yet, so it can still serve as a fallback
     * later.
     */
    private fun onCenterUpdated(centre: LatLng?) {
        centre?.let { c ->
            lastLatLng = c
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(c, MAP_ZOOM)
            )
        }
    }

    private fun onCenterRequested(it: LatLng?) {
        it?.let { centre -> moveCamera(centre.latitude, centre.longitude, MAP_ZOOM) }
    }

    /**
     * Suppresses the lint warning about inflating views without a parent; the inflater is passed
     * on to the renderer.
     */
    @SuppressLint("InflateParams")
    private fun observeFilterItems() {
        viewModel.eventsState.observe(this) {
            onFilterItemsChanged(it)
        }
    }

    /**
     * Renders every event, then builds the adapter's filter groups. Events are grouped by subType,
     * and a group is dropped when its first item is alwaysVisible. For example, tracks A and B of
     * subtype X plus an alwaysVisible track C of subtype Y give one group, [A, B].
     */
    private fun onFilterItemsChanged(it: EventsState?) {
        it?.let { state ->
            googleMap?.let { map ->
                state.events?.forEach { event ->
                    val inflater = layoutInflater
                    mapRenderer.renderEvent(event, map, inflater, this)
                }

                // Only the first item of each group is checked for alwaysVisible, so that item
                // decides for the whole group.
                val trackItems = (state.events?.filter { it.locationType == LocationType.TRACK }
                    ?.groupBy { track -> track.subType }?.values?.filter { !it.first().alwaysVisible })

                val facilities = (state.events
                    ?.filter { it.locationType == LocationType.FACILITY }
                    ?.groupBy { facility -> facility.subType }
                    ?.values
                    ?.filter { items -> !items.first().alwaysVisible })

                filterAdapter.setEventLists(facilities, trackItems)
            } ?: run { viewModel.onMapNotReady() }
        }
    }

    private fun observeFacilitySelection() {
        viewModel.selectedFacility.observe(this) {
            onFacilitySelected(it)
        }
    }

    /**
     * The matching facility marker needs the same title and exactly equal coordinates. Every
     * selected event moves the camera at maximum zoom, whether or not it is a facility.
     */
    private fun onFacilitySelected(event: Event?) {
        event?.let { e ->
            if (e.isFacility()) {
                for (marker in facilityMarkers) {
                    if (marker.title == e.title && marker.position.longitude == e.longitude &&
                        marker.position.latitude == e.latitude
                    ) {
                        marker.showInfoWindow()
                    }
                }
            }
            googleMap?.let { moveCamera(e.latitude, e.longitude, it.maxZoomLevel) }
        }
    }

    /**
     * Returning true consumes the click, so the map adds no info window or camera move; returning
     * false lets the default run. A marker with an empty snippet but a title, such as the
     * transparent one added in onMapClicked, falls through to the default info window.
     */
    private fun onMarkerClicked(marker: Marker): Boolean {
        return when {
            // The constant snippet marks facilities that have details, and those are looked up by
            // title. Any other non-empty snippet is itself the key sent to onMarkerSelected.
            !marker.snippet.isNullOrEmpty() &&
                marker.snippet == "FACILITY_WITH_DETAILS_SNIPPET" -> {
                viewModel.onFacilityWithDetailsClicked(marker.title as String)
                true
            }

            marker.snippet != null && (marker.snippet as String).isNotEmpty() -> {
                viewModel.onMarkerSelected(marker.snippet as String)
                true
            }

            !marker.title.isNullOrEmpty() -> false

            else -> true
        }
    }

    private fun observeFetchingState() {
        viewModel.fetchingState.observe(this) { onFetchingStateChanged(it) }
    }

    /**
     * DataStateBinder switches between loading, error and content. The last lambda hides the
     * bottom sheet before the error view is shown.
     */
    private fun onFetchingStateChanged(it: DataState?) {
        it?.let { state ->
            val loadingView = findViewById<LoadingIndicator>(R.id.mapLoader)
            val errorView = findViewById<ErrorView>(R.id.mapErrorView)
            DataStateBinder.bind(
                state,
                ::setContentVisibility,
                loadingView,
                errorView,
                {
                    val sheet = findViewById<FrameLayout>(R.id.bottomSheet)
                    sheet.visibility = View.GONE
                    it.showError()
                }
            )
        }
    }

    /**
     * Restores the filter selection kept by the view model; the adapter then reports it back with
     * isByUser false.
     */
    private fun observeFilterGroups() {
        viewModel.filterGroups.observe(this) { it?.let { filterAdapter.restoreFilters(it) } }
    }

    @SuppressLint("InflateParams")
    private fun observeMapFeatures() {
        viewModel.mapFeatures.observe(this) {
            drawMapFeatures(it)
        }
    }

    /**
     * clear() runs only when features is non-null, so a null emission leaves the current drawing
     * in place. Geometry types other than line and polygon are skipped.
     */
    private fun drawMapFeatures(features: List<MapFeature>?) {
        val it = googleMap
        if (it != null) {
            // clear() wipes everything drawn on the map, including what the zone and event
            // observers rendered earlier, so those are drawn again after the features.
            features?.let { f ->
                it.clear()
                // From here on, the my-location button only logs analytics and keeps the map's
                // default action, in place of the listener set in onMapReady.
                googleMap?.setOnMyLocationButtonClickListener(
                    GoogleMap.OnMyLocationButtonClickListener { onOwnLocationClicked() }
                )
                for (mapFeature in f) {
                    val polyFeatureType = mapFeature.properties.polyFeatureType
                    when (mapFeature.geometry.type) {
                        GeometryType.LINE -> mapRenderer.renderLine(
                            mapFeature, polyFeatureType, googleMap!!,
                            polylineWidth
                        )
                        GeometryType.POLYGON -> {
                            val inflater = layoutInflater
                            mapRenderer.renderPolygon(
                                polyFeatureType, mapFeature,
                                this, inflater, googleMap!!
                            )
                        }
                        else -> {}
                    }
                }
                // The current view-model values are read directly rather than waiting for new
                // emissions, because nothing else would redraw them after clear().
                onZoneItemsChanged(viewModel.zonesState.value)
                onFilterItemsChanged(viewModel.eventsState.value)
            }
        } else {
            viewModel.onMapNotReady()
        }
    }

    /**
     * Returns false, so the map still centres on the user after the analytics event.
     */
    private fun onOwnLocationClicked(): Boolean {
        Analytics(this)
            .trackEvent(Analytics.Keys.CTA, Analytics.Keys.VIEW_OWN_LOCATION)
        return false
    }

    private fun observeTitle() {
        viewModel.title.observe(this) { onTitleChanged(it) }
    }

    /**
     * Formatting with "%s" leaves the string unchanged; a null title leaves the toolbar title as
     * it was.
     */
    private fun onTitleChanged(title: String?) {
        title?.let {
            findViewById<FormulaEToolbar>(R.id.mapToolbar)
                .title = String.format("%s", it)
        }
    }

    private fun observeOpenEvent() {
        viewModel.openEvent.observe(this) {
            openEventDetails(it)
        }
    }

    /**
     * The details screen answers with REQUEST_EVENT, handled in onActivityResult. The camera pans
     * to the event at the current zoom.
     */
    private fun openEventDetails(event: Event?) {
        event?.let { e ->
            this.startActivityForResult(
                EventDetailsActivity.createIntent(
                    this,
                    e,
                    true
                ), REQUEST_EVENT
            )
            moveCamera(e.latitude, e.longitude)
        }
    }

    private fun observeMapVisibility() {
        viewModel.showMap.observe(this) { onMapVisibilityChanged() }
    }

    /**
     * Any emission, whatever its value, makes the map and sheet visible; nothing here ever hides
     * them.
     */
    private fun onMapVisibilityChanged() {
        findViewById<FrameLayout>(R.id.mapWrapper).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.bottomSheet).visibility = View.VISIBLE
    }

    private fun observeZoneOpen() {
        viewModel.openZone.observe(this) {
            openZone(it)
        }
    }

    /**
     * The zone's event list answers with REQUEST_EVENT too, so its result reaches the same
     * handler.
     */
    private fun openZone(zone: Zone?) {
        zone?.let { z ->
            startActivityForResult(
                EventsListActivity.createIntent(
                    this,
                    zone = z,
                    cameFromMap = true
                ), REQUEST_EVENT
            )
            moveCamera(z.latitude, z.longitude)
        }
    }

    private fun observeZoneSelection() {
        viewModel.selectedZone.observe(this) {
            onZoneSelected(it)
        }
    }

    /**
     * A zone marker matches on displayName and exactly equal coordinates; the camera then animates
     * to maximum zoom.
     */
    private fun onZoneSelected(zone: Zone?) {
        zone?.let { z ->
            zoneMarkers.forEach { marker ->
                if (marker.title == z.displayName && marker.position.longitude == z.longitude &&
                    marker.position.latitude == z.latitude
                ) {
                    marker.showInfoWindow()
                }
            }
            googleMap?.let { moveCamera(z.latitude, z.longitude, it.maxZoomLevel) }
        }
    }

    private fun observeZoneItems() {
        viewModel.zonesState.observe(this) { onZoneItemsChanged(it) }
    }

    /**
     * Each non-null emission renders every zone and refreshes the zone filters; a null zone list
     * changes nothing.
     */
    private fun onZoneItemsChanged(it: ZonesState?) {
        it?.let { state ->
            val gMap = googleMap
            if (gMap != null) {
                state.zones?.let { zones ->
                    zones.forEach { zone -> mapRenderer.renderZone(zone, gMap) }
                    filterAdapter.setZones(zones)
                }
            } else {
                viewModel.onMapNotReady()
            }
        }
    }

    /**
     * Toggles the filter list and the logo below it together with the content state.
     */
    private fun setContentVisibility(visibility: Boolean) {
        findViewById<RecyclerView>(R.id.mapFiltersRecycler).visibility =
            if (visibility) View.VISIBLE
            else View.GONE
        findViewById<ImageView>(R.id.dhlLogo).visibility =
            if (visibility) View.VISIBLE
            else View.GONE
    }

    private val markerClickListener = GoogleMap.OnMarkerClickListener {
        onMarkerClicked(it)
    }

    private val infoWindowClickListener = GoogleMap.OnInfoWindowClickListener {
        onInfoWindowClicked(it)
    }

    /**
     * The info window click sends the marker title, while a marker click in onMarkerClicked sends
     * the snippet.
     */
    private fun onInfoWindowClicked(it: Marker) {
        viewModel.onMarkerSelected(it.title)
    }

    private val myLocationClickListener = GoogleMap.OnMyLocationButtonClickListener {
        onMyLocationButtonClicked()
    }

    private val mapClickListener = GoogleMap.OnMapClickListener { position ->
        onMapClicked(position)
    }

    /**
     * Polygons match when they contain the point and their feature type shows no fixed marker;
     * other features match when the point lies on their path within a tolerance of 2.0. Among the
     * matches, the highest zIndex wins.
     */
    @Suppress("MagicNumber")
    private fun onMapClicked(clickLocation: LatLng) {
        val matchingFeatures = arrayListOf<ClickableMapItem>()
        for (feature in clickableItems) {
            if (feature.isPolygon) {
                if (GeometryUtils.containsLocation(clickLocation, feature.points, false)
                    && feature.featureType.shouldDisplayFixedMarker().not()
                ) {
                    matchingFeatures.add(feature)
                }
            } else {
                val accurateNearbyPoint = 2.0

                if (GeometryUtils.isLocationOnPath(
                        clickLocation,
                        feature.points,
                        false,
                        accurateNearbyPoint
                    )
                ) {
                    matchingFeatures.add(feature)
                }
            }
        }

        if (matchingFeatures.isNotEmpty()) {
            // The feature drawn on top has the highest z-index
            val topZIndexedFeature = matchingFeatures.sortedWith(
                Comparator { o1, o2 ->
                    compareValues(o1.featureType.zIndex, o2.featureType.zIndex)
                }
            ).last()

            // A transparent marker with the feature title and an empty snippet is added to carry
            // the info window; onMarkerClicked returns false for it so the default info window
            // still works.
            MarkerOptions().apply {
                title(topZIndexedFeature.title)
                snippet("")
                position(clickLocation)
                icon(BitmapDescriptorFactory.fromResource(R.drawable.map_transparent_marker))
            }.also {
                googleMap?.addMarker(it)?.showInfoWindow()
                googleMap?.animateCamera(CameraUpdateFactory.newLatLng(clickLocation), 350, null)
            }
        }
    }

    /**
     * The arguments choose the animation. With zoom and duration it animates for that many
     * milliseconds; with zoom only it uses the default duration; without zoom it pans at the
     * current zoom, and a duration given alone is ignored.
     */
    private fun moveCamera(
        latitude: Double,
        longitude: Double,
        zoom: Float? = null,
        duration: Int? = null
    ) {
        googleMap?.let {
            if (zoom != null && duration != null) {
                it.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(latitude, longitude),
                        zoom
                    ), duration, null
                )
            } else if (zoom != null) {
                it.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(latitude, longitude),
                        zoom
                    )
                )
            } else {
                it.animateCamera(
                    CameraUpdateFactory.newLatLng(
                        LatLng(latitude, longitude)
                    )
                )
            }
        }
    }

    private fun showLocationPermissionDenied() {
        PermissionRequester.PermissionDeniedDialog
            .newInstance(
                false,
                TranslationUtils.translate("location_permission_denied", translations),
                TranslationUtils.translate("location_permission_denied_details", translations)
            )
            .show(supportFragmentManager, "dialog")
    }

    /**
     * Without the permission, PermissionRequester asks for it and the answer returns through
     * onRequestPermissionsResult. With it, the my-location layer is enabled and updates start, but
     * only once a map exists.
     */
    private fun requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            PermissionRequester.requestPermission(
                this,
                LOCATION_PERMISSION_REQUEST_CODE,
                Manifest.permission.ACCESS_FINE_LOCATION, false,
                TranslationUtils.translate("location_permission_rationale", translations),
                TranslationUtils.translate("location_permission_required", translations)
            )
        } else {
            googleMap?.let {
                it.setMyLocationEnabled(true)
                locationRequested = true
                startLocationUpdates()
            }
        }
    }

    /**
     * Checks the permission again because onResume can call this on its own. Updates use the
     * default request and arrive on the main looper; the last location is also read for analytics.
     */
    private fun startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            locationClient?.requestLocationUpdates(LocationRequest.create(), locationCallback, Looper.getMainLooper())
            requestLastLocation()
        }
    }

    /**
     * Removal must use the same callback instance that was registered in startLocationUpdates.
     */
    private fun stopLocationUpdates() {
        locationClient?.removeLocationUpdates(locationCallback)
    }

    /**
     * The filters for single items are labelled by their subType name, or by "unknown" when no
     * subtype came with the change.
     */
    private fun trackFilterAnalytics(
        mapFilterType: MapFilterType, show: Boolean,
        detailsType: SubType?
    ) {
        when (mapFilterType) {
            MapFilterType.ZONE ->
                Analytics(this).trackFilterChange("zone", show)
            MapFilterType.FACILITIES ->
                Analytics(this).trackFilterChange("facilities", show)
            MapFilterType.TRACK ->
                Analytics(this).trackFilterChange("track", show)
            MapFilterType.FACILITY_ITEM,
            MapFilterType.TRACK_ITEM,
            MapFilterType.ZONE_ITEM ->
                Analytics(this).trackFilterChange(
                    detailsType?.name ?: "unknown",
                    show
                )
            else -> Unit
        }
    }

    /**
     * Elements that are not Marker count as longitude 0.0, so they sort among markers as if
     * they sat on the prime meridian.
     */
    private class LongitudeComparator<T> : Comparator<T> {
        override fun compare(l: T, r: T): Int {
            val leftItem = l as? Marker
            val leftLng = leftItem?.position?.longitude ?: .0
            val rightItem = r as? Marker
            val rightLng = rightItem?.position?.longitude ?: .0
            // Sorting is ascending, so the staggered reveal in onFilterChanged sweeps from west to
            // east.
            return leftLng compareTo rightLng
        }
    }

    /**
     * The animator held here is the one returning the sheet to zero offset. It starts only when
     * the lift ends normally; a cancelled lift leaves the sheet raised.
     */
    private class PeekAnimationListener(private val peekAnimator: ObjectAnimator) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            peekAnimator.interpolator = AccelerateDecelerateInterpolator()
            peekAnimator.start()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    /**
     * The marker's visibility changes only on onAnimationEnd; the animated value is never read, so
     * the animator only sets when the change happens.
     */
    private class ElementVisibilityListener(
        private val element: Marker,
        private val show: Boolean
    ) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            element.setVisible(show)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    /**
     * Items are switched one by one with no delay ratio, so markers change at once.
     */
    private fun setItemsVisible(items: List<Any>, visible: Boolean) {
        items.forEach { setElementVisible(it, visible) }
    }

    /**
     * Only markers can be delayed; polygons and polylines switch at once, and any other element
     * type is left unchanged.
     */
    private fun setElementVisible(
        element: Any,
        visible: Boolean,
        animationStartDelayRatio: Float? = null
    ) {
        when (element) {
            is Marker -> animateElementVisibility(element, visible, animationStartDelayRatio)
            is Polygon -> element.setVisible(visible)
            is Polyline -> element.setVisible(visible)
        }
    }

    /**
     * With a ratio of 0.5 the start delay is 300 × 0.5 = 150 ms; after the 16 ms run the marker's
     * visibility is set at about 166 ms. A null ratio sets it immediately.
     */
    private fun animateElementVisibility(
        element: Marker,
        visible: Boolean,
        animationStartDelayRatio: Float?
    ) {
        animationStartDelayRatio?.let {
            val animVal =
                if (visible) ValueAnimator.ofFloat(0f, 1f)
                else ValueAnimator.ofFloat(1f, 0f)
            animVal.duration = REFRESH_RATE_MS
            animVal.startDelay = (PROGRESSIVE_RENDERING_DELAY_MS * it).toLong()
            animVal.addListener(ElementVisibilityListener(element, visible))
            animVal.start()

        } ?: run { element.setVisible(visible) }
    }

    // LocationCallback
    private val locationCallback = LocationUpdateCallback()

    /**
     * One instance of this class is kept in locationCallback and used both to request and to
     * remove updates, so the removal matches the registration.
     */
    private class LocationUpdateCallback : LocationCallback()

    companion object {
        // Both request codes tell results for this screen apart: one for replies from the details
        // and list screens, one for the permission answer.
        private const val REQUEST_EVENT = 444
        private const val LOCATION_PERMISSION_REQUEST_CODE = 753
        // The largest share of the coordinator height that the spacer above the sheet can take.
        private const val MAX_BOTTOM_SHEET_OFFSET_RATIO = 0.45
        private const val MAP_ZOOM = 15.5f
        private const val REFRESH_RATE_MS = 16.toLong()
        // The full stagger span in milliseconds; each marker's share of it comes from its delay
        // ratio.
        private const val PROGRESSIVE_RENDERING_DELAY_MS = 300
    }
}
