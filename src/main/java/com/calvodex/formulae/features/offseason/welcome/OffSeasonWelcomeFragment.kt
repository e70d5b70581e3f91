/*
 * Shows the off-season welcome screen: dependencies are injected when the fragment attaches, then
 * onViewCreated hides the toolbar, subscribes to the view model's fetching state and welcome
 * content, and runs the base layout setup. The fetching state decides which of the content, the
 * spinner or the error view is shown. Welcome data fills the title, text and background image,
 * plus a video player whose play button opens the video activity. The translations observer
 * rewrites labels and stores the label that the video code reads, so the two observers share the
 * whatIsFormulaE field.
 */
package com.calvodex.formulae.features.offseason.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import b6.BaseViewModelFragment
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.extensions.loadImage
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.common.ui.views.ErrorView
import com.calvodex.formulae.common.ui.views.LoadingIndicator
import com.calvodex.formulae.common.ui.views.SocialNetworksView
import com.calvodex.formulae.common.ui.views.VideoPlayerView
import com.calvodex.formulae.features.home.HomeActivity
import com.calvodex.formulae.features.videoplayer.VideoPlayerActivity
import com.calvodex.data.logging.Logger
import javax.inject.Inject
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import o7.OffSeasonWelcomeViewModel
import com.calvodex.formulae.common.ui.utils.buildBundle
import com.calvodex.formulae.common.ui.utils.observe
import com.calvodex.formulae.common.ui.utils.openUrl
import com.calvodex.formulae.common.ui.utils.translate

internal class OffSeasonWelcomeFragment : BaseViewModelFragment() {
    /**
     * Filled by the component in onAttach, so it must not be read before the fragment is attached.
     */
    @Inject lateinit var viewModel: OffSeasonWelcomeViewModel
    @Inject lateinit var translationsViewModel: TranslationsViewModel

    // Translated label, used for the video player and the video analytics event.
    private var whatIsFormulaE: String = ""

