/*
 * Runs a horizontally swiping story pager on top of a generic pager base. onCreate pulls
 * dependencies from a global component before the base's onCreate runs. It then starts collectors
 * tied to the started and resumed lifecycle states and shows a playcard image while the postponed
 * shared-element enter transition waits. The screen closes when the current story or page
 * disappears. When the enter transition ends, an onboarding screen may be launched. On finish, a
 * stored close reason is reported for a story that is still open, and the tracker is then reset.
 */
package com.torsano.ui.pager

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.calvodex.formulae.R
import com.torsano.core.setProgressTint
import com.torsano.databinding.ActivityPagerBinding
import com.torsano.debugtools.PlayerViewBinder
import com.torsano.di2.AppComponent
import com.torsano.imageloading.BitmapLoader
import com.torsano.di2.GlobalComponentProvider
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.StoryPlaybackMode
import com.torsano.domain.entities.stories.Story
import com.torsano.imageloading.IdentityFunction
import com.torsano.imageloading.BitmapLoader.loadBitmap
import com.torsano.liststate.CenterBoundsTransition
import com.torsano.liststate.TransitionVisibilityListener
import com.torsano.pager.internal.ActivityEventCollector
import com.torsano.pager.internal.BasePagerActivity
import com.torsano.pager.internal.DepthPageTransformer
import com.torsano.pager.internal.PagerDataObserver
import com.squareup.picasso.Picasso
import com.torsano.datasource.StorytellerDataSource
import com.torsano.preferences.SessionController
import com.torsano.pager.internal.SaveStatusStoresAction
import com.torsano.pager.internal.StoryPagerAdapter
import com.torsano.pager.internal.StoryPagerEventCollector
import com.torsano.pager.internal.StoryPagerUiCollector
import com.torsano.ui.onboarding.OnboardingActivity
import com.torsano.ui.onboarding.OnboardingActivityTablet
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

