/*
 * Shows one race's welcome screen. On resume the fragment hands its race argument to a
 * RaceViewModel, and the observers registered in onViewCreated turn that model's race, fetching
 * state, active race name and language prefix into view updates. Each race update fills the header
 * and images and starts the countdown, and the countdown state decides the buy tickets button.
 * Translations arrive separately and set the labels. The ticket URL, button text and language
 * prefix are kept in fields so the click handlers can build HomeActivity intents for the
 * OPEN_TICKETS and OPEN_WATCH actions.
 */
package com.calvodex.formulae.features.race.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calvodex.formulae.common.ui.base.BaseFragment
import com.calvodex.domain.models.CountdownState
import com.calvodex.domain.models.Race
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.extensions.loadImage
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.common.ui.views.ErrorView
import com.calvodex.formulae.common.ui.views.LoadingIndicator
import com.calvodex.formulae.common.ui.views.RaceNameShallowFontView
import com.calvodex.formulae.features.home.FabState
import com.calvodex.formulae.features.home.HomeActivity
import com.calvodex.formulae.common.ui.utils.ArgumentProperty
import helpers.bindCountdown
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.formulae.common.ui.utils.DataStateBinder
import com.calvodex.formulae.common.ui.utils.AndroidUtils
import com.calvodex.formulae.common.ui.utils.observe
import com.calvodex.formulae.common.ui.utils.TranslationUtils
import viewmodels.RaceViewModel

class RaceWelcomeFragment : BaseFragment() {

    /**
     * Race taken from the fragment arguments, with null as the default; it is passed to the view
     * model on every resume and also supplies the text of the RACE intent extras.
     */
    val raceArgument: Race? by ArgumentProperty(null, Race::class)

    /**
     * Set by injection in onAttach; touching it before then throws because it is lateinit.
     */
    lateinit var viewModel: RaceViewModel

    lateinit var translationsViewModel: TranslationsViewModel

    /**
     * Copied from each race update and sent as the URL extra; it stays null until the first race
     * arrives.
     */
    private var ticketUrl: String? = null

    /**
     * Filled from translations, so a tap before they arrive sends an empty TITLE extra.
     */
    private var buyTicketsText: String = ""