    /**
     * Injection has to finish here because onViewCreated and the base setup hooks read the
     * lateinit fields right after.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as FormulaEApplication).appComponent.inject(this)
    }

    /**
     * Both observers are registered before setupLayout, and each later emission updates the
     * already inflated view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarVisible(false)
        observeFetchingState()
        observeWelcome()
        setupLayout()
    }

    override fun setupTranslations() {
        translationsViewModel.fetchTranslations()
        // Each translations emission overwrites the labels, so a late or repeated translation load
        // just relabels the screen.
        observe(translationsViewModel.translations, this) { translations ->
            requireView().findViewById<ErrorView>(R.id.errorView).setTranslations(translations)

            requireView().findViewById<TextView>(R.id.followFormulaEText).text = translate("follow_formula_e", translations)

            // bindVideo gets this value when welcome data arrives, but the play handler reads the
            // field only when pressed, so a late translation reaches analytics and not the player
            // label.
            whatIsFormulaE = translate("what_is_formula_e", translations)
        }
    }

    override fun setupViews() {
        // Retry only asks the view model again, and the fetching state observer redraws the
        // screen.
        requireView().findViewById<ErrorView>(R.id.errorView).setOnTryAgain {
            viewModel.retry()
        }

        requireView().findViewById<SocialNetworksView>(R.id.socialNetworksView).setNetworkClickListener {
            // With no activity attached, the click does nothing, so neither analytics nor the url
            // opening runs.
            activity?.also { activity ->
                Analytics(activity).trackSocialFollow(it.key)
                openUrl(activity, it.url)
            }
        }
    }

    private fun observeFetchingState() {
        // Every known state sets all three views, so no earlier state leaves anything behind. For
        // example, CONNECTION_ERROR hides the content, stops the spinner and shows the network
        // error.
        observe(viewModel.fetchingState, this) { fetchingState ->
            when (fetchingState) {
                DataState.FETCHED -> {
                    requireView().findViewById<ScrollView>(R.id.aboutContent).visibility = View.VISIBLE
                    requireView().findViewById<LoadingIndicator>(R.id.loadingIndicator).stopSpinning()
                    requireView().findViewById<ErrorView>(R.id.errorView).hide()
                }
                DataState.FETCHING_IN_PROGRESS -> {
                    requireView().findViewById<ScrollView>(R.id.aboutContent).visibility = View.GONE
                    requireView().findViewById<LoadingIndicator>(R.id.loadingIndicator).startSpinning()
                    requireView().findViewById<ErrorView>(R.id.errorView).hide()
                }
                DataState.FETCHING_ERROR -> {
                    requireView().findViewById<ScrollView>(R.id.aboutContent).visibility = View.GONE
                    requireView().findViewById<LoadingIndicator>(R.id.loadingIndicator).stopSpinning()
                    requireView().findViewById<ErrorView>(R.id.errorView).showUnexpectedError()
                }
                DataState.CONNECTION_ERROR -> {
                    requireView().findViewById<ScrollView>(R.id.aboutContent).visibility = View.GONE
                    requireView().findViewById<LoadingIndicator>(R.id.loadingIndicator).stopSpinning()
                    requireView().findViewById<ErrorView>(R.id.errorView).showNetworkError()
                }
                else -> {
                    // Any other state is only logged and the views keep what they showed before.
                    Logger.log("Unexpected state received")
                }
            }
        }
    }

    private fun observeWelcome() {
        // The title goes to the toolbar only when the host is a HomeActivity; other hosts skip it.
        observe(viewModel.welcome, this) { welcome ->
            (activity as? HomeActivity)?.run { setToolbarTitle(welcome.title) }

            // Only these two exact tag spellings are removed and nothing is put in their place, so
            // "a<br>b" becomes "ab"; other markup stays as text.
            requireView().findViewById<TextView>(R.id.aboutText).text =
                welcome.content.replace("<br>", "").replace("<br />", "")

            // If the image fails to load, the logo image is shown instead.
            requireView().findViewById<ImageView>(R.id.aboutBackgroundImage).loadImage(
                url = welcome.imageUrl,
                indicator = requireView().findViewById<LoadingIndicator>(R.id.aboutImageLoadingIndicator),
                errorAction = {
                    requireView().findViewById<ImageView>(R.id.formulaELogoImage).visibility = View.VISIBLE
                }
            )

            // An empty video url hides the player completely instead of binding it.
            if (welcome.videoUrl.isNotEmpty()) {
                requireView().findViewById<VideoPlayerView>(R.id.aboutPlayerView).bindVideo(
                    imageUrl = welcome.imageUrl,
                    videoUrl = welcome.videoUrl,
                    label = whatIsFormulaE,
                    onPlayPressed = {
                        context?.also { context ->
                            Analytics(context).trackVideoPlay(whatIsFormulaE)

                            val extras = buildBundle {
                                // The value handed to onPlayPressed is stored under the
                                // VideoPlayerActivity url property as the key.
                                put(VideoPlayerActivity::url, it)
                            }
                            val intent = Intent(context, VideoPlayerActivity::class.java).addFlags(0)
                            // buildBundle can return null. In that case the activity is still
                            // started, just without a url extra.
                            if (extras != null) {
                                intent.putExtras(extras)
                            }
                            // The Context from the lambda is used here, so the activity is started
                            // only while the fragment still has one.
                            context.startActivity(intent)
                        }
                    }
                )
            } else {
                requireView().findViewById<VideoPlayerView>(R.id.aboutPlayerView).visibility = View.GONE
            }
        }
    }

    /**
     * Reuses the about screen layout, which is why the view ids are named after it.
     */
    override fun getLayoutId() = R.layout.fragment_about

    override fun getAnalyticsScreenName() = Analytics.Screen.OFF_SEASON_WELCOME.key
}
