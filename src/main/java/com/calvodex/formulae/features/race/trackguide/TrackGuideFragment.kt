/*
 * Shows one race's track guide: header details, background and track images, an optional video,
 * circuit stats, past winners, qualifying and lap records, and a button that offers tickets or
 * viewing depending on the race countdown. After injection in onAttach, onViewCreated subscribes
 * to the view model's fetching state, race and buy-tickets URL, and onResume hands the race
 * argument to the view model, whose race emissions drive bindRace. Translations arrive on their
 * own path and fill the static labels plus the label fields that bindRace and the ticket page read
 * later. A race bound before translations load therefore uses the initial blank labels. Driver
 * rows are added at runtime with a tag, so each rebind can remove them first.
 */
package com.calvodex.formulae.features.race.trackguide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.calvodex.formulae.common.ui.base.BaseFragment2
import com.calvodex.domain.models.CountdownState
import com.calvodex.domain.models.Driver
import com.calvodex.domain.models.Race
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.extensions.loadImage
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.common.ui.views.ErrorView
import com.calvodex.formulae.common.ui.views.LoadingIndicator
import com.calvodex.formulae.common.ui.views.RaceNameShallowFontView
import com.calvodex.formulae.common.ui.views.VideoPlayerView
import com.calvodex.formulae.features.home.HomeActivity
import com.calvodex.formulae.features.videoplayer.VideoPlayerActivity
import com.calvodex.formulae.features.webview.WebViewActivity
import com.calvodex.formulae.common.ui.utils.ArgumentProperty
import com.calvodex.formulae.common.ui.utils.buildBundle
import com.calvodex.formulae.common.ui.utils.DateFormatter
import javax.inject.Inject
import com.calvodex.common.orZero
import raceguide.DriverRowListener
import raceguide.DriverRowView
import raceguide.ImageViewerDialog
import raceguide.TrackGuideViewModel
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import ui.SpanBuilder
import com.calvodex.formulae.common.ui.utils.DataStateBinder
import com.calvodex.formulae.common.ui.utils.AndroidUtils
import com.calvodex.formulae.common.ui.utils.translate
import com.calvodex.formulae.common.ui.utils.firstImage

class TrackGuideFragment : BaseFragment2() {
    @Inject
    lateinit var viewModel: TrackGuideViewModel

    @Inject
    lateinit var translationsViewModel: TranslationsViewModel

    /**
     * Read from the fragment arguments through ArgumentProperty and handed to the view model on
     * every resume.
     */
    val raceArgument: Race by ArgumentProperty(null, Race::class)

    override val layoutId = R.layout.fragment_track_guide

    /**
     * Title for the web page opened by openBuyTicketsPage, taken from the "buy_tickets"
     * translation, or set to "watch" by showWatchButton.
     */
    private var buyTicketsLabel = ""
    private var kilometersLabel = ""
    private var trackDescriptionLabel = ""
    /**
     * updateBuyTicketsButton clears this before it chooses a state, so the flag stays true only
     * while the latest bound race is live without results.
     */
    private var watchButtonShown = false

    /**
     * Opens the image viewer dialog for the URL as a child of this fragment; the clicked view is
     * not used.
     */
    private fun showTrackImage(url: String, ignored: View) {
        ImageViewerDialog.newInstance(url).show(childFragmentManager, "viewer")
    }

    private fun onForceRefresh() {
        viewModel.refresh()
    }

    /**
     * Only rows that addDriverRow tagged "inserted_row" are removed, and the layout's own children
     * stay. The matches are copied with toList first, because removing views while walking the
     * children sequence would shift indices and could skip views.
     */
    private fun removeInsertedChildren(container: ViewGroup) {
        container.children.filter { it.tag == "inserted_row" }.toList().forEach { child ->
            container.removeView(child)
        }
    }

