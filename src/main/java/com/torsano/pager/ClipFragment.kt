/*
 * Shows a single clip as one page of a pager, with themed header, counters, action buttons and a
 * video player. The argument bundle supplies the collection key, clip id and optional feed title
 * and image URL. The injected data source manager turns the collection key into a scope, which
 * lazily supplies the clip, settings, controller and theme source. Click listeners exist only
 * between onResume and onPause, while onViewCreated wires the view-model flows to visibility,
 * counts and the player. Taps and upward swipes from the gesture controller toggle playback or run
 * the primary action. Collector jobs are tracked by name, so a re-created view replaces each one
 * rather than adding a second.
 */
package com.torsano.pager

import com.torsano.pager.internal.GestureController
import com.torsano.pager.internal.GestureEvent
import com.torsano.pager.internal.SwipeDirection
import com.torsano.pager.internal.disableFocusHighlight
import com.torsano.store.likeClip
import com.torsano.store.shareClip
import com.torsano.store.unlikeClip
import com.torsano.pager.internal.ClipPlaybackViewModel
import com.torsano.pager.internal.ClipShareViewModel
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.R
import com.torsano.Storyteller
import com.torsano.clips.Clip
import com.torsano.ads.actions.ClipsSettings.ShareMethod
import com.torsano.core.BaseFragment
import com.torsano.core.applyTextCase
import com.torsano.core.applyTypefaceKeepingStyle
import com.torsano.core.dpToPxFloat
import com.torsano.core.parseUri
import com.torsano.core.prepare
import com.torsano.core.storytellerLogger
import com.torsano.core.setProgressTint
import com.torsano.databinding.StorytellerFragmentClipBinding
import com.torsano.debugtools.PlayerViewBinder
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.logging.Logger
import com.torsano.domain.entities.theme.builders.UiTheme
import com.squareup.picasso.Callback
import com.torsano.player.Player
import com.torsano.player.RoundedOutlineProvider
import com.torsano.ui.list.clips.ClipDataSourceManager
import com.torsano.ui.pager.ClipPagerViewModel
import com.torsano.ui.pager.ClipViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The suppression covers onTouch, which hands every event to the gesture controller without
 * calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
internal class ClipFragment : BaseFragment(R.layout.storyteller_fragment_clip), View.OnTouchListener {

  /**
   * Non-null only from onCreateView until onDestroyView; reading binding outside that window
   * throws, which is why the Picasso error callback reads _binding instead.
   */
  private var _binding: StorytellerFragmentClipBinding? = null
  internal val binding get() = _binding!!

  @Inject
  lateinit var storytellerClipsControllerManager: ClipDataSourceManager
  @Inject
  lateinit var clipViewModelFactory: ClipViewModel.Factory
  @Inject
  lateinit var clipLikeViewModelFactory: ClipPlaybackViewModel.Factory
  @Inject
  lateinit var clipShareViewModelFactory: ClipShareViewModel.ClipShareViewModelFactory
  @Inject
  lateinit var debugTools: PlayerViewBinder
  @Inject
  lateinit var storytellerPlayer: Player

  init {
    // Injection runs when the fragment is constructed, so the lateinit factories are set before
    // onCreateView first reads the view models built from them.
    GlobalComponentProvider.getGlobalComponent().inject(this)
  }

