/*
 * Hosts the radio screen and picks, from the view model's live data, which fragment fills the one
 * container: an intro prompt, an inactive notice or a driver list. initData starts two observers.
 * The fetch state drives the loading indicator and the error view. The intro flag either shows the
 * intro or goes straight to the radio status. Confirming the intro starts watching the active
 * flag, which then either observes the radio list or shows the inactive notice. Every fragment
 * uses replace on radioFragmentContainer, so only the last one committed stays visible.
 */
package com.calvodex.formulae.features.radio

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.common.ui.di.appComponent
import com.calvodex.domain.models.Driver
import com.calvodex.formulae.common.ui.views.ErrorView
import com.calvodex.formulae.common.ui.views.LoadingIndicator
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.ui.base.BaseActivity
import com.calvodex.formulae.features.radio.intro.RadioIntroFragment
import com.calvodex.formulae.features.radio.list.RadioListFragment
import com.calvodex.formulae.common.ui.utils.IntentExtrasBuilder
import com.calvodex.formulae.common.ui.utils.TranslationUtils
import javax.inject.Inject

class RadioActivity : BaseActivity() {

    @Inject
    lateinit var viewModel: RadioViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_radio
    }

    override fun initViews() {
    }

    override fun initData() {
        observeFetchState()
        observeRadioIntro()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (this.application as FormEApplication).appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    private fun observeRadioStatus() {
        observeRadioEnabled()
    }

    private fun observeRadioEnabled() {
        viewModel.radioActive.observe(this, Observer { handleRadioEnabled(it) })
    }

    /**
     * A null value is ignored. True starts watching the driver list, and false shows the inactive
     * notice with a button that closes the screen.
     */
    private fun handleRadioEnabled(it: Boolean?) {
        if (it != null) {
            if (it) {
                observeRadioList()
            } else {
                showRadioNotActive()
            }
        }
    }

    private fun observeRadioList() {
        viewModel.radios.observe(this, Observer { showRadioList(it) })
    }

    private fun observeRadioIntro() {
        // The translations are read once, when this observer is registered. If the manager holds
        // none, an empty map is passed to TranslationUtils instead.
        val translations = translationsManager.translations ?: mapOf()

        viewModel.radioIntroRequired.observe(this, Observer { showRadioIntro(this, translations, it) })
    }

    private fun showRadioIntro(
        activity: RadioActivity,
        translations: Map<String, String>,
        radioIntro: Boolean?
    ) {
        // Only a non-null value acts. True shows the intro prompt; false skips it and goes
        // straight to observing the active flag.
        if (radioIntro != null) {
            if (radioIntro) {
                // The fragment is created through the manager's fragmentFactory, so it is built
                // the same way the framework would rebuild it.
                val fragment = supportFragmentManager.fragmentFactory.instantiate(
                    classLoader,
                    RadioIntroFragment::class.java.name
                ) as RadioIntroFragment

                val radioIntroFragmentArgs = IntentExtrasBuilder()
                radioIntroFragmentArgs.put(RadioIntroFragment::title, TranslationUtils.translate("radio_intro_title", translations))
                radioIntroFragmentArgs.put(RadioIntroFragment::subTitle, TranslationUtils.translate("radio_intro_subtitle", translations))
                radioIntroFragmentArgs.put(RadioIntroFragment::action, TranslationUtils.translate("radio_intro_confirm", translations))
                // The intro passes disabledState false, while showRadioNotActive passes true for
                // the same fragment class.
                radioIntroFragmentArgs.put(RadioIntroFragment::disabledState, false)

                fragment.arguments = radioIntroFragmentArgs.build()

                supportFragmentManager.beginTransaction()
                    .replace(R.id.radioFragmentContainer, fragment, "radio_intro")
                    .commit()

                // commit is asynchronous, so the listener is attached before the fragment has run.
                // Pressing the action button then observes the active flag.
                fragment.setOnActionListener { restartObserving(activity) }
            } else {
                observeRadioStatus()
            }
        }
    }

    private fun restartObserving(activity: RadioActivity) {
        activity.observeRadioStatus()
    }

    private fun showRadioList(list: List<Driver>?) {
        if (list != null) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(
                classLoader,
                RadioListFragment::class.java.name
            ) as RadioListFragment
            fragment.arguments = IntentExtrasBuilder().build()

            // commitNow attaches the fragment right away, so submitDrivers on the next line
            // reaches a fragment that is already added.
            supportFragmentManager.beginTransaction()
                .replace(R.id.radioFragmentContainer, fragment, "radio_list")
                .commitNow()

            fragment.submitDrivers(list)
        }
    }

    private fun showRadioNotActive() {
        // Like the intro, this reuses RadioIntroFragment, but with the inactive texts, the "ok"
        // label and a different tag.
        val translations = translationsManager.translations ?: mapOf()

        val fragment = supportFragmentManager.fragmentFactory.instantiate(
            classLoader,
            RadioIntroFragment::class.java.name
        ) as RadioIntroFragment

        val radioIntroFragmentArgs = IntentExtrasBuilder()
        radioIntroFragmentArgs.put(RadioIntroFragment::title, TranslationUtils.translate("radio_inactive_title", translations))
        radioIntroFragmentArgs.put(RadioIntroFragment::subTitle, TranslationUtils.translate("radio_inactive_subtitle", translations))
        radioIntroFragmentArgs.put(RadioIntroFragment::action, TranslationUtils.translate("ok", translations))
        radioIntroFragmentArgs.put(RadioIntroFragment::disabledState, true)

        fragment.arguments = radioIntroFragmentArgs.build()

        supportFragmentManager.beginTransaction()
            .replace(R.id.radioFragmentContainer, fragment, "radio_inactive")
            .commit()

        // Here the action button closes the activity instead of continuing to the list.
        fragment.setOnActionListener { finish() }
    }

    private fun observeFetchState() {
        viewModel.fetchState.observe(this, Observer { applyFetchState(it) })
    }

    /**
     * A null state does nothing. Each known state updates the spinner and the error view found by
     * id in the current layout.
     */
    private fun applyFetchState(it: DataState?) {
        if (it != null) {
            when (it) {
                DataState.FETCHING_IN_PROGRESS -> {
                    findViewById<LoadingIndicator>(R.id.radioLoadingIndicator).startSpinning()
                }
                DataState.FETCHED -> {
                    findViewById<LoadingIndicator>(R.id.radioLoadingIndicator).stopSpinning()
                    findViewById<ErrorView>(R.id.radioErrorView).visibility = View.GONE
                }
                // This error branch also hides the loading indicator.
                DataState.FETCHING_ERROR -> {
                    findViewById<LoadingIndicator>(R.id.radioLoadingIndicator).stopSpinning()
                    findViewById<ErrorView>(R.id.radioErrorView).apply {
                        visibility = View.VISIBLE
                        showUnexpectedError()
                    }
                }
                // Unlike the FETCHING_ERROR branch, this one does not touch the loading indicator,
                // so it keeps whatever spinning state it had.
                DataState.CONNECTION_ERROR -> {
                    findViewById<ErrorView>(R.id.radioErrorView).apply {
                        visibility = View.VISIBLE
                        showNetworkError()
                    }
                }
                else -> {
                    // Any other DataState value is treated as the radio being unavailable and
                    // shows the inactive notice.
                    showRadioNotActive()
                }
            }
        }
    }

}
