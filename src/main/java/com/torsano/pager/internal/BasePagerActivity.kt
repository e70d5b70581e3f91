/*
 * Shared base for full-screen story pagers: subclasses supply the binding, pager, close button,
 * progress bar, adapter and the two suspend loaders, while this class runs them through the
 * activity lifecycle. Intent extras and the data source are read lazily on first use and keyed by
 * the scope id. onCreate ties data-source events to finish, postpones the enter transition, starts
 * loadStoryFromUri(null), builds the pager and tints the progress bar. Each resume takes transient
 * media audio focus and runs prepareStories unless an earlier run is still active, and destroy
 * undoes the transition, touch listener, receiver and focus.
 */
package com.torsano.pager.internal

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.calvodex.formulae.R
import com.torsano.Storyteller
import com.torsano.core.OPEN_STORY_REGEX
import com.torsano.core.ScopedActivity
import com.torsano.core.setProgressTint
import com.torsano.core.setupEdgeToEdge
import com.torsano.databinding.ActivityPagerBinding
import com.torsano.datasource.StorytellerDataSource
import com.torsano.di2.AppComponent
import com.torsano.di.storytellerComponent
import com.torsano.domain.entities.StoryPlaybackMode
import com.torsano.events.DefaultReceiverKey
import com.torsano.factory2.ListViewBuilder
import com.squareup.picasso.Picasso
import com.torsano.preferences.SessionController
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

  internal abstract class BasePagerActivity<T : Any> : ScopedActivity(R.layout.storyteller_activity_pager) {

  private var audioManager: AudioManager? = null
  private val openStoryRegex = OPEN_STORY_REGEX
  /**
   * Transient gain with media usage and movie content; it is requested in onResume and held
   * through pause and stop until onDestroy abandons it.
   */
  private val focusRequest: AudioFocusRequest? =
    AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
      .setAudioAttributes(
        AudioAttributes.Builder()
          .setUsage(AudioAttributes.USAGE_MEDIA)
          .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
          .build()
      )
      .build()

  // Data source scope ID passed from caller (or default)
  internal val dataSourceIdLazy = lazy(DataSourceScopeProvider(this))
  /**
   * Stored as the mode's ordinal (StorytellerDataSource.enterStory). A missing extra, or one that is
   * not an ordinal of StoryPlaybackMode, falls back to LIST.
   */
  private val playbackModeLazy = lazy { StoryPlaybackMode.values().getOrNull(intent.getIntExtra(EXTRA_PLAYBACK_MODE, -1)) ?: StoryPlaybackMode.LIST }
  private val animatedLazy = lazy(ReadAnimatedExtra(this))

  internal val lazyRegistry = lazy(DataSourceProvider(this))

  private val configLazy = lazy {
    lazyRegistry.value.dataSource
  }

  /**
   * Settings are looked up by the scope id, so an intent without that extra reads the default
   * source's settings.
   */
  internal val settingsLazy = lazy { Storyteller.getSettings(dataSourceIdLazy.value) }

  val factoryLazy = lazy { Storyteller }

  /**
   * Every finish plays the implode exit animation; finishBase skips it by calling the superclass
   * finish directly.
   */
  override fun finish() {
    super.finish()
    overridePendingTransition(-1, R.anim.storyteller_implode)
  }

  @Inject
  lateinit var analytics: SessionController

  @Inject
  lateinit var imageLoader: Picasso

  abstract val binding: ActivityPagerBinding
  abstract val viewPager: ViewPager2
  /**
   * The safe cast gives null while the adapter is unset or when it is not a ListCallback.
   */
  val pagerAdapter: ListCallback<T>? get() = viewPager.adapter as? ListCallback<T>
  val playbackMode: StoryPlaybackMode get() = playbackModeLazy.value
  internal val config: StorytellerDataSource get() = configLazy.value
  abstract val closeButton: AppCompatImageView
  abstract val progressBar: ProgressBar

  abstract suspend fun prepareStories()

  @SuppressLint("ClickableViewAccessibility")
  internal open fun setupPager() {
    viewPager.apply {
      // Keeps one page on each side of the current page built, so a neighbouring story is laid out
      // before the swipe reaches it.
      offscreenPageLimit = 1
      setPagerTouchListener(this)
      adapter = createAdapter()
    }
  }

  internal abstract fun createAdapter(): StoryPagerAdapter
  abstract suspend fun loadStoryFromUri(uri: Uri?)
  private val pagerAdapterLazy = lazy(ClearCacheAction(this))

  public fun finishBase() = super.finish()
  override fun onCreate(savedInstanceState: Bundle?) {

    super.onCreate(savedInstanceState)

    // The result is set before the finishing check, so even an early exit reports RESULT_OK to the
    // caller.
    setResult(Activity.RESULT_OK)

    if (isFinishing) return

    // Any emission from the data source's event flow closes the pager; collection stops with the
    // lifecycle scope.
    config.dataSourceEvents.onEach { finish() }.launchIn(lifecycleScope)

    setContentView(binding.root)

    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    disableFocusHighlight(closeButton)
    audioManager = getSystemService(AUDIO_SERVICE) as AudioManager


    // The transition waits for content; onDestroy starts it as well, so a pager closed before
    // loading does not leave it pending.
    supportPostponeEnterTransition()

    lifecycleScope.launch {
      loadStoryFromUri(null)
    }

    setupEdgeToEdge(binding.root)

    setupPager()

    // The primary color of the built list view theme tints the progress bar.
    val theme = lazyRegistry.value.listViewBuilder().build(this).colors
    progressBar.setProgressTint(theme.primary)

  }

  final override fun onDestroy() {
    supportStartPostponedEnterTransition()
    // Drops the touch listener that setupPager installed on the pager.
    viewPager.setOnTouchListener(null)
    (storytellerComponent() as AppComponent).receiverRegistryProvider.get()
      .unregisterReceiver(this, DefaultReceiverKey)
    super.onDestroy()

    // Focus is abandoned only when onCreate got past the finishing check and obtained the audio
    // manager.
    focusRequest?.let {
      audioManager?.abandonAudioFocusRequest(it)
    }
  }

  final override fun onResume() {
    super.onResume()
    loggingService.info("${javaClass.simpleName}: Lifecycle onResume", "Storyteller")
    focusRequest?.let {
      audioManager?.requestAudioFocus(it)
    }
    binding.root.setBackgroundColor(Color.BLACK)
    // Example: if a resume comes while the previous prepareStories job is still running, wasActive
    // is true and the new job ends without calling it; otherwise stories are prepared again on
    // that resume.
    val wasActive = resumeJob?.isActive ?: false
    resumeJob =  lifecycleScope.launch {
      if (!wasActive) {
        prepareStories()
      }
    }
  }

  final override fun onStart() {
    super.onStart()
    loggingService.info("${javaClass.simpleName}: Lifecycle onStart pagerAdapter ${pagerAdapter}", "Storyteller")
    // Set true here and false in onStop, so the flag follows whether the pager is started.
    Storyteller.isPlayerVisible = true
  }

  override fun onStop() {
    super.onStop()
    loggingService.info("${javaClass.simpleName}: Lifecycle onStop", "Storyteller")
    Storyteller.isPlayerVisible = false
  }

  /** Mid-resume prepareStories job, kept so a second resume does not start it again. */
  private var resumeJob: Job? = null

  companion object {
    /** The playback mode's ordinal, as StorytellerDataSource puts it. */
    const val EXTRA_PLAYBACK_MODE = "EXTRA_IS_OPENED_FROM_LIST"
  }
}
