/*
 * Runs the onboarding screen: a ViewPager of steps from the OnBoarding extra, a row of step
 * indicators, a parallax background layer, a looping background video and a button that leads to
 * the home screen. Dagger injects the view models and preferences in onCreate, and the arrow
 * translation bounds are also read there. ParallaxPageListener reads those bounds to slide the
 * arrows with the pager. Translations drive the consent dialog and the button label. The button
 * only asks the view model to go on, and the activity opens home when the view model's
 * homeNavigation emits.
 */
package com.calvodex.formulae.features.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.calvodex.domain.models.OnBoarding
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.common.ui.base.BaseActivity
import com.calvodex.formulae.features.home.HomeActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import consent.ConsentDialogFragment
import javax.inject.Inject
import onboarding.OnBoardingPagerAdapter
import onboarding.OnBoardingViewModel
import onboarding.StepIndicatorView
import com.calvodex.domain.preferences.AppPreferences
import com.calvodex.formulae.common.ui.base.TranslationsViewModel

class OnBoardingActivity : BaseActivity() {

	@Inject
	lateinit var onBoardingViewModel: OnBoardingViewModel

	@Inject
	lateinit var translationsViewModel: TranslationsViewModel

	@Inject
	lateinit var prefs: AppPreferences

	/**
	 * Built fresh in each onResume and released in onPause and onStop, so it holds a player only
	 * while the screen is in the foreground.
	 */
	private var player: ExoPlayer? = null

	/**
	 * Pixel bounds loaded in onCreate and read by ParallaxPageListener to position the arrows
	 * container.
	 */
	private var arrowTranslationMin = 0f

    private var arrowTranslationMax = 0f

    private var azureBlue = 0

    /**
     * The dialog is skipped once the "dialog_consent_shown" preference is true; nothing here
     * writes that flag.
     */
    private fun showConsentDialog(translations: Map<String, String>) {
		val notificationsShow = prefs.getBoolean("dialog_consent_shown", false)
		if (!notificationsShow) {
			val notificationsModalFragment = ConsentDialogFragment.newInstance(translations)
			notificationsModalFragment.setStyle(0, R.style.TransparentDialog)
			notificationsModalFragment.i2(supportFragmentManager, "notifications_dialog")
		}
	}

	private fun navigateToHome() {
		val i = Intent(this, HomeActivity::class.java)
			.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
		startActivity(i)
		finish()
	}

	private fun onTranslationsLoaded(translations: Map<String, String>?) {
		translations?.let {
			showConsentDialog(it)

			// A missing key and an empty value both fall back to the English label.
			val text = it["go_to_the_app"] ?: ""
            findViewById<TextView>(R.id.onBoardingGoToApp)
				.text = if (text.isNotEmpty()) text else "Go to the app"
		}
	}

	private fun onGoToAppClicked(view: View) {
		val analytics = Analytics(this)
		analytics.trackEvent(Analytics.Keys.CTA, Analytics.Keys.ONBOARDING_GO_TO_APP)

		// This does not navigate by itself; navigateToHome runs when the view model emits on
		// homeNavigation, observed in onCreate.
		this.onBoardingViewModel.goToApp()
	}

	override fun getScreenName(): String {
		return Analytics.Screen.ONBOARDING.key
	}

	override fun getLayoutId(): Int {
		return R.layout.activity_onboarding
	}

	/**
	 * Every emission of translations re-runs the consent check and resets the button label.
	 */
	override fun initData() {
		this.translationsViewModel.loadTranslations()
		this.translationsViewModel.translations()
			.observe(this) { t -> this.onTranslationsLoaded(t) }
	}

	override fun setupViews() {
		val intent = intent

		intent?.let {
			// The launching intent must carry an OnBoarding under this key, because the non-null
			// cast throws if it is missing or of another type.
			val onBoardingModel = it.getSerializableExtra("EXTRA_ON_BOARDING") as OnBoarding

			// One indicator is added per step, in step order, so child index i of onBoardingSteps
			// matches page i, which onPageSelected relies on.
			onBoardingModel.steps.indices.forEach { i ->
				val stepView = StepIndicatorView(this, cols = i)

				findViewById<LinearLayout>(R.id.onBoardingSteps)
					.addView(stepView)

				stepView.setup()

				stepView.setOnStepClickListener {

					val analytics = Analytics(this)
					analytics.trackEvent(Analytics.Keys.INTERACTION, Analytics.Keys.ONBOARDING_SLIDE)

					findViewById<ParallaxViewPager>(R.id.onBoardingViewPager)
						.setCurrentItem(i)
				}

				// The pager starts on page 0, so the first indicator is marked selected up front.
				if (i == 0) stepView.setStepSelected(true)
			}

			findViewById<ParallaxViewPager>(R.id.onBoardingViewPager)
				.also { vp ->
					vp.addLayer(findViewById(R.id.onBoardingLayerParallax))
					vp.adapter = OnBoardingPagerAdapter(supportFragmentManager, onBoardingModel)

					val listener = ParallaxPageListener(onBoardingModel, this)
					vp.addOnPageChangeListener(listener)
				}
		}

		findViewById<TextView>(R.id.onBoardingGoToApp)
			.setOnClickListener { v -> onGoToAppClicked(v) }
	}

