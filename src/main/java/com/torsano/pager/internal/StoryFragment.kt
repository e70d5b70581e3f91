/*
 * Shows one story as a ViewPager2 of its pages, with pages moved by code rather than swipes, a
 * themed header and buttons, and a progress bar kept in step with the view model's flows. Story
 * id, data-source id, playback mode and adapter position come lazily from the arguments. The
 * data-source id also selects the StoryComponent that supplies the theme builder and view tracker.
 * Order matters: init sets the view-model factory before onCreate forces the view model,
 * onCreateView builds the binding that every later step dereferences, and onViewCreated creates
 * the GestureController before touches are routed to it. Ad stories put their root view in the
 * tracker's adViews while the view exists.
 */
package com.torsano.pager.internal

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.calvodex.formulae.R
import com.torsano.analytics.StoryViewTracker
import com.torsano.core.BaseFragment
import com.torsano.core.applyHeightCornerRadius
import com.torsano.core.applyTypefaceKeepingStyle
import com.torsano.databinding.StoryFragmentBinding
import com.torsano.datasource.StoriesDataModel
import com.torsano.datasource.StoryNavigator
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.domain.entities.StoryPlaybackMode
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.factory2.ListViewBuilder
import com.torsano.component.StoryComponent
import com.torsano.ui.customviews.CloseInterceptingFrameLayout
import com.torsano.ui.pager.StoryPagerViewModel
import com.torsano.ui.pager.StoryViewModel
import com.torsano.ui.pager.StoryViewModelFactory
import com.torsano.ui.pager.progress.StoryProgressBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The lint check is suppressed because the root view gets this fragment as a raw touch listener,
 * which forwards every event to GestureController.
 */
