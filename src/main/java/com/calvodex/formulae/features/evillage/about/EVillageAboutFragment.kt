/*
 * Shows the E-Village about screen: a title, subtitle, logo and blurred background fetched by the
 * injected view model. A loader and an error view take their place while the content is not ready.
 * Dependencies are injected in onAttach, before any later callback reads the lateinit view models.
 * Each onResume detaches and re-attaches the fetching-state and content observers: the fetch state
 * decides which views are visible, while the content observer fills in the text and images.
 * Translations only feed the error view's texts.
 */
package com.calvodex.formulae.features.evillage.about

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.extensions.loadImage
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.common.ui.base.BaseFragment2
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.formulae.common.ui.di.appComponent
import com.calvodex.formulae.common.ui.utils.getColorCompat
import com.calvodex.formulae.common.ui.views.ErrorView
import com.calvodex.formulae.common.ui.views.LoadingIndicator
import javax.inject.Inject

class EVillageAboutFragment : BaseFragment2() {

    @Inject
    lateinit var viewModel: EVillageAboutViewModel

    @Inject
    lateinit var translationsViewModel: TranslationsViewModel

    override val layoutId: Int = R.layout.fragment_e_village_about

    /**
     * Each of these getters calls findViewById through requireView on every access, so they only
     * work while the fragment's view exists; using one before onCreateView or after onDestroyView
     * throws.
     */
    private val eVillageErrorView get() = requireView().findViewById<ErrorView>(R.id.eVillageErrorView)
    private val eVillageLoader get() = requireView().findViewById<LoadingIndicator>(R.id.eVillageLoader)
    private val title get() = requireView().findViewById<TextView>(R.id.title)
    private val subtitle get() = requireView().findViewById<TextView>(R.id.subtitle)
    private val eVillageLogoImage get() = requireView().findViewById<ImageView>(R.id.eVillageLogoImage)
    private val eVillageBackgroundImage get() = requireView().findViewById<ImageView>(R.id.eVillageBackgroundImage)

    override fun setupViews() {
        // Retry goes back through the view model, and the resulting state change reaches the UI
        // through the fetching-state observer rather than through this callback.
        eVillageErrorView.onTryAgain = {
            viewModel.retry()
        }
    }

    override fun onResume() {
        super.onResume()
        // Removing before observing again stops a new observer from piling up on each resume;
        // without it, a second resume would handle every state change and content update twice.
        viewModel.fetchingState.removeObservers(this)
        viewModel.content.removeObservers(this)
        observeFetchingState()
        observeWelcomeContent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection must happen here, before onResume or observeTranslations touch viewModel or
        // translationsViewModel; the cast fails if the activity's application is not
        // FormEApplication.
        val application = requireActivity().application as FormEApplication
        application.appComponent.inject(this)
    }

    override fun observeTranslations() {
        translationsViewModel.fetchTranslations()

        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed; null
        // emissions are skipped.
        translationsViewModel.translations.observe(viewLifecycleOwner) {
            if (it != null) {
                eVillageErrorView.setTranslations(it)
            }
        }
    }

    private fun observeFetchingState() {
        viewModel.fetchingState.observe(this) {
            // A null state leaves the screen as it is.
            it ?: return@observe

            // Every branch sets all three parts (content visibility, spinner and error view), so
            // each state fully replaces the previous one. Only FETCHED shows the content; for
            // example, CONNECTION_ERROR after FETCHING_IN_PROGRESS hides the content, stops the
            // spinner and shows the network error.
            when (it) {
                DataState.FETCHING_IN_PROGRESS -> {
                    setContentVisibility(false)
                    eVillageLoader.startSpinning()
                    eVillageErrorView.hide()
                }
                DataState.FETCHED -> {
                    setContentVisibility(true)
                    eVillageLoader.stopSpinning()
                    eVillageErrorView.hide()
                }
                DataState.CONNECTION_ERROR -> {
                    setContentVisibility(false)
                    eVillageLoader.stopSpinning()
                    eVillageErrorView.showNetworkError()
                }
                DataState.FETCHING_ERROR -> {
                    setContentVisibility(false)
                    eVillageLoader.stopSpinning()
                    eVillageErrorView.showUnexpectedError()
                }
                DataState.SEASON_NOT_ACTIVE -> {
                    setContentVisibility(false)
                    eVillageLoader.stopSpinning()
                    eVillageErrorView.showScheduleNoContent()
                }
            }
        }
    }

    private fun observeWelcomeContent() {
        viewModel.content.observe(this) { welcomeScreen ->
            welcomeScreen ?: return@observe
            // Text is set even while the content is hidden, so it is already in place when FETCHED
            // makes it visible.
            title.text = welcomeScreen.title
            subtitle.text = welcomeScreen.subtitle
            // A null logo or background URL leaves that image view showing whatever it had before.
            welcomeScreen.logoImage?.let {
                eVillageLogoImage.loadImage(url = it)
            }
            welcomeScreen.backgroundImage?.let {
                // The background loads blurred over a placeholder colour, and the translucent tint
                // is laid over it as a colour filter only after a successful load; the placeholder
                // colour is null if the fragment has no context at that moment.
                eVillageBackgroundImage.loadImage(
                    url = it, placeholderColor = context?.getColorCompat(R.color.filter_background), showBlurred = true,
                    onSuccess = {
                        eVillageBackgroundImage.setColorFilter(requireContext().getColorCompat(R.color.tint_transparent_background))
                    }
                )
            }
        }
    }

    private fun setContentVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so hidden views take no layout space.
        title.visibility = if (isVisible) View.VISIBLE else View.GONE
        subtitle.visibility = if (isVisible) View.VISIBLE else View.GONE
        eVillageLogoImage.visibility = if (isVisible) View.VISIBLE else View.GONE
        eVillageBackgroundImage.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun getScreenName(): String = Analytics.Screen.EVILLAGE_ABOUT.key
}