	/**
	 * Injection comes before super.onCreate so the injected fields are set for anything that runs
	 * during it.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		(application as FormulaEApplication)
			.appComponent.inject(this)

		super.onCreate(savedInstanceState)

		this.onBoardingViewModel.homeNavigation()
			.observe(this) { _ -> navigateToHome() }

		this.arrowTranslationMin = resources.getDimension(R.dimen.on_boarding_arrows_translation_min)
		this.arrowTranslationMax = resources.getDimension(R.dimen.on_boarding_arrows_translation_max)
		this.azureBlue = ContextCompat.getColor(this, R.color.azureblue)

		// The container's height is only known after layout, so squaring it waits for a global
		// layout pass.
		findViewById<FrameLayout>(R.id.onBoardingArrowsContainer)
			.viewTreeObserver
			.addOnGlobalLayoutListener(SquareLayoutListener(findViewById(R.id.onBoardingArrowsContainer)))
	}

	override fun onPause() {
		super.onPause()
		this.player?.release()
	}

	override fun onResume() {
		super.onResume()

		this.player = ExoPlayer.Builder(this)
			.build()

		val userAgent = Util.getUserAgent(this, "ExoPlayerIntro")

		// The video comes from the app's assets and is read through a progressive media source.
		val videoSource = ProgressiveMediaSource.Factory(
			DefaultDataSource.Factory(this, DefaultHttpDataSource.Factory().setUserAgent(userAgent))
		).createMediaSource(
			MediaItem
				.Builder()
				.setUri(Uri.parse("asset:///onboarding.mp4"))
				.build()
		)

		this.player?.setMediaSource(videoSource)
		this.player?.prepare()
		// It starts playing as soon as it is ready and repeats the single item forever.
		this.player?.playWhenReady = true
		this.player?.repeatMode = Player.REPEAT_MODE_ONE

        findViewById<PlayerView>(R.id.onBoardingPlayerView)
			.also { pv ->
				pv.setControllerAutoShow(false)
				// Playback controls are hidden, so the video acts as a plain background.
				pv.setUseController(false)
				pv.setPlayer(this.player)
			}
	}

	override fun onStop() {
		super.onStop()

		this.player?.release()
	}

	/**
	 * Fires on each layout pass until the view has a nonzero size. It then removes itself so it
	 * runs once, and sets the container's width and height both to its height, which makes it
	 * square.
	 */
	class SquareLayoutListener(private val view: View) :
		ViewTreeObserver.OnGlobalLayoutListener {

		override fun onGlobalLayout() {

			if (view.measuredWidth > 0 && view.measuredHeight > 0) {
				view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                view as FrameLayout
				view.findViewById<FrameLayout>(R.id.onBoardingArrowsContainer)
					.also { innerLayout ->
						val lp = innerLayout.layoutParams as ConstraintLayout.LayoutParams
						lp.height = view.height
						lp.width = view.height
						innerLayout.layoutParams = lp
						innerLayout.invalidate()
					}
				view.findViewById<ImageView>(R.id.onBoardingArrowsImage)
					.invalidate()
			}
		}
	}

	class ParallaxPageListener(private val onBoardingModel: OnBoarding, private val activity : OnBoardingActivity) :
		ViewPager.OnPageChangeListener {

		/**
		 * For example, with bounds -40 and 60 and 4 steps, at position 1 with offset 0.5, progress
		 * is 1.5/4 = 0.375 and maxWidth is 100. The translation is 100 * 0.375 - 40 = -2.5.
		 * Progress tops out at (n-1)/n, so the arrows start at -|min| and stop short of max.
		 */
		override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

			val positionProgress = (position + positionOffset) / onBoardingModel.steps.size
			val maxWidth: Float = activity.arrowTranslationMax + Math.abs(activity.arrowTranslationMin)
			val translation = maxWidth / 100 * (positionProgress * 100) - Math.abs(activity.arrowTranslationMin)

			activity.findViewById<FrameLayout>(R.id.onBoardingArrowsContainer)
				.translationX = translation
		}

		/**
		 * Indicators are looked up by child index, so the row must contain exactly the indicators
		 * added in setupViews, in the same order.
		 */
		override fun onPageSelected(position: Int) {
			for (i in onBoardingModel.steps.indices) {

				val stepView = activity.findViewById<LinearLayout>(R.id.onBoardingSteps)
					.getChildAt(i) as StepIndicatorView

				stepView.setStepSelected(position == i)
			}
		}

		override fun onPageScrollStateChanged(state: Int) {}
	}
}
