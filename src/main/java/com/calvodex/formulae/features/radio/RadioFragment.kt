/*
 * Hosts the radio feature's single container and swaps child screens into it according to
 * view-model state. Translations are cached in trans as they arrive, while fetch state drives a
 * spinner and an error view no matter which child is shown. After the first resume, observers are
 * chained in order: intro requirement, then the active flag, then the radio list, and each step
 * subscribes to the next only when the previous one allows it. The intro and inactive screens are
 * both RadioIntroFragment instances that differ in texts, tag and disabledState.
 */
package com.calvodex.formulae.features.radio

import android.content.Context
import android.os.Handler
import android.view.View
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.common.ui.di.appComponent
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.ui.base.BaseActivity
import com.calvodex.formulae.common.ui.views.ErrorView
import com.calvodex.formulae.common.ui.views.LoadingIndicator
import com.calvodex.formulae.features.radio.intro.RadioIntroFragment
import com.calvodex.formulae.features.radio.list.RadioListFragment
import com.calvodex.formulae.common.ui.base.BaseFragment
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.formulae.common.ui.utils.IntentExtrasBuilder
import com.calvodex.formulae.common.ui.utils.TranslationUtils

class RadioFragment : BaseFragment() {
    /**
     * Never assigned in this class; the inject call in onAttach must supply it, along with
     * translation, before any observer method runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RadioViewModel
    lateinit var translation: TranslationsViewModel

    /**
     * Assigned only by the translations observer; until its first emission it is empty, so the
     * intro and inactive screens show the keys until translations have arrived.
     */
    private var trans: Map<String, String> = emptyMap()

    override fun getLayoutResId(): Int = R.layout.activity_radio

    override fun observeViewModel() {
        translation.load()
        translation.translations().observe(this, {
            // Null emissions are skipped, so trans keeps its last non-null map instead of being
            // cleared.
            it?.let { trans = it }
        })
        // Fetch state is observed here, apart from the intro, active and list chain that onResume
        // starts.
        observeFetchState()
    }

    override fun onResume() {
        super.onResume()

        // Start observing the radio intro shortly after the fragment first resumes; later resumes keep that observer
        Handler().postDelayed({ if (!viewModel.radioIntroRequired.hasObservers()) observeRadioIntro() }, 100)
    }

