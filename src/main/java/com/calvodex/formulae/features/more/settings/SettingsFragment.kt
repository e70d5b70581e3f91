/*
 * Builds the settings screen, with switches for notifications, analytics and local race time,
 * pickers for the active race and the language, and a link to the terms page. Stored preferences
 * seed the switches. Each switch change is tracked with Analytics and then written back to
 * AppPreferences or sent to SettingsViewModel. The pickers work as a round trip: a click asks the
 * view model for options, an options LiveData opens a single-choice dialog, the chosen index goes
 * back to the view model, and state LiveData drives the picker and its retry view. Labels come
 * from TranslationsViewModel, and the loaded map is kept for later text lookups.
 */
package com.calvodex.formulae.features.more.settings

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseScreenFragment
import com.calvodex.formulae.common.ui.utils.BundleBuilder
import com.calvodex.domain.usecases.StoredLanguageUseCase
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.common.ui.views.FormulaSwitchView
import com.calvodex.formulae.common.ui.views.SimpleTryAgainErrorView
import com.calvodex.formulae.features.home.HomeActivity
import com.calvodex.formulae.features.webview.WebViewActivity
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import com.calvodex.formulae.common.ui.utils.SwitchListener
import com.calvodex.formulae.common.ui.utils.translate
import com.calvodex.data.logging.Logger
import viewmodels.MyDayScheduleViewModel
import com.calvodex.domain.preferences.AppPreferences
import settingsmodel.SettingsViewModel
import com.calvodex.formulae.common.ui.base.TranslationsViewModel