internal open class StoryPagerActivity :
    BasePagerActivity<Story>() {

    override lateinit var binding: ActivityPagerBinding

    lateinit var prefsService: SessionController

    lateinit var fastPicasso: Picasso

    /** The data source of the pager (the base's config). */
    internal val storyConfig: StorytellerDataSource get() = config

    /**
     * The current story id is captured on first read and keeps that value after later page
     * changes; it is first read when onboarding is launched.
     */
    private val startStoryIdLazy = lazy { viewModel.currentStory.id }

    lateinit var viewModelFactory: StoryPagerViewModel.Creator

    lateinit var debugTools: PlayerViewBinder

    /**
     * The factory reads viewModelFactory and storyConfig, so the view model must not be accessed
     * before onCreate assigns the injected fields; lifecycle.addObserver(viewModel) is the first
     * access.
     */
    val viewModel by viewModels<StoryPagerViewModel> {
        StoryPagerViewModelFactory(viewModelFactory, storyConfig, lazyRegistry.value)
    }

    override fun onBackPressed() {
        val model = viewModel
        // Reading the binding fails early if onCreate has not run yet
        binding
        // super.onBackPressed is not called, so back navigation goes entirely through the view
        // model's animated close with NAV_BUTTON_TAPPED as the reason.
        model.close(shouldAnimate = true, ClosedReason.NAV_BUTTON_TAPPED)
    }

    internal val pageChangeListener by lazy {
        StoryPagerPageCallback(this)
    }

    var dragStartX = 0f

    val pageScale: Float = 0.75f

    var dragEndX = 0f

    var pageJob: Job? = null
    var collectJob: Job? = null
    var closedReason: ClosedReason? = null

    private val debugConfig = lazy {
        lazyRegistry.value.listViewBuilder()
    }

    /**
     * Both accessors read the binding, so they throw if used before onCreate inflates it.
     */
    val playcardView: AppCompatImageView get() = playCardView

    val playCardView: AppCompatImageView
        get() = binding.storytellerStoryPagerPlaycard

    /**
     * The reason is copied into a local before the lambdas run. trackClosed runs only when an open
     * state exists, is not already closed, and a reason was set. reset() runs in every case.
     */
    override fun finish() {
        super.finish()
        val closedReason = closedReason
        viewModel.storyViewTracker.value.let { storyViewTracker ->
            storyViewTracker.openState?.value?.takeIf {
                !it.isClosed
            }?.let {
                if (closedReason != null) {
                    storyViewTracker.trackClosed(it, closedReason)
                }
            }
        }
        viewModel.storyViewTracker.value.reset()
    }

    override suspend fun loadStoryFromUri(uri: Uri?) = showPlaycard(uri)

    /**
     * The image source is the given uri first, then the current page's playCardUri, and is null
     * when there is no current page. A null bitmap shows plain black rather than leaving a
     * previous image in place.
     */
    suspend fun showPlaycard(uri: Uri?) {
        val page = viewModel.currentPage
        val uri = uri ?: page?.playCardUri
        val bitmap = BitmapLoader.loadBitmap(
            fastPicasso,
            uri,
            IdentityFunction.IDENTITY
        )
        playCardView.apply {
            if (bitmap != null) {
                setImageBitmap(bitmap)
            } else {
                setImageDrawable(ColorDrawable(Color.BLACK))
            }
        }

    }

    override suspend fun prepareStories() {
        // coroutineScope makes prepareStories return only after observe() and any coroutines
        // started in this scope have completed.
        coroutineScope {
            PagerDataObserver(this@StoryPagerActivity).observe()
        }
    }

    override fun setupPager() {
        super.setupPager()
        pager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            setPageTransformer(DepthPageTransformer())
        }
    }

    val pager: ViewPager2 get() = viewPager

    override val viewPager: ViewPager2
        get() = binding.storytellerStoryPager

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This check is evaluated when the transitions run, not here. It is true when the return
        // view reference is gone or the current story is an ad, and all three transitions share
        // it.
        val testingStub = { storyConfig.returnViewSync.viewRef?.get() == null || viewModel.currentStory.isAd }
        val decorView = window.decorView
        // The second argument selects the enter (1), exit (2) or return (3) variant
        window.apply {
            // The start callback sets isTransitionRunning to true, and the end callback sets it
            // back to false and then decides on onboarding.
            sharedElementEnterTransition = CenterBoundsTransition(decorView, 1, testingStub)
                .addListener(TransitionVisibilityListener(binding, {
                    viewModel.isTransitionRunning.value = true
                }) {
                    viewModel.isTransitionRunning.value = false

                    val prefs = prefsService
                    // Onboarding starts only if all three conditions hold: the session is not
                    // ready, the playback mode is not CLIP, and the built config asks to show
                    // instructions. In CLIP mode, for example, it never starts.
                    if (!prefs.isReady && playbackMode != StoryPlaybackMode.CLIP &&
                        debugConfig.value.build(this@StoryPagerActivity).instructions.show
                    ) {
                        val startStoryId = startStoryIdLazy.value
                        val dataSourceId = dataSourceIdLazy.value
                        val intent = Intent(
                            this@StoryPagerActivity,
                            if (application.resources.getBoolean(R.bool.storyteller_isTablet)) OnboardingActivityTablet::class.java
                            else OnboardingActivity::class.java
                        )
                        intent.putExtra("EXTRA_START_STORY_ID", startStoryId)

                        intent.putExtra("EXTRA_DATA_SOURCE_ID", dataSourceId)

                        startActivity(intent)
                    }
                })
            sharedElementExitTransition = CenterBoundsTransition(decorView, 2, testingStub)
            sharedElementReturnTransition = CenterBoundsTransition(decorView, 3, testingStub)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityPagerBinding.inflate(layoutInflater)
        binding.storytellerStoryPagerPlaycard.transitionName = "storyteller_shared"

        // The cast throws ClassCastException if the global component is not an AppComponent.
        val component = GlobalComponentProvider.getGlobalComponent() as AppComponent
        datasourceManager = component.itemStoreProvider.get()
        loggingService = component.settingsProvider.get()
        prefsService = component.sessionControllerProvider.get()
        fastPicasso = component.imageLoaderProvider.get()
        viewModelFactory = component.storyPagerViewModelCreatorProvider.get() as StoryPagerViewModel.Creator

        debugTools = component.playerViewBinderProvider.get()
        // The view model is created here, after its factory inputs are set, and starts observing
        // before the base's onCreate runs.
        lifecycle.addObserver(viewModel)
        super.onCreate(savedInstanceState)

        // Any earlier job is cancelled before a new one is stored, so only one collector of each
        // kind stays active. launchWhenStarted pauses the collector while the activity is below
        // STARTED.
        collectJob?.cancel()
        collectJob = lifecycleScope.launchWhenStarted {
            StoryPagerEventCollector(this@StoryPagerActivity)(this)
        }

        pageJob?.cancel()
        pageJob = lifecycleScope.launchWhenResumed {
            ActivityEventCollector(this@StoryPagerActivity)(this)
        }


        // This UI collector job is not stored, so only lifecycleScope ends it.
        lifecycleScope.launchWhenStarted {
            StoryPagerUiCollector(this@StoryPagerActivity)(this)
        }
        pager.registerOnPageChangeCallback(pageChangeListener)
        // A limit of 1 keeps one neighbouring page on each side built off screen.
        pager.offscreenPageLimit = 1

        // The postponed enter transition starts only after the playcard has been set, either to
        // the image or to black, so the shared element animates with its content present.
        lifecycleScope.launch {
            showPlaycard(null)
            supportStartPostponedEnterTransition()
        }
        loggingService.info("${this.javaClass.simpleName}: Lifecycle onCreate, requestedOrientation $requestedOrientation", "Storyteller")

        // The progress bar is tinted with the primary color from the built config.
        binding.storytellerStoryPagerProgressBar.setProgressTint(debugConfig.value.build(this).colors.primary)

        debugTools.bindStoryPager(binding.storytellerStoryPagerContainer, viewModel, lifecycleScope)

        // combine emits once both flows have a value and again on each change. A null story or
        // page at any point ends the screen.
        viewModel.storyState.run {
            combine(
                storyFlow, pageFlow
            ) { story, page ->
                if (story == null || page == null) {
                    onContentUnavailable()
                }
            }.launchIn(lifecycleScope)
        }
    }

    /** The active story or page is gone from the data source: nothing is left to show, so the pager closes. */
    private fun onContentUnavailable() {
        loggingService.warn("${this.javaClass.simpleName}: content unavailable, closing", "Storyteller")
        finish()
    }

    override fun onStop() {
        super.onStop()
        loggingService.info("${this.javaClass.simpleName}: Lifecycle onStop", "Storyteller")
        viewModel.run {
            // The save action runs on the view model's scope rather than lifecycleScope.
            scope.launch { SaveStatusStoresAction(this@run)() }
        }
    }

    override val closeButton: AppCompatImageView get() = playCardView

    override val progressBar: ProgressBar get() = binding.storytellerStoryPagerProgressBar

    /**
     * The adapter receives the base's data source id and playback mode along with this activity.
     */
    override fun createAdapter(): StoryPagerAdapter {
        val dataSourceId = dataSourceIdLazy.value
        return StoryPagerAdapter(dataSourceId, playbackMode, this)
    }

    fun viewBinding(): ActivityPagerBinding = binding

    companion object

}
