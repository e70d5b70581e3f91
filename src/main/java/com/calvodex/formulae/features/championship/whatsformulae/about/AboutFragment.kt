package com.calvodex.formulae.features.championship.whatsformulae.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import base.BaseFragment
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.extensions.loadImage
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.features.videoplayer.VideoPlayerActivity
import extras.BundleBuilder
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_about.*
import logging.Logger
import translations.TranslationsViewModel
import utils.LiveDataExtensions
import utils.NavigationHelper
import utils.TranslationUtils
import viewmodels.AboutViewModel

class AboutFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: AboutViewModel

    @Inject
    lateinit var translationsViewModel: TranslationsViewModel

    private var whatIsText = ""

    override fun setupViews() {
        errorView.setOnTryAgain { viewModel.fetch() }
        socialNetworks.setNetworkClickListener { socialNetworkType ->
            (activity ?: return@setNetworkClickListener).apply {
                Analytics(this).trackSocialFollow(socialNetworkType.key)
                NavigationHelper.openUrl(this, socialNetworkType.url)
            }
        }
    }

    override fun setupTranslations() {
        translationsViewModel.fetch()
        LiveDataExtensions.observe(translationsViewModel.translations, this) {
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
        LiveDataExtensions.observe(viewModel.fetchingState, this) {
            when (it) {
                // The content is visible only in FETCHED; every other state hides it.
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
                    Logger.error("Unexpected state received")
                }
            }
        }
    }

    private fun observeAbout() {
        LiveDataExtensions.observe(viewModel.about, this) { about ->
            // Line break tags are stripped from the content
            aboutText.text = about.content
                .replace("<br>", "")
                .replace("<br />", "")
            aboutBackgroundImage.loadImage(
                about.imageUrl,
                loadingIndicator = imageLoadingIndicator,
                onReady = {
                    formulaELogoImage.visibility = View.VISIBLE
                },
            )
            if (about.videoUrl.isNotEmpty()) {
                aboutPlayerView.bindVideo(
                    thumbnailUrl = about.imageUrl,
                    videoUrl = about.videoUrl,
                    name = whatIsText,
                    onOpen = { url ->
                        (context ?: return@bindVideo).apply {
                            Analytics(this).trackVideoPlay(whatIsText)
                            val bundle = BundleBuilder.build { put(VideoPlayerActivity::url, url) }
                            val intent = Intent(this, VideoPlayerActivity::class.java).addFlags(0)
                            // If the builder returns null, the player still starts, only without a
                            // url extra.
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

    override val layoutId: Int
        get() = R.layout.fragment_about

    override fun onAttach(context: Context) {
        // Dependencies are injected here so the lateinit view models are set before setupViews,
        // setupTranslations and onViewCreated use them, since attachment comes before view
        // creation.
        super.onAttach(context)
        (requireActivity().application as FormulaEApplication).appComponent.inject(this)
    }

    override fun getScreenName(): String = Analytics.Screen.CHAMPIONSHIP_WHAT_IS_FORMULAE_ABOUT.key
}