    override fun setupViews() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast assumes the host application is a FormEApplication; any other application class
        // throws ClassCastException.
        val app = requireActivity().application as FormEApplication
        app.appComponent.inject(this)
    }

    private fun observeRadioIntro() {
        // Clearing first means repeated calls leave exactly one observer from this fragment, so
        // one emission causes one screen replacement.
        viewModel.radioIntroRequired.removeObservers(this)
        viewModel.radioIntroRequired.observe(this, { showIntro ->
            showIntro?.apply {
                // True shows the intro and defers startObserving until the user confirms; false
                // goes straight to the active check; null does nothing.
                if (showIntro) {
                    val activity = requireActivity() as BaseActivity
                    val introFragment = activity.supportFragmentManager.fragmentFactory.instantiate(
                            activity.classLoader,
                            RadioIntroFragment::class.java.name
                    ) as RadioIntroFragment

                    // disabledState false marks this as the confirmable intro, whereas the
                    // inactive screen passes true.
                    val intentExtrasBuilder = IntentExtrasBuilder()
                            .put(RadioIntroFragment::title, TranslationUtils.translate("radio_intro_title", trans))
                            .put(RadioIntroFragment::subTitle, TranslationUtils.translate("radio_intro_subtitle", trans))
                            .put(RadioIntroFragment::action, TranslationUtils.translate("radio_intro_confirm", trans))
                            .put(RadioIntroFragment::disabledState, false)

                    introFragment.arguments = intentExtrasBuilder.build()
                    activity.supportFragmentManager
                        .beginTransaction()
                        .replace(
                            R.id.radioFragmentContainer ,
                            introFragment,
                            "radio_intro"
                        )
                        .commit()
                    // commit only schedules the transaction, so the listener is attached to the
                    // instance before it is shown.
                    introFragment.setOnConfirmListener {
                        startObserving()
                    }
                } else
                    startObserving()
            }
        })
    }

    private fun observeRadioEnabled() {
        // Cleared for the same reason as in observeRadioIntro, since both the confirm listener and
        // a false intro value lead here.
        viewModel.radioActive.removeObservers(this)
        viewModel.radioActive.observe(this, { enabled ->
            enabled?.apply {
                // The observer stays attached, so a later switch from true to false replaces the
                // list with the inactive screen, and switching back subscribes to radios again.
                if (!enabled) {
                    setRadioNotActive()
                } else
                    observeRadioList()
            }
        })
    }

    /**
     * Single entry into the active and list chain, used by the intro's confirm listener and when
     * no intro is required.
     */
    private fun startObserving() {
        observeRadioEnabled()
    }

    /**
     * Reached from a false radioActive and from any fetch state not handled in observeFetchState,
     * so it can replace whichever child currently fills the container.
     */
    private fun setRadioNotActive() {
        val activity = requireActivity() as BaseActivity
        val introFragment = activity.supportFragmentManager.fragmentFactory.instantiate(
                activity.classLoader,
                RadioIntroFragment::class.java.name
        ) as RadioIntroFragment

        val intentExtrasBuilder = IntentExtrasBuilder()
                .put(RadioIntroFragment::title, TranslationUtils.translate("radio_inactive_title", trans))
                .put(RadioIntroFragment::subTitle, TranslationUtils.translate("radio_inactive_subtitle", trans))
                .put(RadioIntroFragment::action, TranslationUtils.translate("ok", trans))
                .put(RadioIntroFragment::disabledState, true)

        introFragment.arguments = intentExtrasBuilder.build()
        activity.supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.radioFragmentContainer ,
                introFragment,
                "radio_inactive"
            )
            .commit()
        // An empty listener, so confirming on this screen starts nothing further.
        introFragment.setOnConfirmListener{}
    }

    private fun observeRadioList() {
        viewModel.radios.removeObservers(this)
        viewModel.radios.observe(this, { radios ->
            radios?.apply {
                val activity = requireActivity() as BaseActivity
                val radioListFragment = activity.supportFragmentManager.fragmentFactory.instantiate(
                        activity.classLoader,
                        RadioListFragment::class.java.name
                ) as RadioListFragment

                val intentExtrasBuilder = IntentExtrasBuilder()
                // Arguments stay empty; the radios reach the list through submitDrivers on this
                // same instance.
                radioListFragment.arguments = intentExtrasBuilder.build()
                activity.supportFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.radioFragmentContainer ,
                        radioListFragment,
                        "radio_list"
                    )
                    .commit()
                // Each non-null emission creates and commits a new RadioListFragment, so an update
                // replaces the whole list screen instead of refreshing the existing one.
                radioListFragment.submitDrivers(radios)
            }
        })
    }

    private fun observeFetchState() {
        // Unlike the other observers, this one is not cleared first; it is added on each
        // observeViewModel call.
        viewModel.fetchState.observe(this, { state ->
            state?.apply {
                when (state) {
                    DataState.FETCHING_IN_PROGRESS -> {
                        // requireView throws if the fragment has no view, so these lookups depend
                        // on the observer firing only while the view exists.
                        requireView().findViewById<LoadingIndicator>(R.id.radioLoadingIndicator).startSpinning()
                    }

                    DataState.FETCHED                  -> {
                        requireView().findViewById<LoadingIndicator>(R.id.radioLoadingIndicator).stopSpinning()
                        requireView().findViewById<ErrorView>(R.id.radioErrorView).also { errorView ->
                            errorView.visibility = View.GONE
                        }
                    }

                    // The error state also stops the spinner before showing the error view.
                    DataState.FETCHING_ERROR           -> {
                        requireView().findViewById<LoadingIndicator>(R.id.radioLoadingIndicator).stopSpinning()
                        requireView().findViewById<ErrorView>(R.id.radioErrorView).also { errorView ->
                            errorView.visibility = View.VISIBLE
                            errorView.showUnexpectedError()
                        }
                    }

                    // Unlike the fetched and error cases, the spinner is not stopped here.
                    DataState.CONNECTION_ERROR         -> {
                        requireView().findViewById<ErrorView>(R.id.radioErrorView).also { errorView ->
                            errorView.visibility = View.VISIBLE
                            errorView.showNetworkError()
                        }
                    }
                    else -> setRadioNotActive()
                }
            }
        })
    }
}