  /**
   * Every read goes back to the arguments bundle with no caching; a missing key makes the cast to
   * non-null String throw, so this argument and ARG_CLIP_ID are required.
   */
  private val collection: String by object : ReadOnlyProperty<Fragment, String> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): String =
      arguments?.get("ARG_COLLECTION") as String
  }

  private val clipId: String by object : ReadOnlyProperty<Fragment, String> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): String =
      arguments?.get("ARG_CLIP_ID") as String
  }

  /**
   * Nullable cast, so a missing title simply yields null and bindHeader shows no title text.
   */
  internal val feedTitle: String? by object : ReadOnlyProperty<Fragment, String?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): String? =
      arguments?.get("ARG_FEED_TITLE") as String?
  }

  internal val feedTitleImageUrl: String? by object : ReadOnlyProperty<Fragment, String?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): String? =
      arguments?.get("ARG_FEED_TITLE_URL") as String?
  }

  private val picasso by lazy {
    GlobalComponentProvider.getGlobalComponent().picasso()
  }

  /**
   * Resolved once, on first access, from the repository's current snapshot of entries; an id that
   * is not present gives Clip.EMPTY, which the share listener checks before recording a share.
   */
  private val clip: Clip by lazy {
    val clipsController = controller
    val id = clipId
    scope.clipsRepository().entries.value.firstOrNull { it.id == id } ?: Clip.EMPTY
  }

  private val scope by lazy {
    storytellerClipsControllerManager.fetch(collection)
  }

  /**
   * The first read calls create on the scope's controller factory with the collection key and list
   * view params, then returns the factory's _controller; lazy ensures create runs only once per
   * fragment.
   */
  private val controller by lazy {
    val manager = storytellerClipsControllerManager
    val key = collection
    val controllerScope = manager.fetch(key)
    val factory = controllerScope.controllerFactory()
    factory.create(key, controllerScope.listViewParams())
    factory._controller
  }

  private val scopeState by lazy {
    scope.getSettings()
  }

  private val themeSource by lazy {
    scope.listViewParams()
  }

  /**
   * Activity-scoped, so every clip page in the same activity shares this pager view model, while
   * the three view models below belong to this fragment and are built from this fragment's clip
   * and collection.
   */
  private val clipPagerViewModel: ClipPagerViewModel by activityViewModels()

  internal val clipViewModel: ClipViewModel by viewModels {
    ClipViewModel.provideFactory(clipViewModelFactory, clip, clipPagerViewModel, scope)
  }

  internal val clipShareViewModel: ClipShareViewModel by viewModels {
    ClipShareViewModel.provideFactory(clipShareViewModelFactory, collection, clip)
  }

  internal val clipLikeViewModel: ClipPlaybackViewModel by viewModels {
    ClipPlaybackViewModel.provideFactory(clipLikeViewModelFactory, collection, clip)
  }

  /**
   * Maps a collector name to its running job, in insertion order; replaceJob keeps at most one job
   * per name.
   */
  private val pendingJobs = LinkedHashMap<String, Job>()

  /**
   * Built in onViewCreated from the binding, so it always wraps the current view.
   */
  private lateinit var touchHandler: GestureController

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The view is not attached here because the fragment manager attaches it; the observer added
    // next is removed in onDestroyView, so the view model observes only while a view exists.
    _binding = StorytellerFragmentClipBinding.inflate(inflater, container, false)
    lifecycle.addObserver(clipViewModel)
    // currentTheme rebuilds the theme on each call, so every setting below resolves it again from
    // the same source.
    binding.apply {
      listOf(
        storytellerClipFragmentHeaderTitle,
        storytellerClipFragmentHeaderSubtitle,
        storytellerClipFragmentShareCount,
        storytellerClipFragmentLikeCount
      ).forEach { view ->
        view.setTextColor(currentTheme().colors.white.primary)
        view.applyTypefaceKeepingStyle(currentTheme().font)
      }
      val buttons = listOf(storytellerClipFragmentActionBtn, storytellerClipFragmentActionSecondaryBtn)
      val cornerRadius = currentTheme().buttons.cornerRadius
      // Converted once outside the loop, so both buttons share the same pixel radius for their
      // rounded outlines.
      val radius = requireContext().dpToPxFloat(cornerRadius)
      buttons.forEach { btn ->
        btn.applyTextCase(currentTheme().buttons.textCase)
        btn.applyTypefaceKeepingStyle(currentTheme().font)
        btn.outlineProvider = RoundedOutlineProvider(radius)
        // Without clipToOutline the outline provider would shape only shadows, not the drawn
        // background.
        btn.clipToOutline = true
      }
      storytellerClipFragmentActionBtn.setTextColor(currentTheme().buttons.textColor)
      storytellerClipFragmentActionBtn.setBackgroundColor(currentTheme().buttons.backgroundColor)
      storytellerClipFragmentActionSecondaryBtn.setTextColor(currentTheme().colors.white.primary)
      storytellerClipFragmentActionSecondaryBtn.setBackgroundColor(currentTheme().colors.black.primary)
      storytellerClipFragmentShareBtn.setImageDrawable(currentTheme().player.icons.share)
      storytellerClipFragmentRefreshBtn.setImageDrawable(currentTheme().player.icons.refresh)
      storytellerClipVideo.storytellerContentProgressBar.setProgressTint(currentTheme().colors.primary)
    }

    // Ad clips register their root view under the feed item id.
    val model = clipViewModel
    val root = binding.root
    val analytics = model.clipAnalytics
    val modelClip = model.clip
    if (modelClip.isAd) {
      // A null adId registers under an empty key.
      analytics.imageThumbView[modelClip.adId ?: ""] = root
    }
    return binding.root
  }

  override fun onDestroyView() {
    lifecycle.removeObserver(clipViewModel)
    val model = clipViewModel
    val analytics = model.clipAnalytics
    // Uses the same null-to-empty key mapping as the registration in onCreateView.
    analytics.imageThumbView.remove(model.clip.adId ?: "")
    // Cleared before super so that nothing reads this view's binding once it is being torn down.
    _binding = null
    super.onDestroyView()
  }

  override fun onPause() {
    super.onPause()

    logger().info("${ClipFragment::class.java.simpleName} Lifecycle: onPause, clipId = ${clip.id}", "Storyteller")

    binding.apply {
      // Removing every listener means no click is handled while paused; onResume installs new
      // listener objects, which also resets each lastClick to 0.
      storytellerClipFragmentCloseBtn.setOnClickListener(null)
      storytellerClipFragmentPlayBtn.setOnClickListener(null)
      storytellerClipFragmentShareBtn.setOnClickListener(null)
      storytellerClipFragmentLikeBtn.setOnClickListener(null)
      storytellerClipFragmentActionBtn.setOnClickListener(null)
      storytellerClipFragmentActionSecondaryBtn.setOnClickListener(null)
      storytellerClipFragmentRefreshBtn.setOnClickListener(null)
    }
  }

  override fun onResume() {
    super.onResume()

    logger().info("${ClipFragment::class.java.simpleName}: Lifecycle onResume, clipId = ${clip.id}", "Storyteller")

    binding.apply {
      storytellerClipFragmentCloseBtn.setOnClickListener {
        // Safe-call, so a click after detachment does nothing.
        activity?.onBackPressed()
      }

      // Each listener below ignores clicks repeated within a second.
      storytellerClipFragmentPlayBtn.setOnClickListener(object : View.OnClickListener {
        private var lastClick = 0L

        override fun onClick(v: View) {
          val now = SystemClock.elapsedRealtime()
          // Example: an accepted click at 5000 ms sets lastClick, a click at 5800 ms gives 800 <
          // 1000 and is dropped, and one at 6000 ms is accepted; dropped clicks never move
          // lastClick.
          if (now - lastClick < 1_000) return

          val model = clipViewModel
          storytellerLogger().debug("ClipViewModel: onPageTapConfirmed, clipId = ${model.clip.id}", "Storyteller")
          model.togglePlayback()
          lastClick = now
        }
      })

      storytellerClipFragmentShareBtn.setOnClickListener(object : View.OnClickListener {
        private var lastClick = 0L

        override fun onClick(v: View) {
          val now = SystemClock.elapsedRealtime()
          if (now - lastClick < 1_000) return

          val shareViewModel = clipShareViewModel
          val analytics = shareViewModel.clipAnalytics
          val currentClip = analytics.currentClip.value
          // The share is tracked before the Clip.EMPTY check, so analytics records it even when
          // there is no real clip to share.
          analytics.tracker.trackShare(currentClip, analytics.clipProperties(currentClip), analytics.openedReason)
          storytellerLogger().info(
            "${ClipShareViewModel::class.java.simpleName}: shareContent, uri = ${shareViewModel.clip.uri}, deepLink = " +
              "${shareViewModel.clip.deepLink} clipId = ${shareViewModel.clip.id}",
            "Storyteller"
          )
          if (shareViewModel.clip != Clip.EMPTY) {
            // Only LINK launches the share coroutine, but shareClip is recorded for every share
            // method.
            // The clip keeps its method as a stored enum: ordinal + 1 (0 stands for none), so its
            // default 1 is LINK, as Settings.DEFAULT's 1 is SettingsDto's default LINK.
            if (shareViewModel.clip.shareMethod == ShareMethod.LINK.ordinal + 1) {
              val sharedClip = shareViewModel.clip
              // Launched in the view model's scope, so the share is cancelled only when that view
              // model is cleared, not when the view is destroyed.
              shareViewModel.viewModelScope.launch {
                shareViewModel.share(sharedClip)
              }
            }
            val shareUseCase = shareViewModel.shareClipUseCase
            // Runs at once, without waiting for the launched share coroutine to finish.
            shareUseCase.clipsRepository.shareClip(shareViewModel.clip.id)
          }
          lastClick = now
        }
      })

      storytellerClipFragmentLikeBtn.setOnClickListener(object : View.OnClickListener {
        private var lastClick = 0L

        override fun onClick(v: View) {
          val now = SystemClock.elapsedRealtime()
          if (now - lastClick < 1_000) return

          val likeViewModel = clipLikeViewModel
          // The choice uses the current isLiked value; the button's activated state is set only by
          // the isLiked collector in onViewCreated, not by this handler.
          if (!likeViewModel.isLiked.value) {
            val likeUseCase = likeViewModel.likeClipUseCase
            likeUseCase.clipsRepository.likeClip(likeViewModel.clip.id)
            val analytics = likeViewModel.clipAnalytics
            val currentClip = analytics.currentClip.value
            analytics.tracker.trackLike(currentClip, analytics.clipProperties(currentClip), analytics.openedReason)
          } else {
            val unlikeUseCase = likeViewModel.unlikeClipUseCase
            unlikeUseCase.clipsRepository.unlikeClip(likeViewModel.clip.id)
            val analytics = likeViewModel.clipAnalytics
            val currentClip = analytics.currentClip.value
            analytics.tracker.trackUnlike(currentClip, analytics.clipProperties(currentClip), analytics.openedReason)
          }
          lastClick = now
        }
      })

      storytellerClipFragmentActionBtn.setOnClickListener(object : View.OnClickListener {
        private var lastClick = 0L

        override fun onClick(v: View) {
          val now = SystemClock.elapsedRealtime()
          if (now - lastClick < 1_000) return

          // Triggers the same action as an upward swipe in onViewCreated.
          clipViewModel.onActionClicked(collection)
          lastClick = now
        }
      })

      storytellerClipFragmentActionSecondaryBtn.setOnClickListener(object : View.OnClickListener {
        private var lastClick = 0L

        override fun onClick(v: View) {
          val now = SystemClock.elapsedRealtime()
          if (now - lastClick < 1_000) return

          val model = clipViewModel
          val key = collection
          // With no secondary action the click is ignored, though it still counts as accepted for
          // the one-second window.
          if (model.clip.secondaryAction != null) {
            // The spinner is shown before tracking and handling the action, through the
            // showSpinner collector set up in onViewCreated.
            model.showSpinner.value = true
            val analytics = model.clipAnalytics
            val currentClip = analytics.currentClip.value
            analytics.tracker.trackActionButtonTapped(
              currentClip,
              analytics.clipProperties(currentClip),
              false,
              analytics.openedReason
            )
            model.clip.secondaryAction?.let { model.handleAction(it, key) }
          }
          lastClick = now
        }
      })

      storytellerClipFragmentRefreshBtn.setOnClickListener(object : View.OnClickListener {
        private var lastClick = 0L

        override fun onClick(v: View) {
          val now = SystemClock.elapsedRealtime()
          if (now - lastClick < 1_000) return

          val model = clipViewModel
          // Hides the refresh button, shows the spinner, then reapplies the view model's current
          // mute state to its player.
          model.showRefresh.value = false
          model.showSpinner.value = true
          val player = model.storytellerPlayer
          val isMuted = model.isMuted.value
          model.storytellerPlayer.getPlayer()
          player.setMuted(isMuted)

          lastClick = now
        }
      })
    }
  }

  override fun onTouch(v: View?, event: MotionEvent): Boolean {
    // The handler's result decides whether the root view consumes the touch.
    return touchHandler.handleTouch(event)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Created only once the binding exists; because the root view's touch listener is set right
    // after, onTouch never reaches the lateinit field before it is assigned.
    touchHandler = GestureController(binding.storytellerClipFragmentContentView, false, logger())
    view.setOnTouchListener(this)
    // Collected in the view's lifecycle scope, so the collection stops in onDestroyView; swipes in
    // any direction other than UP are ignored.
    touchHandler.gestureEvents.asSharedFlow().onEach { gesture ->
      if (gesture is GestureEvent.TapEvent) {
        clipViewModel.togglePlayback()
      } else if (gesture is GestureEvent.SwipeEvent) {
        when (gesture.direction) {
          SwipeDirection.UP -> clipViewModel.onActionClicked(collection)
          else -> {}
        }
      }
    }.launchIn(viewLifecycleOwner.lifecycleScope)

    logger().info("${ClipFragment::class.java.simpleName}: Lifecycle onViewCreated", "Storyteller")

    // These collectors run in the fragment's lifecycleScope and suspend while below STARTED;
    // because that scope outlives the view, replaceJob cancels the previous collector of the same
    // name when a new view is created.
    replaceJob("showSpinnerFlow", lifecycleScope.launchWhenStarted {
      clipViewModel.showSpinner.collect { binding.storytellerClipVideo.storytellerContentProgressBar.isVisible = it }
    })
    replaceJob("showRefreshFlow", lifecycleScope.launchWhenStarted {
      clipViewModel.showRefresh.collect { binding.storytellerClipFragmentRefreshBtn.isVisible = it }
    })
    replaceJob("showPlayBtnFlow", lifecycleScope.launchWhenStarted {
      clipViewModel.showPlayButton.collect { binding.storytellerClipFragmentPlayBtn.isVisible = it }
    })
    replaceJob("showLikeBtnFlow", lifecycleScope.launchWhenStarted {
      clipLikeViewModel.showLikeButton.collect {
        binding.storytellerClipFragmentLikeBtn.isVisible = it
        binding.storytellerClipFragmentLikeCount.isVisible = it
      }
    })
    replaceJob("activeLikeBtnFlow", lifecycleScope.launchWhenStarted {
      clipLikeViewModel.isLiked.collect { binding.storytellerClipFragmentLikeBtn.isActivated = it }
    })
    replaceJob("showShareBtnFlow", lifecycleScope.launchWhenStarted {
      clipShareViewModel.showShareButton.collect {
        binding.storytellerClipFragmentShareBtn.isVisible = it
        binding.storytellerClipFragmentShareCount.isVisible = it
      }
    })
    replaceJob("shareCountFlow", lifecycleScope.launchWhenStarted {
      clipShareViewModel.shareCount.collect { binding.storytellerClipFragmentShareCount.text = it.toString() }
    })
    replaceJob("likeCountFlow", lifecycleScope.launchWhenStarted {
      clipLikeViewModel.likeCount.collect { binding.storytellerClipFragmentLikeCount.text = it.toString() }
    })

    binding.apply {
      listOf(
        storytellerClipVideo.storytellerVideoPagePlaycardImage,
        storytellerClipVideo.storytellerVideoPagePlayerView
      ).forEach { videoView ->
        disableFocusHighlight(videoView)
      }
    }
    // Only the playcard image's visibility follows the thumbnail below; the player view is always
    // made visible here.
    binding.storytellerClipVideo.storytellerVideoPagePlayerView.isVisible = true

    // Each emitted URL replaces the playback-state collector by name, plays that URL in the player
    // view and binds the debug tools to the underlying player.
    clipViewModel.videoUrl.asSharedFlow().onEach { videoUrl ->
      val player = storytellerPlayer
      val playerView = binding.storytellerClipVideo.storytellerVideoPagePlayerView
      replaceJob("playbackStateFlow", player.playbackState.onEach { clipViewModel.onPlaybackStateChanged(it as Player.PlaybackState) }.launchIn(viewLifecycleOwner.lifecycleScope))
      player.playInView(videoUrl, playerView) {}
      debugTools.bindPlayer(playerView, player.getPlayer())
    }.launchIn(viewLifecycleOwner.lifecycleScope)

    clipViewModel.thumbnail.onEach { bitmap ->
      binding.storytellerClipVideo.storytellerVideoPagePlaycardImage.apply {
        // isInvisible keeps the image's layout space when there is no bitmap, so the page does not
        // shift when a thumbnail arrives.
        isInvisible = bitmap == null
        setImageBitmap(bitmap)
      }
    }.launchIn(viewLifecycleOwner.lifecycleScope)

    binding.storytellerClipFragmentGradient.isVisible = clipViewModel.showGradient

    val currentClip = clip
    // No drawable is passed, so the header shows the feed image when its URL is non-blank and
    // otherwise shows the feed title.
    bindHeader(null, feedTitleImageUrl, feedTitle)

    // Every list UI state emission clears the playcard image's tag, as the direct assignment below
    // does for the first bind.
    controller.listUiState.onEach {
      binding.storytellerClipVideo.storytellerVideoPagePlaycardImage.tag = null
    }.launchIn(viewLifecycleOwner.lifecycleScope)

    binding.storytellerClipFragmentHeaderSubtitle.text = currentClip.title
    binding.storytellerClipVideo.storytellerVideoPagePlaycardImage.tag = null
    binding.storytellerClipFragmentActionBtn.apply {
      // The primary button needs both an action and its text, the secondary button only an action,
      // and the spacer shows only when both are present.
      isVisible = currentClip.hasPrimaryAction && currentClip.hasPrimaryText
      text = currentClip.primaryAction?.text
    }
    binding.storytellerClipFragmentActionSecondaryBtn.apply {
      isVisible = currentClip.hasSecondaryAction
      text = currentClip.secondaryAction?.text
    }
    binding.storytellerClipFragmentActionSpacer.isVisible = currentClip.hasBothActions

    GlobalComponentProvider.getGlobalComponent().imageCache().prepare()
  }

  private fun headerImage(): AppCompatImageView = binding.storytellerClipFragmentHeaderImage

  internal fun bindHeader(
    iconDrawable: Drawable?,
    iconUrl: String?,
    title: String?
  ) {
    // Cancelling any earlier load stops a slower request from replacing the new header image; the
    // title is then cleared, so exactly one of the three branches decides what shows.
    picasso.cancelRequest(headerImage())
    binding.storytellerClipFragmentHeaderTitle.text = ""
    if (iconDrawable != null) {
      headerImage().setImageDrawable(iconDrawable)
    } else if (!iconUrl.isNullOrBlank()) {
      // The title appears for a URL only when its load fails; a blank URL such as "  " skips
      // loading and sets the title directly.
      val callback = object : Callback {
        override fun onSuccess() {}

        override fun onError(e: Exception) {
          // Reads _binding because the load can fail after the view is destroyed, when binding
          // would throw.
          _binding?.storytellerClipFragmentHeaderTitle?.text = title
        }
      }
      picasso.load(iconUrl.parseUri()).into(headerImage(), callback)
    } else {
      binding.storytellerClipFragmentHeaderTitle.text = title
    }
  }

  /** The SDK's logger (the root component's). */
  private fun logger(): Logger = (GlobalComponentProvider.getGlobalComponent() as AppComponent).settingsProvider.get()

  private fun replaceJob(key: String, job: Job) {
    // Example: a second onViewCreated cancels the old "showSpinnerFlow" job before storing the new
    // one under the same key.
    pendingJobs[key]?.cancel()
    pendingJobs[key] = job
  }

  /**
   * Uses the list view params' own theme if set, otherwise the global theme or default for that
   * context, then resolves it for the context and list view style.
   */
  fun currentTheme(): UiTheme.Theme {
    val source = themeSource
    val themeFromSource = source.theme
    return (themeFromSource ?: Storyteller.globalUiThemeOrDefault(source.context))
      .themeFor(source.context, source.listViewStyle)
  }

  companion object
}