class SettingsFragment : BaseScreenFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_settings
    }

    /**
     * Holds the two switch flags under allow_my_day_notifications, which defaults to true, and
     * allow_analytics, which defaults to false. Every read of these keys must use the same
     * default.
     */
    @Inject lateinit var prefs: AppPreferences

    @Inject lateinit var storedLanguageUseCase: StoredLanguageUseCase
    @Inject lateinit var viewModel: SettingsViewModel
    @Inject lateinit var translationsViewModel: TranslationsViewModel
    @Inject lateinit var myDayScheduleViewModel: MyDayScheduleViewModel

    /**
     * Assigned only by the translations observer in setupTranslations. The notification state
     * label, refreshRaceToggleText and both option dialogs read it, so they rely on that observer
     * having fired first.
     */
    lateinit var translations: Map<String, String>

    /**
     * Code of the language last shown in the picker. It stays null until the first
     * selectedLanguage emission, which lets observeSelectedLanguage skip tracking the initial
     * value.
     */
    private var selectedLanguageCode: String? = null

    /**
     * A click only asks the view model for race options; the dialog itself opens later from
     * observeRaceOptions.
     */
    private val raceClickListener = View.OnClickListener {
        viewModel.selectRace()
    }

    private val languageClickListener = View.OnClickListener {
        viewModel.selectLanguage()
    }

    /**
     * Each direction is tracked as on or off before the choice goes to the view model; this
     * fragment stores nothing for it.
     */
    private val localRaceTimeListener = object : SwitchListener {
        override fun onSwitchOn() {
            Analytics(context).trackSettingChange(Analytics.Keys.LOCAL_RACE_TIME.key, "on")
            viewModel.setLocalRaceTime(true)
        }

        override fun onSwitchOff() {
            Analytics(context).trackSettingChange(Analytics.Keys.LOCAL_RACE_TIME.key, "off")
            viewModel.setLocalRaceTime(false)
        }
    }

    /**
     * Besides tracking, keeps the state label and the allow_my_day_notifications preference in
     * step with the switch.
     */
    private val notificationsListener = object : SwitchListener {
        override fun onSwitchOff() {
            requireView().findViewById<TextView>(R.id.notificationsStateLabel).text = translate("off", translations)
            Analytics(context).trackSettingChange(Analytics.Keys.NOTIFICATIONS.key, "off")
            prefs.putBoolean(false, "allow_my_day_notifications")
        }

        override fun onSwitchOn() {
            Analytics(context).trackSettingChange(Analytics.Keys.NOTIFICATIONS.key, "on")
            requireView().findViewById<TextView>(R.id.notificationsStateLabel).text = translate("on", translations)
            prefs.putBoolean(true, "allow_my_day_notifications")
        }
    }

    /**
     * When the fragment is not attached, context is null and the whole block is skipped, so
     * neither the collection flag nor the preference changes.
     */
    private val analyticsListener: SwitchListener = object : SwitchListener {
        override fun onSwitchOff() {
            context?.let {
                FirebaseAnalytics.getInstance(it).setAnalyticsCollectionEnabled(false)
                prefs.putBoolean(false, "allow_analytics")
            }
        }

        override fun onSwitchOn() {
            context?.let {
                FirebaseAnalytics.getInstance(it).setAnalyticsCollectionEnabled(true)
                prefs.putBoolean(true, "allow_analytics")
            }
        }
    }

    /**
     * Seeds both switches from stored preferences before attaching their listeners, then registers
     * the observers for race, language, refresh and translation updates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val allowNotifications = prefs.getBoolean("allow_my_day_notifications", true)
        requireView().findViewById<FormulaSwitchView>(R.id.notificationsSwitch).initWithSwitchListener(allowNotifications , notificationsListener)

        val allowAnalytics = prefs.getBoolean("allow_analytics", false)
        requireView().findViewById<FormulaSwitchView>(R.id.analyticsSwitch).initWithSwitchListener(allowAnalytics , analyticsListener)

        observeSelectedRace()
        observeRaceState()
        observeRaceOptions()
        observeRefreshSignal()
        observeSelectedLanguage()
        observeLanguageState()
        observeLanguageOptions()
        observeTranslationsUpdated()
    }

    override fun getScreenName(): String {
        return Analytics.Screen.SETTINGS.key
    }

    /**
     * Starts loading translations. On each non-null map it stores the map, relabels the static
     * texts and both error views, and rebuilds the terms link.
     */
    override fun setupTranslations() {
        translationsViewModel.load()
        translationsViewModel.translations.observe(viewLifecycleOwner) { translations: Map<String, String>? ->
            if (translations == null) return@observe
            this.translations = translations
            requireView().findViewById<TextView>(R.id.languageSettingsLabel).text = translate("language_settings", translations)
            requireView().findViewById<TextView>(R.id.raceSettingsLabel).text = translate("race_settings", translations)
            requireView().findViewById<SettingsSelectionView>(R.id.activeRacePicker).setTitle(
                translate("selected_race", translations))
            requireView().findViewById<SettingsSelectionView>(R.id.languagePicker).setTitle(translate("language", translations))
            requireView().findViewById<SimpleTryAgainErrorView>(R.id.activeRacePickerError).setErrorMessages(
                translate("no_internet_connection", translations),
                translate("unexpected_error", translations),
                translate("try_again", translations))
            requireView().findViewById<SimpleTryAgainErrorView>(R.id.languagePickerError).setErrorMessages(
                translate("no_internet_connection", translations),
                translate("unexpected_error", translations),
                translate("try_again", translations))
            requireView().findViewById<TextView>(R.id.notificationsLabel).text = translate("notifications", translations)
            requireView().findViewById<TextView>(R.id.myScheduleLabel).text = translate("my_schedule", translations)
            requireView().findViewById<TextView>(R.id.legalLabel).text = translate("legal", translations)
            requireView().findViewById<TextView>(R.id.analyticsSettingTitle).text = translate("analytics_setting_title", translations)

            val titlePrivacy: String = translate("terms_and_conditions", translations)
            val urlSuffix = translate("termsAndConditionsURL", translations)
            // The translated URL carries a {language} placeholder, which is filled with the stored
            // language prefix; if the placeholder is absent, the URL is used unchanged.
            val urlPrivacy = urlSuffix.replace("{language}", storedLanguageUseCase.getLanguageUrlPrefix())

            requireView().findViewById<TextView>(R.id.termsAndConditionsTitle).text = titlePrivacy
            // The listener is replaced on every translations emission, so the link opens the
            // latest title and URL.
            requireView().findViewById<ConstraintLayout>(R.id.termsAndConditionsRoot).setOnClickListener {
                openPrivacy(titlePrivacy, urlPrivacy, it)
            }

            // Rerun here because the state label depends on the translation map that has just
            // arrived.
            refreshRaceToggleText()
        }
    }

    /**
     * Passes the title and URL to WebViewActivity as extras and does nothing if the fragment is
     * detached.
     */
    private fun openPrivacy(
        titlePrivacy: String,
        urlPrivacy: String,
        view: View
    ) {
        context?.let {
            val bundle = BundleBuilder.build {
                put(WebViewActivity::title, titlePrivacy)
                put(WebViewActivity::url, urlPrivacy)
            }

            val intent = Intent(it, WebViewActivity::class.java).addFlags(0)
            // Extras are added only when the builder returns a bundle.
            bundle?.also(intent::putExtras)

            it.startActivity(intent)
        }
    }

    /**
     * Hides the top bar and wires the picker clicks and retry buttons to the view model, then
     * calls setupTranslations and setupObservers.
     */
    override fun setupViews() {
        showTopAppBar(false)

        requireView().findViewById<SettingsSelectionView>(R.id.activeRacePicker).setOnClickListener(raceClickListener)
        requireView().findViewById<SimpleTryAgainErrorView>(R.id.activeRacePickerError).setOnTryAgain {
            viewModel.retryRace()
        }

        requireView().findViewById<SettingsSelectionView>(R.id.languagePicker)
            .setOnClickListener(languageClickListener)
        requireView().findViewById<SimpleTryAgainErrorView>(R.id.languagePickerError).setOnTryAgain {
            viewModel.retryLanguage()
        }
        requireView().findViewById<TextView>(R.id.versionLabel).text = "Version 4.1.5 ${"store".capitalize()}"

        setupTranslations()
        setupObservers()
    }

    private fun observeSelectedRace() {
        viewModel.activeRace.observe(viewLifecycleOwner) { race ->
            showSelectedRace(race)
        }
    }

    /**
     * Shows the race as R, its number and its name; for example Pair("Rome", 3) becomes "R3 Rome".
     * Tracking, with the value "R3", happens only when the picker already shows a name, so a value
     * placed into an empty title is not counted as a change.
     */
    private fun showSelectedRace(raceText: Pair<String, Int>?) {
        raceText?.let {
            val previousName =
                requireView().findViewById<SettingsSelectionView>(R.id.activeRacePicker).findViewById<TextView>(R.id.selectedTitle).text
            if (previousName.isNotEmpty()) {
                Analytics(context).trackSettingChange(Analytics.Keys.SELECTED_RACE.key, "R${it.second}")
            }
            requireView().findViewById<SettingsSelectionView>(R.id.activeRacePicker).setSelectedItem("R${it.second} ${it.first}")
        }
    }

    private fun observeRaceState() {
        viewModel.raceState.observe(viewLifecycleOwner) { applyRaceState(it) }
    }

    /**
     * Maps the race fetch state onto the picker and its retry view. Error states hide the selected
     * title and show the matching message, while FETCHED shows the title and clears the error.
     */
    private fun applyRaceState(state: DataState?) {
        val settingsRaceSelectionView = requireView().findViewById<SettingsSelectionView>(R.id.activeRacePicker)
        val simpleTryAgainErrorView = requireView().findViewById<SimpleTryAgainErrorView>(R.id.activeRacePickerError)

        // A null state falls to the else branch and is only logged.
        when (state) {
            DataState.FETCHING_ERROR -> {
                settingsRaceSelectionView.showLoading()
                settingsRaceSelectionView.hideSelectedTitle()
                simpleTryAgainErrorView.showUnexpectedError()
            }
            DataState.FETCHING_IN_PROGRESS -> {
                settingsRaceSelectionView.hideLoading()
                settingsRaceSelectionView.hideSelectedTitle()
                simpleTryAgainErrorView.reset()
            }
            DataState.FETCHED -> {
                settingsRaceSelectionView.showLoading()
                settingsRaceSelectionView.showSelectedTitle()
                simpleTryAgainErrorView.reset()
            }
            DataState.CONNECTION_ERROR -> {
                settingsRaceSelectionView.showLoading()
                settingsRaceSelectionView.hideSelectedTitle()
                simpleTryAgainErrorView.showNetworkError()
            }
            // Outside an active season, the whole race section is hidden instead of being shown in
            // error.
            DataState.SEASON_NOT_ACTIVE -> {
                requireView().findViewById<TextView>(R.id.raceSettingsLabel).visibility = View.GONE
                requireView().findViewById<FrameLayout>(R.id.activeRacePickerRoot).visibility = View.GONE
            }
            else -> Logger.error("Unexpected state")
        }
    }

    private fun observeLanguageState() {
        viewModel.languageState.observe(viewLifecycleOwner) { applyLanguageState(it) }
    }

    /**
     * Uses the same mapping as applyRaceState for the language picker, except that
     * SEASON_NOT_ACTIVE leaves the views as they are.
     */
    private fun applyLanguageState(state: DataState?) {
        val settingsLanguageSelectionView = requireView().findViewById<SettingsSelectionView>(R.id.languagePicker)
        val simpleLTryAgainErrorView = requireView().findViewById<SimpleTryAgainErrorView>(R.id.languagePickerError)
        when (state) {
            DataState.FETCHING_ERROR -> {
                settingsLanguageSelectionView.showLoading()
                settingsLanguageSelectionView.hideSelectedTitle()
                simpleLTryAgainErrorView.showUnexpectedError()
            }
            DataState.FETCHING_IN_PROGRESS -> {
                settingsLanguageSelectionView.hideLoading()
                settingsLanguageSelectionView.hideSelectedTitle()
                simpleLTryAgainErrorView.reset()
            }
            DataState.FETCHED -> {
                settingsLanguageSelectionView.showLoading()
                settingsLanguageSelectionView.showSelectedTitle()
                simpleLTryAgainErrorView.reset()
            }
            DataState.CONNECTION_ERROR -> {
                settingsLanguageSelectionView.showLoading()
                settingsLanguageSelectionView.hideSelectedTitle()
                simpleLTryAgainErrorView.showNetworkError()
            }
            DataState.SEASON_NOT_ACTIVE -> Unit
            else -> Logger.error("Unexpected state received")
        }
    }

    /**
     * After a language change, the new translations are handed to TranslationsViewModel. When the
     * host is HomeActivity, the activity is then recreated so its screens are rebuilt with them.
     */
    private fun observeTranslationsUpdated() {
        viewModel.translationsUpdated.observe(viewLifecycleOwner) {
            it?.let {
                translationsViewModel.updateTranslations(it)
                val activity = activity
                if (activity is HomeActivity) {
                    activity.recreateActivity()
                }
            }
        }
    }

    /**
     * Each non-null Pair of labels and checked index opens a dialog; the tapped index goes to
     * onLanguageSelected and the dialog closes.
     */
    private fun observeLanguageOptions() {
        viewModel.languageOptions.observe(viewLifecycleOwner) {
            it?.let {
                showSingleChoiceDialog(
                    translate("language", translations),
                    it.first,
                    it.second,
                ) { dialog, which ->
                    viewModel.onLanguageSelected(which)
                    dialog?.dismiss()
                }
            }
        }
    }

    /**
     * Works like the language dialog, with the tapped index going to onRaceSelected.
     */
    private fun observeRaceOptions() {
        viewModel.raceOptions.observe(viewLifecycleOwner) {
            it?.let {
                showSingleChoiceDialog(
                    translate("race", translations),
                    it.first,
                    it.second,
                ) { dialog, which ->
                    viewModel.onRaceSelected(which)
                    dialog?.dismiss()
                }
            }
        }
    }

    /**
     * Each Pair holds the label shown in the picker and the language code. When a code was already
     * shown, the change is tracked as old_new, so en followed by de gives en_de. The first
     * emission only sets the label and remembers the code.
     */
    private fun observeSelectedLanguage() {
        viewModel.selectedLanguage.observe(viewLifecycleOwner) {
            it?.let {
                selectedLanguageCode?.let { selected ->
                    Analytics(context).trackSettingChange(Analytics.Keys.CHANGE_LANGUAGE.key, "${selected}_${it.second}")
                }
                requireView().findViewById<SettingsSelectionView>(R.id.languagePicker).setSelectedItem(it.first)
                selectedLanguageCode = it.second
            }
        }
    }

    /**
     * Any non-null signal asks HomeActivity to refresh its view model; with another host, nothing
     * happens.
     */
    private fun observeRefreshSignal() {
        viewModel.refreshSignal.observe(viewLifecycleOwner) {
            val activity = activity
            if (it != null && activity is HomeActivity) {
                activity.refreshViewModel()
            }
        }
    }

    /**
     * Reads the preference with the same default as onViewCreated, so the label matches the switch
     * even before it is toggled.
     */
    private fun refreshRaceToggleText() {
        if (prefs.getBoolean("allow_my_day_notifications", true)) {
            requireView().findViewById<TextView>(R.id.notificationsStateLabel).text = translate("on", translations)
        } else {
            requireView().findViewById<TextView>(R.id.notificationsStateLabel).text = translate("off", translations)
        }
    }

    /**
     * Builds a single-choice AlertDialog with the given item preselected, and the listener
     * receives the tapped index as which. No dialog is shown when the fragment has no context.
     */
    private fun showSingleChoiceDialog(
        title: String,
        items: Array<String>,
        checkedItem: Int,
        listener: DialogInterface.OnClickListener
    ) {
        context?.apply {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(title)
            builder.setSingleChoiceItems(items, checkedItem, listener)
            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Injection runs here, before onViewCreated reads prefs and the view models. The application
     * must be a FormulaEApplication for the cast to succeed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as FormulaEApplication).appComponent.inject(this)
    }
}