    /**
     * Chooses the button's role from the countdown state. A null countdown, or any state other
     * than COUNTDOWN and RACE_LIVE, hides it. In COUNTDOWN it shows only for a non-blank ticket
     * URL. In RACE_LIVE, hasRaceResults true hides it, while false or null turns it into the watch
     * button. For example, a live race whose results flag is null shows "watch".
     */
    private fun updateBuyTicketsButton(race: Race){
        watchButtonShown = false
        when (race.countdown?.getCountdownState()) {
            CountdownState.COUNTDOWN -> {
                requireView().findViewById<TextView>(R.id.trackGuideBuyTicketsButton).isVisible = !race.ticketUrl.isBlank()
            }
            CountdownState.RACE_LIVE -> {
                if(race.hasRaceResults == true){
                    requireView().findViewById<TextView>(R.id.trackGuideBuyTicketsButton).isVisible = false
                }else{
                    showWatchButton()
                }
            }
            else -> {
                requireView().findViewById<TextView>(R.id.trackGuideBuyTicketsButton).isVisible = false
            }
        }
    }

    /**
     * Replaces the button's click listener as well as its text, so later taps open the
     * ways-to-watch page instead of calling viewModel.openUrl() with no argument.
     */
    private fun showWatchButton(){
        watchButtonShown = true
        requireView().findViewById<TextView>(R.id.trackGuideBuyTicketsButton).isVisible = true
        requireView().findViewById<TextView>(R.id.trackGuideBuyTicketsButton).text = translationsViewModel.translate("watch")
        // The title passed by openBuyTicketsPage becomes "watch". setupTranslations keeps the
        // "watch" label and button text while the watch button is shown.
        this.buyTicketsLabel = translationsViewModel.translate("watch")
        requireView().findViewById<TextView>(R.id.trackGuideBuyTicketsButton).setOnClickListener {
            openWaysToWatch(it)
        }
    }

    private fun openWaysToWatch(ignored: View) {
        // Passes a fixed URL template with a {language} placeholder to viewModel.openUrl.
        viewModel.openUrl("https://www.racing-series.example/{language}/watch/ways-to-watch")
    }

    /**
     * Rows are appended to whatever the container already holds, so this relies on bindRace
     * calling removeInsertedChildren on the same container beforehand to avoid duplicate rows.
     */
    private fun populateDriverRows(
        drivers: List<Driver>?,
        container: LinearLayout,
        recordView: TextView,
        labelView: TextView
    ) {
        // Null and empty lists both hide the container, label and record views. The non-empty
        // branch sets them visible again.
        when {
            drivers == null -> {
                container.isVisible = false
                labelView.isVisible = false
                recordView.isVisible = false
            }
            drivers.isNotEmpty() -> {
                container.isVisible = true
                labelView.isVisible = true
                recordView.isVisible = true
                drivers.forEach {
                    addDriverRow(container, it)
                }
            }
            else -> {
                container.isVisible = false
                labelView.isVisible = false
                recordView.isVisible = false
            }
        }
    }

    /**
     * A null map changes nothing. Otherwise the error view and fixed labels are updated, and the
     * label fields that other methods read later are stored.
     */
    private fun setupTranslations(transl: Map<String,String>?) = transl?.let {
        requireView().findViewById<ErrorView>(R.id.trackGuideErrorView).setTranslations(it)
        requireView().findViewById<TextView>(R.id.trackGuideBuyTicketsButton).text = translate("buy_tickets", it)
        requireView().findViewById<TextView>(R.id.trackGuideTrackInfoLabel).text = translate("track_info", it)
        requireView().findViewById<TextView>(R.id.trackGuideTurnsLabel).text = translate("turns", it)
        requireView().findViewById<TextView>(R.id.trackGuideTrackLengthLabel).text = translate("track_length", it)
        requireView().findViewById<TextView>(R.id.trackGuidePastWinnersLabel).text = translate("past_winners", it)
        requireView().findViewById<TextView>(R.id.trackGuideQualifyingRecordLabel).text = translate("qualifiying_record", it)
        requireView().findViewById<TextView>(R.id.trackGuideLapRecordLabel).text = translate("lap_record", it)
        // These three fields are read later: trackDescriptionLabel as the video title and
        // analytics name, buyTicketsLabel as the ticket page title, and kilometersLabel as the
        // distance unit. A race already bound keeps the old text until the next race emission.
        trackDescriptionLabel = translate("what_does_the_track_look_like", it)
        buyTicketsLabel = translate("buy_tickets", it)
        kilometersLabel = translate("kilometers", it)
        if (watchButtonShown) showWatchButton()
        // Text and click listener are rebound with each new map, so a tap opens the page described
        // by the most recent translations.
        requireView().findViewById<TextView>(R.id.trackGuideFanboostButton).apply {
            text = translate("fanboost", it)
            // "it" is the translations map here, the clicked view is ignored
            setOnClickListener { _ ->
                openFanboostPage(it)
            }
        }
    }