@SuppressLint("ClickableViewAccessibility")
internal class StoryFragment :
    BaseFragment(R.layout.storyteller_fragment_story),
    View.OnTouchListener {


    /**
     * Collects gesture events in the fragment's own lifecycleScope, not the view's, so it outlives
     * a view and is cancelled before a new one starts.
     */
    private var playbackJob: Job? = null
    /**
     * Null until onCreateView; every later access uses !!, so view code must not run before that.
     */
    private var binding: StoryFragmentBinding? = null
    /**
     * Created in onCreate; pageChangeListener and pageChangeRequests both look up pages in its
     * list.
     */
    private lateinit var pagePagerAdapter: StoryPageAdapter
    /**
     * Set in init, which must run before the viewModels factory lambda first reads it.
     */
    private lateinit var storyViewModelFactory: StoryViewModel.Factory

    /**
     * The stored int is an ordinal into StoryPlaybackMode.values(); a missing argument reads as 0,
     * the first constant, and an out-of-range value throws.
     */
    private val playbackMode by lazy {
        StoryPlaybackMode.values()[requireArguments().getInt("ARG_STORY_PLAYBACK_MODE")]
    }

    /**
     * Resolved on first use; a missing argument throws at that point through !!.
     */
    private val storyIdProvider: String by lazy { requireArguments().getString("ARG_STORY_ID")!! }
    private val dataSourceIdProvider by lazy {
        requireArguments().getString("ARG_DATA_SOURCE_ID")!!
    }


    /**
     * Looked up in the global AppComponent by data-source id; the theme builder and view tracker
     * are both taken from this one component.
     */
    private val storyComponentProvider: StoryComponent by lazy {
        (GlobalComponentProvider.getGlobalComponent() as AppComponent).preferences.fetch(
            dataSourceIdProvider
        )
    }

    /**
     * buildTheme calls build on this with the current context on every use, so each theme lookup
     * below runs a new build.
     */
    private val themeProvider: ListViewBuilder by lazy {
       storyComponentProvider.listViewBuilder()
    }

    /**
     * Scoped to the activity, so all story fragments in it share this instance; its isClosing flag
     * gates page-change requests.
     */
    internal val storyPagerViewModelProvider: StoryPagerViewModel by activityViewModels()

    private val componentProvider: StoryViewTracker by lazy{
        storyComponentProvider.storyViewTracker()

    }

    /**
     * Used only to read ARG_ADAPTER_POSITION from this fragment's arguments.
     */
    private val adapterPositionDelegate: AdapterPositionDelegate<StoryFragment, Int> =
        AdapterPositionDelegate(this)

    /**
     * The factory lambda runs on first access, forced in onCreate; the adapter position cast to
     * Int throws if that argument is absent.
     */
    internal val storyViewModel: StoryViewModel by viewModels {
        StoryViewModelFactory(
            storyViewModelFactory,
            dataSourceIdProvider,
            storyId,
            storyPagerViewModelProvider,
            playbackMode,
            adapterPositionDelegate.fragment.arguments?.get("ARG_ADAPTER_POSITION") as Int,
            storyComponentProvider

        )
    }

    private val storyPagerFlowProvider: StoriesDataModel by lazy { storyViewModel.cacheStore }
    private val progressFlowProvider: StoryNavigator by lazy { storyViewModel.storyRepository }

    /**
     * User swipes are disabled, so selections come only from setCurrentItem calls; each one
     * reports the chosen page to the data model as active.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Position indexes the list last passed to the adapter's accept.
            val page = pagePagerAdapter.pages[position]
            storyPagerFlowProvider.changeActivePage(page)
        }
    }

    /** Built in onViewCreated, so it always wraps the current root view. */
    private lateinit var touchHandlerProvider: GestureController

    /**
     * Runs at construction, before onCreate; loggingService, used by the lifecycle logs, and the
     * view-model factory are both assigned here.
     */
    init {
        val appComponent  = GlobalComponentProvider.getGlobalComponent() as AppComponent
        loggingService = appComponent.settingsProvider.get()
        storyViewModelFactory = appComponent.storyViewModelCreatorProvider.get() as StoryViewModel.Factory
    }

    /**
     * Applies the color and the theme font to each view, keeping each view's existing style.
     */
    private fun applyTextColor(color: Int, viewsToSet: List<AppCompatTextView>) {
        viewsToSet.forEach {
            it.setTextColor(color)
            it.applyTypefaceKeepingStyle(buildTheme().font)
        }
    }

    private fun buildTheme(): UiTheme.Theme =
        themeProvider.build(requireContext())

    internal val storyId: String get() = storyIdProvider

    /**
     * Re-reads the tablet bottom margin and progress margin for the new configuration; the
     * guideline is optional in the binding, so it is updated only when present.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val marginBottom: Int =
            resources.getDimensionPixelSize(R.dimen.storyteller_story_tablet_marginBottom)
        binding!!.guideline?.setGuidelineEnd(marginBottom)
        val padding =
            resources.getDimensionPixelSize(R.dimen.storyteller_story_tablet_progress_margin)
        (binding!!.progressBar.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            padding,
            padding,
            padding,
            padding
        )
    }

    /**
     * The adapter is built first since onViewCreated needs it; the view model is created only
     * while the activity is not finishing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        pagePagerAdapter = StoryPageAdapter(dataSourceIdProvider, storyId, playbackMode.mode, this)
        if (requireActivity().isFinishing) {
            super.onCreate(savedInstanceState)
        } else {
            storyViewModel // trigger lazy view model init
            super.onCreate(savedInstanceState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.storyteller_fragment_story, container, false)

        // Every required view must be present; the first missing one is reported by its resource name
        fun <T : View> requiredView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val actionBtn = requiredView<AppCompatButton>(R.id.storyteller_storyFragment_actionBtn)
        // The result is discarded: this call only checks that the view exists, failing with its
        // resource name if not.
        requiredView<LinearLayoutCompat>(R.id.storyteller_storyFragment_actionGroup)
        val adIndicator = requiredView<FrameLayout>(R.id.storyteller_storyFragment_adIndicator)
        val closeBtn = requiredView<AppCompatImageButton>(R.id.storyteller_storyFragment_closeBtn)
        // The layout root must be a CloseInterceptingFrameLayout or this cast throws.
        val root = view as CloseInterceptingFrameLayout
        // Looked up without requiredView, so it may be null and is passed to the binding as such.
        val guideline =
            view.findViewById<Guideline>(R.id.storyteller_storyFragment_guideLine_cardBottom)
        requiredView<ConstraintLayout>(R.id.storyteller_storyFragment_headerGroup)
        val profileImage =
            requiredView<AppCompatImageView>(R.id.storyteller_storyFragment_header_profileImage)
        val subTitle =
            requiredView<AppCompatTextView>(R.id.storyteller_storyFragment_header_subTitle)
        val timestamp =
            requiredView<AppCompatTextView>(R.id.storyteller_storyFragment_header_timestamp)
        val title = requiredView<AppCompatTextView>(R.id.storyteller_storyFragment_header_title)
        requiredView<LinearLayout>(R.id.storyteller_storyFragment_header_titleGroup)
        val hintGradientTop =
            requiredView<AppCompatImageView>(R.id.storyteller_storyFragment_hintGradient_top)
        val indicator = requiredView<StoryProgressBar>(R.id.storyteller_storyFragment_indicator)
        requiredView<AppCompatImageView>(R.id.storyteller_storyFragment_leftEdge)
        val liveContainer =
            requiredView<LinearLayoutCompat>(R.id.storyteller_storyFragment_liveContainer)
        val liveIndicator =
            requiredView<AppCompatTextView>(R.id.storyteller_storyFragment_liveIndicator)
        val liveIndicatorIcon =
            requiredView<AppCompatImageView>(R.id.storyteller_storyFragment_liveIndicatorIcon)
        val overlayGroup = requiredView<Group>(R.id.storyteller_storyFragment_overlayGroup)
        val pager = requiredView<ViewPager2>(R.id.storyteller_story_fragment_page_pager)
        val shareBtn = requiredView<AppCompatImageView>(R.id.storyteller_storyFragment_shareBtn)

        // Arguments are positional and must follow the StoryFragmentBinding constructor's
        // parameter order.
        binding = StoryFragmentBinding(
            root,
            actionBtn,
            adIndicator,
            closeBtn,
            guideline,
            profileImage,
            subTitle,
            timestamp,
            title,
            hintGradientTop,
            indicator,
            liveContainer,
            liveIndicator,
            liveIndicatorIcon,
            overlayGroup,
            pager,
            shareBtn
        )
        val transition = androidx.transition.Fade()
        transition.addTarget(this.binding!!.pager)
        transition.setDuration(150L)

        val tracker = componentProvider
        val story = storyViewModel.currentStory.story
        // Story.EMPTY is never registered; a null adId falls back to the empty-string key,
        // matching the removal in onDestroyView.
        if (story != Story.EMPTY && story.isAd) {
            tracker.adViews[story.adId ?: ""] = this.binding!!.root
        }

        return this.binding!!.root
    }

    override fun onDestroyView() {
        // Mirrors the registration in onCreateView so the tracker drops this root once the view is
        // gone.
        if (storyViewModel.currentStory.story.isAd) {
            val tracker = componentProvider
            val story = storyViewModel.currentStory.story
            if (story != Story.EMPTY) {
                tracker.adViews.remove(story.adId ?: "")
            }
        }

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        loggingService.info(
            "${StoryFragment::class.java.simpleName} Lifecycle: onPause, storyId = ${storyId}",
            "Storyteller"
        )
    }

    override fun onResume() {
        super.onResume()

        loggingService.info(
            "${StoryFragment::class.java.simpleName}: Lifecycle onResume, storyId = ${storyId}",
            "Storyteller"
        )
    }

    /**
     * touchHandlerProvider is lateinit, but this listener is set only after it is created in
     * onViewCreated.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean = touchHandlerProvider.handleTouch(event)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rebuilt on each view creation so it always wraps the current root.
        touchHandlerProvider = GestureController(binding!!.root, true, loggingService)
        binding!!.root.setOnTouchListener(this)
        viewLifecycleOwner.lifecycle.addObserver(storyViewModel)
        val story = storyViewModel.currentStory.story

        val playerTheme = buildTheme().player
        val currentPage =storyViewModel.currentStory.story
        val primaryTextColor = buildTheme().colors.white.primary
        val secondaryTextColor = buildTheme().colors.white.secondary

        binding!!.run {
            // The theme flag is compared with true, so a null flag hides the icon; ad stories
            // never show it.
            if (playerTheme.showStoryIcon == true && !currentPage.isAd ) {
                coverImage.visibility = View.VISIBLE
            } else {
                coverImage.visibility = View.GONE
            }

            overlayContainer.applyHeightCornerRadius()
            // Only ad stories show this overlay.
            overlayContainer.visibility = if (currentPage.isAd) View.VISIBLE else View.GONE

            val viewsToSet = listOf(titleView, timeView)

            skipButton.apply {
                setTextColor(buildTheme().buttons.textColor)
                applyTypefaceKeepingStyle(buildTheme().font)
                setBackgroundColor(buildTheme().buttons.backgroundColor)
                disableFocusHighlight(this)
            }
            // Title and timestamp get the primary white; the subtitle gets the secondary white.
            applyTextColor(primaryTextColor, viewsToSet)
            applyTextColor(secondaryTextColor, listOf(subtitleView))

            skipButton.setOnClickListener { storyViewModel.onActionClicked() }

            arrowImage.setOnClickListener { storyViewModel.onShareClicked() }

            pauseButton.setOnClickListener(StoryPagerClickListener(this@StoryFragment, 0))

            val showShare = buildTheme().player.showShareButton
            // The share arrow shows only while the view model reports resumed and the theme
            // enables sharing.
            storyViewModel.resumedFlow.onEach { resumed ->
                arrowImage.visibility = if (resumed && showShare) View.VISIBLE else View.GONE
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // The theme is rebuilt on each emission; when timestamps are off, page text is
            // ignored.
            storyViewModel.pageUpdates.onEach { page ->
                if(buildTheme().player.showTimestamp){ subtitleView.text = page }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            arrowImage.setImageDrawable(buildTheme().player.icons.share)

            // The adapter is attached before accept receives the story's pages.
            pagePagerAdapter.apply {
                disableFocusHighlight(pager)
                pager.adapter = this
                accept(storyViewModel.currentStory.story.pages)
            }

            // An active page not in the list gives -1, which ViewPager2 clamps to the first page;
            // this runs before the callback is registered, so the jump is not reported back.
            pager.setCurrentItem(storyViewModel.currentStory.story.pages.indexOf(storyViewModel.currentStory.activePage.value), false)

            pager.isUserInputEnabled = false // manually control with click
            pager.registerOnPageChangeCallback(pageChangeListener)
            // Keeps one page on each side of the current one laid out.
            pager.offscreenPageLimit = 1

            pauseButton.setImageDrawable(buildTheme().instructions.icons.pauseIcon)

            // Adds storyViewModel as an observer of the fragment's own lifecycle, in addition to
            // the view lifecycle above.
            lifecycle.addObserver(storyViewModel)

            // isDragging is read only when resumedState emits, so the overlay and top gradient
            // hide only if resumed and not dragging at that moment.
            storyViewModel.resumedState.onEach {
                overlayGroup.visibility = if (it && !touchHandlerProvider.isDragging) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                hintGradientTop.visibility = if (it && !touchHandlerProvider.isDragging) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // The action button's visibility and text come from two separate flows.
            storyViewModel.pageState.onEach { showActionButton ->
                    skipButton.visibility = if(showActionButton) View.VISIBLE else View.GONE
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            storyViewModel.pageFlow.onEach { actionButtonText ->
                skipButton.text = actionButtonText
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        }
        loggingService.info("${StoryFragment::class.java.simpleName}: Lifecycle onViewCreated", "Storyteller")

        // Any other active story, including null, resets this story's progress to 0.
        storyPagerFlowProvider.activeStory.onEach { activeStory ->
            val activeStoryId = activeStory?.id
            if (activeStoryId != storyId) {
                binding!!.progressBar.progress = 0F
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The section is the page's index in the story; for pages [a, b, c] and active page b, the
        // section becomes 1 and progress restarts at 0.
        storyViewModel.currentStory.activePage.onEach { pageId ->
            val current = storyViewModel.currentStory.story.pages.indexOf(pageId)
            binding!!.progressBar.section = current
            binding!!.progressBar.progress = 0F
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        storyViewModel.eventsFlow.onEach { progress ->
            binding!!.progressBar.progress = progress
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The previous collector is cancelled so only one collects per fragment, even after the
        // view is recreated.
        playbackJob?.cancel()
        playbackJob = touchHandlerProvider.gestureEvents
            .onEach(GestureEventCollector(this)).launchIn(lifecycleScope)

        // Collection runs only while started, and only for requests about this story;
        // launchIn(this) ties it to that started coroutine.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            progressFlowProvider.pageChangeRequests
                .filter { it.page.storyId == storyId }
                .onEach {
                    // Requests are ignored while the pager activity is closing or finishing.
                    if (!storyPagerViewModelProvider.isClosing && !requireActivity().isFinishing) {
                        // An unknown page id gives -1, which ViewPager2 clamps to the first page;
                        // the resulting selection reaches pageChangeListener.
                        val index = pagePagerAdapter.pages.indexOfFirst { page: Page ->
                            page.id == it.page.id
                        }

                        binding!!.pager.setCurrentItem(index, false)

                    }
                }
                .launchIn(this)
        }

        binding!!.progressBar.pageCount = storyViewModel.currentStory.story.pageCount
        binding!!.titleView.text = storyViewModel.currentStory.story.title

        storyViewModel.shareState.onEach {
            binding!!.coverImage.setImageBitmap(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        binding!!.run {
            // The live container shows only for non-ad live stories.
            val showLive = !story.isAd && story.isLive
            val hasLiveChip = buildTheme().player.liveChipImage != null
            liveContainer.visibility = if (showLive) View.VISIBLE else View.GONE
            // counterText and nextImage switch on the same chip test, so exactly one of them is
            // visible.
            counterText.visibility = if (!hasLiveChip) View.VISIBLE else View.GONE
            counterText.applyHeightCornerRadius()
            val counterBackground = counterText.background
            // The alert color is applied only when the rounded background is a GradientDrawable.
            if (counterBackground is GradientDrawable)
                counterBackground.setColor(buildTheme().colors.alert)

            nextImage.apply {
                visibility = if (hasLiveChip) View.VISIBLE else View.GONE
                setImageDrawable(buildTheme().player.liveChipImage)
            }
        }

        // Obtains the shared image loader from the global component
        (GlobalComponentProvider.getGlobalComponent() as AppComponent).imageLruCacheProvider.get()
    }

    companion object
}
