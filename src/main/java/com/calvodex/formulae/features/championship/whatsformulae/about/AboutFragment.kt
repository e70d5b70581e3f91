/*
 * Shows the about screen by filling views from two injected view models. The fragment's view is
 * driven by two streams: fetchingState switches between content, spinner and error view, and about
 * fills the text, background image and an optional video player. Translations fill the error view
 * and follow text and are cached in whatIsText, which the video binding and its click handler read
 * later. All view lookups go through requireView, so they work only while the fragment's view
 * exists.
 */
package com.calvodex.formulae.features.championship.whatsformulae.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.extensions.loadImage
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.features.videoplayer.VideoPlayerActivity
import com.calvodex.data.logging.Logger
import com.calvodex.formulae.common.ui.base.BaseFragment
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.formulae.common.ui.di.appComponent
import com.calvodex.formulae.common.ui.utils.BundleBuilder
import com.calvodex.formulae.common.ui.utils.observe
import com.calvodex.formulae.common.ui.utils.NavigationHelper
import com.calvodex.formulae.common.ui.utils.TranslationUtils
import com.calvodex.formulae.common.ui.views.ErrorView
import com.calvodex.formulae.common.ui.views.LoadingIndicator
import com.calvodex.formulae.common.ui.views.SocialNetworksView
import com.calvodex.formulae.common.ui.views.VideoPlayerView
import javax.inject.Inject

class AboutFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: AboutViewModel

    @Inject
    lateinit var translationsViewModel: TranslationsViewModel

    /**
     * Stays empty until the translations observer first fires; the video binding reads it as the
     * title at bind time, and the click handler reads it again at click time.
     */
    private var whatIsText = ""

    /**
     * Each getter calls requireView and findViewById on every access, so reading one before the
     * view is created or after it is destroyed throws.
     */
    private val errorView get() = requireView().findViewById<ErrorView>(R.id.errorView)
    private val socialNetworks get() = requireView().findViewById<SocialNetworksView>(R.id.socialNetworks)
    private val followText get() = requireView().findViewById<TextView>(R.id.followText)
    private val aboutContent get() = requireView().findViewById<View>(R.id.aboutContent)
    private val loadingIndicator get() = requireView().findViewById<LoadingIndicator>(R.id.loadingIndicator)
    private val aboutText get() = requireView().findViewById<TextView>(R.id.aboutText)
    private val aboutBackgroundImage get() = requireView().findViewById<ImageView>(R.id.aboutBackgroundImage)
    private val imageLoadingIndicator get() = requireView().findViewById<LoadingIndicator>(R.id.imageLoadingIndicator)
    private val formulaELogoImage get() = requireView().findViewById<ImageView>(R.id.formulaELogoImage)
    private val aboutPlayerView get() = requireView().findViewById<VideoPlayerView>(R.id.aboutPlayerView)

    override fun setupViews() {
        // Retrying re-runs the fetch, and the fetchingState observer then moves the screen out of
        // the error state.
        errorView.onTryAgain = { viewModel.fetch() }
        socialNetworks.setNetworkClickListener { socialNetworkType ->
            (activity ?: return@setNetworkClickListener).apply {
                Analytics(this).trackSocialFollow(socialNetworkType.key)
                NavigationHelper.openUrl(this, socialNetworkType.url)
            }
        }
    }

    override fun setupTranslations() {
        translationsViewModel.fetch()
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and views are not
        // touched afterwards.
        observe(translationsViewModel.translations, viewLifecycleOwner) {
            errorView.setTranslations(it)
            followText.setText(TranslationUtils.translate("follow_formula_e", it))
            whatIsText = TranslationUtils.translate("what_is_formula_e", it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeFetchingState()
        observeAbout()
        loadData()
    }

    private fun observeFetchingState() {
        observe(viewModel.fetchingState, viewLifecycleOwner) {
            // Each handled state sets all three views (content visibility, spinner and error
            // view), so nothing shown for an earlier state stays visible after a change.
            when (it) {
                DataState.FETCHED -> {
                    aboutContent.visibility = View.VISIBLE
                    loadingIndicator.stopSpinning()
                    errorView.hide()
                }
                DataState.FETCHING_IN_PROGRESS -> {
                    aboutContent.visibility = View.GONE
                    loadingIndicator.startSpinning()
                    errorView.hide()
                }
                DataState.FETCHING_ERROR -> {
                    aboutContent.visibility = View.GONE
                    loadingIndicator.stopSpinning()
                    errorView.showUnexpectedError()
                }
                DataState.CONNECTION_ERROR -> {
                    aboutContent.visibility = View.GONE
                    loadingIndicator.stopSpinning()
                    errorView.showNetworkError()
                }
                else -> {
                    // Any other DataState value only logs an error and leaves the views as the
                    // previous state left them.
                    Logger.error("Unexpected state received")
                }
            }
        }
    }

    private fun observeAbout() {
        observe(viewModel.about, viewLifecycleOwner) { about ->
            // Line break tags are stripped from the content
            aboutText.text = about.content
                .replace("<br>", "")
                .replace("<br />", "")
            // The logo's visibility is changed only from onReady, so it becomes visible only after
            // the background image reports ready.
            aboutBackgroundImage.loadImage(
                about.imageUrl,
                loadingIndicator = imageLoadingIndicator,
                onReady = {
                    formulaELogoImage.visibility = View.VISIBLE
                },
            )
            // The title is copied from whatIsText when bindVideo runs, so translations that arrive
            // later do not change it; the analytics call in the click handler reads the value
            // current at click time.
            if (about.videoUrl.isNotEmpty()) {
                aboutPlayerView.bindVideo(
                    imageUrl = about.imageUrl,
                    videoUrl = about.videoUrl,
                    title = whatIsText,
                    onUrlClick = { url ->
                        (context ?: return@bindVideo).apply {
                            Analytics(this).trackVideoPlay(whatIsText)
                            val bundle = BundleBuilder.build { put(VideoPlayerActivity::url, url) }
                            val intent = Intent(this, VideoPlayerActivity::class.java).addFlags(0)
                            // The URL extra is added only when BundleBuilder returns a bundle;
                            // otherwise the player activity starts without it.
                            if (bundle != null) {
                                intent.putExtras(bundle)
                            }
                            startActivity(intent)
                        }
                    },
                )
            } else {
                aboutPlayerView.visibility = View.GONE
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_about

    /**
     * Injection runs in onAttach, which comes before onViewCreated, so the lateinit view models
     * are set before the observers read them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as FormEApplication).appComponent.inject(this)
    }

    override fun getScreenName(): String = Analytics.Screen.CHAMPIONSHIP_WHAT_IS_FORMULAE_ABOUT.key
}