    /**
     * Both the page title and its URL come from the translations map, under "fanboost" and
     * "fanboostURL". Without an attached context nothing starts.
     */
    private fun openFanboostPage(transl: Map<String, String>) {
        context?.let {
            val bundle = buildBundle {
                put(WebViewActivity::title, translate("fanboost", transl))
                put(WebViewActivity::url, translate("fanboostURL", transl))
            }
            val intent = Intent(it, WebViewActivity::class.java).addFlags(0)
            // The extras are added only if buildBundle returned a bundle.
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            it.startActivity(intent)
        }
    }



    /**
     * Adds a full-width DriverRowView with item_height_medium height for one driver, tagged so
     * removeInsertedChildren finds it on the next bind. Nothing is added when the fragment has no
     * context.
     */
    private fun addDriverRow(container: LinearLayout, driver: Driver) {
        context?.let {
            val row = DriverRowView(it, driver = driver, listener = object : DriverRowListener {
                override fun onDriverClick(driver: Driver) {
                    // A tapped driver opens HomeActivity with the OPEN_DRIVER action and the
                    // driver in the DRIVER extra.
                    val intent = Intent(requireContext(), HomeActivity::class.java)
                    intent.action = "OPEN_DRIVER"
                    intent.putExtra("DRIVER", driver)
                    startActivity(intent)
                }

            })

            row.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(R.dimen.item_height_medium),
            )
            row.tag = "inserted_row"
            container.addView(row)
        }
    }

    /**
     * Builds the record time with an "s" suffix through SpanBuilder, adding a RelativeSizeSpan of
     * 0.7 so part of the text renders at 70% size.
     */
    private fun formatTime(value: String): CharSequence {
        return SpanBuilder()
            .append(value)
            .span(RelativeSizeSpan(0.7f))
            .append("s")
            .build()
    }

    /**
     * Runs whenever buyTicketsUrl emits. A null URL or a missing context does nothing. Otherwise
     * it logs a CTA buy-tickets analytics event and opens the URL in WebViewActivity with
     * buyTicketsLabel as the title.
     */
    private fun openBuyTicketsPage(url: String?) = url?.let {
        context?.let { c ->
            val analytics = Analytics(c)
            analytics.trackEvent(Analytics.Keys.CTA, Analytics.Keys.BUY_TICKETS)
            val bundle = buildBundle {
                put(WebViewActivity::title, buyTicketsLabel)
                put(WebViewActivity::url, url)
            }
            val intent = Intent(c, WebViewActivity::class.java).addFlags(0)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            c.startActivity(intent)
        }
    }

    /**
     * A null state is ignored. Otherwise the state goes to DataStateBinder with the content scroll
     * view, loader and error view, plus a callback that puts the error view into its track-guide
     * no-content form.
     */
    private fun handleFetchingState(state: DataState?) = state?.let {
        DataStateBinder.bind(it,
            requireView().findViewById<ScrollView>(R.id.trackGuideContent),
            requireView().findViewById<LoadingIndicator>(R.id.trackGuideLoader),
            requireView().findViewById<ErrorView>(R.id.trackGuideErrorView),
            { errorView -> errorView.showTrackGuideNoContent() }
        )
    }

    /**
     * Fills every section from one race. Rows from the previous bind are removed first, since this
     * runs again on each race emission.
     */
    private fun bindRace(race: Race?) = race?.let {

        // A null sequence is shown as race number 0.
        requireView().findViewById<RaceNameShallowFontView>(R.id.trackGuideRaceNumber).setRaceNumber(it.sequence ?: 0)
        removeInsertedChildren(requireView().findViewById(R.id.trackGuideBuyQualifyingRecordWrapper))
        removeInsertedChildren(requireView().findViewById(R.id.trackGuideBuyLapRecordWrapper))
        removeInsertedChildren(requireView().findViewById(R.id.trackGuidePastWinnersWrapper))

        // The background loads only when a first image exists, with filter_background passed to
        // loadImage. When loading completes, the callback lays the transparent tint over it as a
        // color filter.
        race.images?.firstImage?.let { img ->
            requireView().findViewById<ImageView>(R.id.trackGuideRaceBackgroundImage).loadImage(img.url, AndroidUtils.getColorCompat(requireView().findViewById<ImageView>(R.id.trackGuideRaceBackgroundImage).context, R.color.filter_background), waitTransition = true, complete = {
                requireView().findViewById<ImageView>(R.id.trackGuideRaceBackgroundImage).setColorFilter(AndroidUtils.getColorCompat(
                    requireContext(), R.color.tint_transparent_background))
            })
        }

        requireView().findViewById<ImageView>(R.id.trackGuideRaceCountryFlag).loadImage(it.raceFlag?.url)
        requireView().findViewById<TextView>(R.id.trackGuideRaceCode).text = race.raceCode.orEmpty()
        requireView().findViewById<TextView>(R.id.trackGuideRaceName).text = race.raceName.orEmpty()
        requireView().findViewById<TextView>(R.id.trackGuideRaceLocation).text = String.format("%s, %s", race.city, race.country)
        requireView().findViewById<TextView>(R.id.trackGuideRaceDate).text = DateFormatter.formatDate(race.raceDate)
        requireView().findViewById<TextView>(R.id.trackGuideDescription).text = race.description.orEmpty()

        // Null videos leave the player as it was. An empty list, or a first video without an mp4,
        // hides it. Otherwise the first video's poster and mp4 are bound, and a play request logs
        // the video under trackDescriptionLabel and opens VideoPlayerActivity with the URL the
        // player hands back.
        race.videos?.let {
            if(!it.isNullOrEmpty()){
                if(it.first().mp4.isNullOrEmpty()) {
                    requireView().findViewById<VideoPlayerView>(R.id.trackGuidePlayerView).visibility = View.GONE
                } else {
                    val playerView = requireView().findViewById<VideoPlayerView>(R.id.trackGuidePlayerView)
                    playerView.bindVideo(it.first().posterImage, it.first().mp4, trackDescriptionLabel) { videoUrl ->
                        context?.let { c ->
                            val analytics = Analytics(c)
                            analytics.trackVideoPlay(trackDescriptionLabel)
                            val bundle = buildBundle {
                                put(VideoPlayerActivity::url, videoUrl)
                            }
                            val intent = Intent(c, VideoPlayerActivity::class.java).addFlags(0)
                            if (bundle != null) {
                                intent.putExtras(bundle)
                            }
                            c.startActivity(intent)
                        }
                    }
                }
            } else {
                requireView().findViewById<VideoPlayerView>(R.id.trackGuidePlayerView).visibility = View.GONE
            }
        }
        // "%.0f" prints a whole number, so 11.0 shows "11" and 10.6 rounds to "11".
        requireView().findViewById<TextView>(R.id.trackGuideTurns).text = "%.0f".format(race.circuitTurns?.toFloat())
        // The perimeter is divided by 1000 before formatting, so 2500 is passed as 2.5 with the
        // translated kilometers label as the unit.
        requireView().findViewById<TextView>(R.id.trackGuideTrackLength).text = DateFormatter.formatDistance(distance = race.circuitPerimeter.orZero() / 1000.0f, unit = kilometersLabel)

        // Unlike populateDriverRows, only the label is toggled here, never the wrapper. Null or
        // empty hides the label, and a non-empty list shows it and adds one row per winner.
        race.pastWinners?.let {
            requireView().findViewById<TextView>(R.id.trackGuidePastWinnersLabel).isVisible = true
            if (it.isNotEmpty()) {
                it.forEach { winner ->
                    addDriverRow(requireView().findViewById(R.id.trackGuidePastWinnersWrapper), winner)
                }
            } else {
                requireView().findViewById<TextView>(R.id.trackGuidePastWinnersLabel).isVisible = false
            }
        } ?: kotlin.run {
            requireView().findViewById<TextView>(R.id.trackGuidePastWinnersLabel).isVisible = false
        }

        val qualifyingRecordDrivers = race.qualifyingRecordDrivers
        populateDriverRows(
            qualifyingRecordDrivers,
            requireView().findViewById(R.id.trackGuideBuyQualifyingRecordWrapper),
            requireView().findViewById(R.id.trackGuideQualifyingRecord),
            requireView().findViewById(R.id.trackGuideQualifyingRecordLabel)
        )

        val lapRecordDrivers = race.lapRecordDrivers
        populateDriverRows(
            lapRecordDrivers,
            requireView().findViewById(R.id.trackGuideBuyLapRecordWrapper),
            requireView().findViewById(R.id.trackGuideLapRecord),
            requireView().findViewById(R.id.trackGuideLapRecordLabel)
        )

        // The times are written even when populateDriverRows has just hidden these views because
        // no record drivers exist.
        requireView().findViewById<TextView>(R.id.trackGuideQualifyingRecord).text = formatTime(race.qualifyingRecordTime)
        requireView().findViewById<TextView>(R.id.trackGuideLapRecord).text = formatTime(race.lapRecordTime)

        requireView().findViewById<TextView>(R.id.trackGuideFanboostButton).apply {
            // activeRace must be exactly true, so a null value hides the fanboost button even when
            // fanboostActive is set.
            isVisible = race.fanboostActive && race.activeRace == true
        }

        // The button's role is decided after all other sections are bound.
        updateBuyTicketsButton(it)

        // The click listener is attached only when a track image URL exists, and it opens the
        // viewer on that URL.
        race.raceTrackImage?.url?.let { url ->
            requireView().findViewById<ImageView>(R.id.trackGuideImage).setOnClickListener {
                showTrackImage(url, it)
            }
        }
        requireView().findViewById<ImageView>(R.id.trackGuideImage).loadImage(race.raceTrackImage?.url)
    }


    /**
     * Re-sends the race argument on every resume, so returning to the screen gives the view model
     * the race again.
     */
    override fun onResume() {
        super.onResume()
        viewModel.setRace(raceArgument)
    }

    /**
     * These observers use viewLifecycleOwner, so they are tied to the current view and registered
     * again for each new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnRefreshListener { onForceRefresh() }
        observeFetchingState()
        observeRace()
        observeBuyTickets()
    }

    override fun getScreenName() = Analytics.Screen.RACE_TRACKGUIDE.key

    /**
     * Translations are observed with the fragment itself as lifecycle owner rather than its view,
     * and each emitted map goes through setupTranslations.
     */
    override fun initViewModel() {
        translationsViewModel.load()
        translationsViewModel.translations().observe(this) { transl ->
            setupTranslations(transl)
        }
    }

    /**
     * The default tap calls viewModel.openUrl() with no argument, and the page itself opens from
     * observeBuyTickets when buyTicketsUrl emits. showWatchButton replaces this listener.
     * Try-again on the error view refreshes, the same as the refresh listener.
     */
    override fun setupViews() {
        requireView().findViewById<TextView>(R.id.trackGuideBuyTicketsButton).setOnClickListener { viewModel.openUrl() }
        requireView().findViewById<ErrorView>(R.id.trackGuideErrorView).setOnTryAgain { viewModel.refresh() }
    }

    private fun observeBuyTickets() = viewModel.buyTicketsUrl().observe(viewLifecycleOwner) { url ->
        openBuyTicketsPage(url)
    }

    private fun observeFetchingState() = viewModel.fetchingState().observe(viewLifecycleOwner) { state ->
        handleFetchingState(state)
    }

    private fun observeRace() = viewModel.race().observe(viewLifecycleOwner) {
        bindRace(it)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as FormulaEApplication).appComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