    /**
     * Kept from the view model only to build the watch intent's PREFIX extra.
     */
    private var languageUrlPrefix: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_race_welcome
    }

    override fun getAnalyticsScreenName(): String {
        return Analytics.Screen.RACE_WELCOME.key
    }

    private fun observeActiveRaceName() {
        // The safe cast means the name is dropped when the host activity is not a HomeActivity.
        observe(viewModel.activeRaceName, this, {
            (activity as? HomeActivity)?.showActiveRace(it)
        })
    }

    private fun observeFetchingState() {
        // DataStateBinder receives the state, the content toggle, the loader and error views, and
        // a lambda that calls showTrackGuideNoContent on the value it is given.
        observe(viewModel.fetchingState, this, { state ->
            DataStateBinder.bind(
                state,
                ::setContentVisibility,
                requireView().findViewById<LoadingIndicator>(R.id.raceWelcomeLoader),
                requireView().findViewById<ErrorView>(R.id.raceWelcomeErrorView),
                { it.showTrackGuideNoContent() })
        })
    }

    private fun observeLanguageUrlPrefix() {
        observe(viewModel.languageUrlPrefix, this, {
            languageUrlPrefix = it
        })
    }

    private fun observeRace() {
        // A race with a null sequence shows number 0.
        observe(viewModel.race, this, { race ->
            requireView().findViewById<RaceNameShallowFontView>(R.id.raceNameImage).setRaceNumber(race.sequence ?: 0)
            requireView().findViewById<TextView>(R.id.raceCode).text = race.raceCode
            requireView().findViewById<TextView>(R.id.raceSponsor).text = race.raceName
            // Runs before the images load, so the countdown and button states do not wait on image
            // loading.
            setUpCountdownAndBuyTickets(race)
            race.images?.apply {
                // Only the first image is used; an empty or null list leaves the background as it
                // was.
                if (isNotEmpty()) {
                    val imageView = requireView().findViewById<ImageView>(R.id.raceWelcomeBackgroundImage)
                    // The placeholder drawable is only built while a context exists; the trailing
                    // lambda applies a translucent tint filter to the same background view.
                    imageView.loadImage(first().url, context?.let { AndroidUtils.getColorDrawable(it, R.color.filter_background) }, applyGradient = true) {
                        requireView().findViewById<ImageView>(R.id.raceWelcomeBackgroundImage)
                                .setColorFilter(AndroidUtils.getColorCompat(requireContext(), R.color.tint_transparent_background))
                    }
                }
            }
            race.raceSponsorImage?.let { sponsorImage ->
                val sponsorUrl = requireView().findViewById<ImageView>(R.id.logoImage)
                sponsorUrl.loadImage(sponsorImage.url)
            }
            // Stored so onBuyTicketsClicked sends the latest race's ticket link.
            ticketUrl = race.ticketUrl

            Analytics(context).setSelectedRace(race)
        })
    }

    private fun onForceRefresh() {
        viewModel.refresh()
    }

    /**
     * Shows or hides the content views together when the fetching state changes.
     */
    private fun setContentVisibility(isVisible: Boolean) {
        requireView().findViewById<ImageView>(R.id.logoImage).visibility =
                if (isVisible) View.VISIBLE else View.GONE
        requireView().findViewById<RaceNameShallowFontView>(R.id.raceNameImage).visibility =
                if (isVisible) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.raceCode).visibility =
                if (isVisible) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.raceSponsor).visibility =
                if (isVisible) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.raceWelcomeBackgroundImage).visibility =
                if (isVisible) View.VISIBLE else View.GONE
        // With content shown, the race's countdown state decides the buy tickets button.
        if (!isVisible) requireView().findViewById<TextView>(R.id.raceWelcomeBuyTickets).visibility = View.GONE
    }

    /**
     * A null result from bindCountdown means no countdown was bound, and the button is then made
     * INVISIBLE, so it keeps its layout space.
     */
    private fun setUpCountdownAndBuyTickets(race: Race) {
        // Without a countdown the buy tickets button stays hidden
        if (bindCountdown(race.countdown, race.countdown?.countdownTime) { countdown, time ->
                    when (countdown.getCountdownState()) {
                        CountdownState.COUNTDOWN -> {
                            // An empty ticket URL makes the button INVISIBLE rather than GONE. For
                            // example, a race with ticketUrl "" shows the countdown without a
                            // usable button.
                            requireView().findViewById<TextView>(R.id.raceWelcomeBuyTickets).visibility = if (race.ticketUrl.isEmpty()) View.INVISIBLE else View.VISIBLE
                            with(requireView().findViewById<RaceCountdownView>(R.id.raceCountdownView)) {
                                visibility = View.VISIBLE
                                startCountdown(time)
                            }
                        }
                        // While the race is live, the live label is shown; setupTranslations turns
                        // it into the watch link.
                        CountdownState.RACE_LIVE -> {
                            requireView().findViewById<TextView>(R.id.raceWelcomeBuyTickets).visibility = View.GONE
                            requireView().findViewById<RaceCountdownView>(R.id.raceCountdownView).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.countdownRaceLiveLabel).visibility = View.VISIBLE
                            requireView().findViewById<RaceCountdownView>(R.id.raceCountdownView).hideCountdown()
                        }
                        // Hides the button and the countdown but does not touch the live label.
                        CountdownState.END -> {
                            requireView().findViewById<TextView>(R.id.raceWelcomeBuyTickets).visibility = View.GONE
                            requireView().findViewById<RaceCountdownView>(R.id.raceCountdownView).visibility = View.GONE
                        }
                        else -> {
                        }
                    }
                } == null) {
            requireView().findViewById<TextView>(R.id.raceWelcomeBuyTickets).visibility = View.INVISIBLE
        }
    }

    private fun onBuyTicketsClicked(view: View) {
        // Does nothing once the fragment is detached and has no context.
        context?.apply {
            Analytics(this).trackEvent(Analytics.Keys.CTA, Analytics.Keys.BUY_TICKETS)
            val intent = Intent(requireContext(), HomeActivity::class.java)
            intent.action = "OPEN_TICKETS"
            intent.putExtra("TITLE", buyTicketsText)
            intent.putExtra("URL", ticketUrl)
            // Built from the argument, not the view model's race; a race with code C and name N
            // gives "RC N".
            intent.putExtra("RACE", "R${raceArgument?.raceCode} ${raceArgument?.raceName}")
            startActivity(intent)
        }
    }

    private fun onWatchClicked(view: View) {
        val intent = Intent(requireContext(), HomeActivity::class.java)
        intent.action = "OPEN_WATCH"
        intent.putExtra("PREFIX", languageUrlPrefix)
        // Uses sequence and city, so a race with sequence 3 in city X gives "R3 X", unlike the
        // code and name used for tickets.
        intent.putExtra("RACE", "R${raceArgument?.sequence} ${raceArgument?.city}")
        startActivity(intent)
    }

    override fun onPause() {
        super.onPause()
        // Paired with resumeCountdown in onResume so the timer does not run while the screen is
        // paused.
        requireView().findViewById<RaceCountdownView>(R.id.raceCountdownView).stopCountdown()
    }

    override fun onResume() {
        super.onResume()
        // Uses plain let, so a null argument still reaches setRace on every resume.
        raceArgument.let {
            viewModel.setRace(it)
        }
        // Also set in onViewCreated; repeating it here applies it again each time the fragment
        // resumes.
        setFabState(visible = true, state = FabState.LIGHT)
        requireView().findViewById<RaceCountdownView>(R.id.raceCountdownView).resumeCountdown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The refresh callback and all observers are registered here, before onResume calls
        // setRace.
        setRefreshCallback(::onForceRefresh)
        observeFetchingState()
        observeActiveRaceName()
        observeLanguageUrlPrefix()
        observeRace()
        setFabState(visible = true, state = FabState.LIGHT)
        setupHeader()
    }

    override fun setupTranslations() {
        // Asks for fresh translations before the observer below is attached.
        translationsViewModel.refresh()

        observe(translationsViewModel.translations, this, { translations ->
            with(requireView().findViewById<TextView>(R.id.countdownRaceLiveLabel)) {
                text = TranslationUtils.translate("watch", translations)
                // The live label doubles as the watch button.
                setOnClickListener(::onWatchClicked)
            }
            // Cached so the tickets intent carries the same title the button shows.
            buyTicketsText = TranslationUtils.translate("buy_tickets", translations)
            requireView().findViewById<TextView>(R.id.raceWelcomeBuyTickets).text = buyTicketsText
            requireView().findViewById<ErrorView>(R.id.raceWelcomeErrorView).setTranslations(translations)
            requireView().findViewById<RaceCountdownView>(R.id.raceCountdownView).setCountdownLabels(
                    TranslationUtils.translate("days", translations),
                    TranslationUtils.translate("hours", translations),
                    TranslationUtils.translate("minutes", translations))
        })
    }

    override fun setupViews() {
        requireView().findViewById<TextView>(R.id.raceWelcomeBuyTickets)
                .setOnClickListener(::onBuyTicketsClicked)

        requireView().findViewById<ErrorView>(R.id.raceWelcomeErrorView)
                .onTryAgain = { viewModel.refresh() }
    }

    /**
     * Injection runs after super.onAttach and fills both view models before onViewCreated and
     * onResume use them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as FormulaEApplication)
                .appComponent
                .inject(this)
    }
}
