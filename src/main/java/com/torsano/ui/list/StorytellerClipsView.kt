/*
 * Shows the clips of one collection as a horizontal or grid list of story tiles, backed by a
 * controller and scope that ClipDataSourceManager looks up by collection and scopeHandle on every
 * access. Setting collection starts collecting the controller's listUiState and actions flows in
 * the host lifecycle scope. UI states fill the adapter, cut to a display limit. Tile clicks go to
 * the controller tagged with this view's hashCode and come back as side effects that open
 * ClipPagerActivity. Scroll positions saved in returnViewSync let syncScrollPosition bring the
 * list back to the returning tile and drive the postponed enter transition; subclasses supply the
 * layout manager and decorations.
 */
package com.torsano.ui.list

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.Keep
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torsano.R
import com.torsano.Storyteller
import com.torsano.clips.toStories
import com.torsano.core.NoFragmentActivityException
import com.torsano.core.findActivity
import com.torsano.core.findLifecycleOwner
import com.torsano.core.playShrinkAnimation
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.liststate.ApplyScrollStateContinuation
import com.torsano.liststate.ListScrollState
import com.torsano.logging.Logger
import com.torsano.picasso.PicassoRequest
import com.torsano.screen.ScreenSize
import com.torsano.ui.list.clips.ClipDataSourceManager
import com.torsano.ui.list.clips.ClipFeedState
import com.torsano.ui.list.clips.ClipViewState
import com.torsano.ui.list.clips.openTileContinuation
import com.torsano.ui.list.clips.reloadDataContinuation
import com.torsano.ui.list.delegate.ClipDelegateController
import com.torsano.ui.list.viewholder.StoryViewHolder
import com.torsano.ui.pager.ClipPagerActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@Keep
abstract class StorytellerClipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : StorytellerListView(context, attrs, defStyle) {

    /**
     * The setter cancels the previous job before storing the new one, so resubscribing replaces
     * the running actions collector instead of adding a second one.
     */
    private var sideEffectsJob: Job? = null
        set(value) {
            field?.cancel()
            field = value
        }

    /**
     * Same cancel-then-replace rule as sideEffectsJob, applied to the listUiState collector.
     */
    private var uiStateJob: Job? = null
        set(value) {
            field?.cancel()
            field = value
        }

    /**
     * Set by reloadData and cleared by the next onScrolled call, which then skips saving the
     * scroll state once.
     */
    private var reloadDataInProgress: Boolean = false

    /**
     * refreshLayout installs a fresh layout manager, so the saved scroll state is re-applied
     * afterwards.
     */
    override var theme: UiTheme = Storyteller.globalUiThemeOrDefault(context)
        set(value) {
            field = value
            storyListAdapter.uiTheme = value
            storyListAdapter.refresh()
            refreshLayout()
            restoreScrollState()
        }

    override var uiStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO
        set(value) {
            field = value
            refreshLayout()
            restoreScrollState()
        }

    /**
     * Negative values are ignored and keep the previous limit; 0 is accepted. An accepted value is
     * also pushed into the controller's clipIndex.
     */
    override var displayLimit: Int = Int.MAX_VALUE
        set(value) {
            if (value > -1) {
                field = value
                controller.clipIndex.value = value
            }
        }

    override var cellType: StorytellerListViewCellType = StorytellerListViewCellType.SQUARE
        set(value) {
            field = value
            refreshLayout()
            restoreScrollState()
        }

    /**
     * controller and scope are looked up by collection on each access, so after this assignment
     * every call goes to the new collection's controller; the display limit is re-sent to it and
     * both flows are resubscribed.
     */
    override var collection: String = ""
        set(value) {
            field = value
            controller.clipIndex.value = displayLimit
            subscribeUiEvents()
        }

    private val controllerManager: ClipDataSourceManager by lazy {
        (GlobalComponentProvider.getGlobalComponent() as AppComponent).clipDataSourceManagerProvider.get()
    }

    internal val loggingService: Logger by lazy {
        (GlobalComponentProvider.getGlobalComponent() as AppComponent).settings
    }

    override var categories: List<String>? = null

    override var delegate: StorytellerListViewDelegate? = null

    /**
     * Evaluated on each access through scope, so it follows the current collection.
     */
    private val clipsDelegateController: ClipDelegateController get() = scope.clipDelegateController()

    /**
     * createController is called on every access rather than cached; each read uses the current
     * collection and scopeHandle.
     */
    private val controller get() = controllerManager.createController(collection, scopeHandle)

    private val activityObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            datasourceManager.remove(scopeHandle)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onResume() {
            subscribeUiEvents()

            val storyId = returnViewSync.presenter?.id
            if (storyId != null) {
                val index = findStoryPos(storyId)
                returnViewSync.clearReferences()
                lifecycleScope.launchWhenStarted {
                    scrollToPosition(index)
                }
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            // Both collectors stop while the host is stopped; the ON_START handler subscribes them
            // again.
            sideEffectsJob?.cancel()
            uiStateJob?.cancel()
        }
    }
    /**
     * Throws NoFragmentActivityException when the context yields no lifecycle owner; init reads
     * this, so construction fails in such a context.
     */
    private val lifecycleOwner get() = context.findLifecycleOwner() ?: throw NoFragmentActivityException()

    internal val lifecycleScope: LifecycleCoroutineScope get() = lifecycleOwner.lifecycleScope

    internal val returnViewSync get() = scope.returnViewSync()

    private val scope get() = controllerManager.findOrCreate(collection, scopeHandle)

    private val storyListAdapter: StoryListAdapter by lazy {
        provideAdapter()
    }

    /**
     * XML attributes go through the property setters, so a collection attribute already subscribes
     * here. The layout manager stays null until onAttachedToWindow creates it.
     */
    init {
        setupXmlAttributes(context, attrs)
        setAdapter(storyListAdapter)
        itemAnimator = null
        clipChildren = false
        clipToPadding = false
        layoutManager = null
        lifecycleOwner.lifecycle.addObserver(activityObserver)
    }

    private fun collectionChanged() {
        clipsDelegateController.bind(this)
    }

    /**
     * Only an ItemSucceeded whose hash equals this view's hashCode opens the pager; onTileClicked
     * sends that hashCode as tileIndex, so effects carrying another hash are ignored.
     */
    private fun handleSideEffect(sideEffect: ClipViewState) {
        when (sideEffect) {
            is ClipViewState.ItemViewState.ItemSucceeded -> {
                if (sideEffect.hash == this.hashCode()) {
                    openClipPager(sideEffect)
                }
            }
            else -> Unit
        }
    }

    /**
     * Placeholder and Success states both become stories, cut to the state's own displayLimit; for
     * example 10 clips with limit 4 show the first 4. Any other state returns early and leaves the
     * adapter's current data.
     */
    private fun handleState(state: ClipFeedState) {
        val (stories, limit) = when (state) {
            is ClipFeedState.Placeholder -> state.clips.toStories() to state.displayLimit
            is ClipFeedState.Success -> state.clipFeed.clips.toStories() to state.displayLimit
            else -> return
        }
        storyListAdapter.updateData(stories.take(limit))
    }

    private fun observeSideEffects() {
        sideEffectsJob = controller.actions
            .onEach {
                handleSideEffect(it)
            }
            .launchIn(lifecycleScope)
    }

    private fun observeUiState() {
        uiStateJob = controller.listUiState
            .onEach {
                handleState(it)
            }
            .launchIn(lifecycleScope)
    }

    /**
     * The view's theme is copied to the controller's themeHolder before the continuation starts.
     */
    private fun onTileClicked(story: Story, view: View) {
        with(controller) {
            themeHolder.theme = this@StorytellerClipsView.theme
            coroutineScope.launch {
                openTileContinuation(
                    controller = this@with,
                    view = view,
                    tileId = story.id,
                    tileIndex = this@StorytellerClipsView.hashCode()
                )
            }
        }
    }

    private fun openClipPager(s: ClipViewState.ItemViewState.ItemSucceeded) {
        // Throws when the context chain has no activity.
        val activity = context.findActivity() ?: throw IllegalArgumentException("View is not hosted inside activity")
        ClipPagerActivity.open(activity, s.collection, s.clip.id, true, s.view, returnViewSync)
    }

    private fun provideAdapter(): StoryListAdapter {
        return ClipsViewAdapter(cellType = cellType, uiStyle = uiStyle, uiTheme = theme)
    }

    /**
     * The layout manager is replaced, decorations rebuilt, the adapter refreshed after each
     * property is set, and finally reassigned to the list.
     */
    private fun refreshLayout() {
        layoutManager = provideLayoutManager()

        updateItemDecoration()

        storyListAdapter.apply {
            uiTheme = this@StorytellerClipsView.theme
            refresh()
            cellType = this@StorytellerClipsView.cellType
            refresh()
            uiStyle = this@StorytellerClipsView.uiStyle
            refresh()
            adapter = this
        }
    }

    /**
     * Skipped when the layout manager is not a LinearLayoutManager, including when it is still
     * null.
     */
    private fun restoreScrollState() {
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            (layoutManager as? LinearLayoutManager)?.let { lm ->
                ApplyScrollStateContinuation(lm, returnViewSync).run()
            }
        }
    }

    /**
     * Attributes are applied in order: layout style (default AUTO), tile size (default SQUARE),
     * clip count (default Int.MAX_VALUE) and collection (default empty). Collection comes last, so
     * its subscribing setter sees the other values already set; recycle runs even if reading
     * throws.
     */
    private fun setupXmlAttributes(context: Context, attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.StorytellerClipsView,
            0, 0
        ).apply {
            try {
                // StorytellerListViewStyle
                getInt(R.styleable.StorytellerClipsView_layout, StorytellerListViewStyle.AUTO.value).apply { uiStyle = StorytellerListViewStyle.fromValue(this) }
                //StorytellerListViewCellType
                getInt(R.styleable.StorytellerClipsView_tile_size, StorytellerListViewCellType.SQUARE.value).apply { cellType = StorytellerListViewCellType(this) }
                displayLimit = getInt(R.styleable.StorytellerClipsView_display_clip_count, Int.MAX_VALUE)
                collection = getString(R.styleable.StorytellerClipsView_collection) ?: ""
            } finally {
                recycle()
            }
        }
    }

    private fun subscribeUiEvents() {
        observeUiState()
        observeSideEffects()
        collectionChanged()
    }

    private fun updateItemDecoration() {
        // Every decoration is removed before initDecorations adds the subclass's set, so repeated
        // calls do not stack them.
        if (itemDecorationCount > 0) {
            // Each removal shifts the remaining decorations down, so always remove the first one
            repeat(itemDecorationCount) {
                removeItemDecorationAt(0)
            }
        }
        initDecorations()
    }

    /**
     * Only positions with a laid-out StoryViewHolder get their image cleared; positions without a
     * view holder are skipped.
     */
    internal fun clearSnapshotsForCurrentStories() {
        storyListAdapter.stories.forEachIndexed { index, story ->
            (findViewHolderForAdapterPosition(index) as? StoryViewHolder)?.imageView()?.setImageBitmap(null)
        }
    }

    // Multi-touch gestures are swallowed
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Events with two or more pointers return true without reaching the children, so the
        // gesture counts as handled.
        return if (ev == null) super.dispatchTouchEvent(ev) else when (ev.pointerCount) {
            0, 1 -> super.dispatchTouchEvent(ev)
            else -> true
        }
    }

    /**
     * Returns -1 when no story in the adapter has that id.
     */
    internal fun findStoryPos(storyId: String?): Int {
        return storyListAdapter.stories.map { it.id }.indexOf(storyId)
    }

    internal fun findViewHolderForStory(storyId: String?): StoryViewHolder? {
        val index = findStoryPos(storyId)
        if (index < 0) return null
        return findViewHolderForAdapterPosition(index) as? StoryViewHolder
    }

    /**
     * Resolves the theme variant for the current uiStyle each time it is read.
     */
    internal val activeTheme: UiTheme.Theme
        get() {
        return theme.themeFor(context, uiStyle)
    }

    internal fun getTransitionAnchorView(view: View): View {
        return storyListAdapter.findCellView(view)
    }

    internal abstract fun initDecorations()

    /**
     * Runs on every attach. The layout manager and decorations are created only on the first one,
     * while the click, bind and recycle listeners and the scroll listener are installed each time.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleOwner.lifecycle.addObserver(activityObserver)
        if (layoutManager == null) {
            layoutManager = provideLayoutManager()
            updateItemDecoration()
        }
        storyListAdapter.apply {
            clickListener = object : StoryClickListener {
                override fun onStoryClick(story: Story, view: View) {
                    this@StorytellerClipsView.onTileClicked(story, view)
                }
            }
            // Placeholder tiles load nothing. Other tiles load the first page's play card image
            // into the view and pass the first page's uri to the video preload service.
            bindListener = { story, view ->
                if (!story.isPlaceholder) {
                    val request = PicassoRequest(
                        picasso = controller.imageLoader,
                        uri = story.pages.firstOrNull()?.playCardUri,
                    )
                    request.into(view)
                    request.load()
                    story.pages.firstOrNull()?.uri?.let {
                        controller.videoPreloadService.onUriPrepared(
                            it,
                            view,
                            false,
                        )
                    }
                }
            }
            // Cancels image requests tagged with the recycled view and registers it with the
            // preload service.
            recycledListener = {
                controller.imageLoader.cancelTag(it)
                controller.videoPreloadService.registerCallback(it)
            }
        }

        addOnScrollListener(onScrollListener)
    }

    /**
     * Flow jobs are not cancelled here; they end through the ON_STOP handler or when the lifecycle
     * scope ends.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeOnScrollListener(onScrollListener)
        lifecycleOwner.lifecycle.removeObserver(activityObserver)
    }

    /**
     * The tile height computed from the new size is mapped to a ScreenSize bucket, and the adapter
     * refreshes only when that bucket changes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        storyListAdapter.apply {
            val screenWidth = calculateTileHeight(w, h)
            val requestSize = ScreenSize.fromWidth(screenWidth)
            if (imageSize != requestSize) {
                imageSize = requestSize
                refresh()
            }
        }
    }

    internal abstract fun provideLayoutManager(): LinearLayoutManager?

    override fun reloadData() {
        reloadDataInProgress = true
        with(controller) {
            coroutineScope.launch {
                reloadDataContinuation(this@with)
            }
        }
        returnViewSync.scrollState = ListScrollState(0, 0)
        restoreScrollState()
    }

    /**
     * Each attached child's cell view gets the alpha in a posted runnable, after pending layout.
     */
    internal fun setChildrenAnchorViewAlpha(alpha: Float = 1f) {
        children.forEach {
            val anchorView = storyListAdapter.findCellView(it)
            anchorView.post { anchorView.alpha = alpha }
        }
    }

    /**
     * Returns at once without a presenter. The presenter's id is looked up among the adapter's
     * stories to find the tile the list should return to.
     */
    internal fun syncScrollPosition() {
        var storyId = returnViewSync.presenter?.id ?: return

        var returnIndex = findStoryPos(storyId)
        // With a limit set and the story not shown, the last visible tile is used instead: limit 5
        // with 12 stories gives index 4, with 3 stories index 2. With no limit, or an empty list,
        // the index stays negative.
        if (displayLimit != Int.MAX_VALUE && returnIndex == -1) {
            val stories = storyListAdapter.stories
            returnIndex = stories.lastIndex.coerceAtMost(displayLimit - 1)
            if (returnIndex >= 0) {
                storyId = stories[returnIndex].id
            }
        }
        // With no tile to return to, the view reference is cleared so no view is used for the
        // return transition.
        if (returnIndex < 0) {
            returnViewSync.viewRef = WeakReference<View>(null)
            return
        }
        val enterTransactionsOwner = context.findActivity() ?: return
        scrollToPosition(returnIndex)
        // The enter transition waits until the returning tile has been laid out at its new
        // position.
        enterTransactionsOwner.postponeEnterTransition()
        // Starts the postponed transition anyway if no layout pass arrives in time
        val job = lifecycleScope.launch {
            delay(SAFE_GUARD_DELAY)
            enterTransactionsOwner.startPostponedEnterTransition()
        }
        // Forces a layout pass so the one-shot listener below runs soon after the scroll.
        requestLayout()
        addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener removes itself first, so it handles only one layout pass.
                    view.removeOnLayoutChangeListener(this)
                    // storyId is captured here, so this lookup does not depend on the presenter
                    // cleared below.
                    val returningViewHolder = findViewHolderForStory(storyId)
                    returningViewHolder?.prepareForReturn()
                    returnViewSync.viewRef = WeakReference(returningViewHolder?.returnTransitionView())
                    // Starting the transition here makes the safety job unnecessary, so it is
                    // cancelled.
                    enterTransactionsOwner.startPostponedEnterTransition()
                    job.cancel()
                    returningViewHolder?.returnTransitionView()?.playShrinkAnimation()
                }
            },
        )
        // Runs before the layout callback, which works from the captured storyId instead of the
        // presenter.
        returnViewSync.clearReferences()
    }

    /**
     * Each scroll saves the first visible position and its left edge as the scroll state later
     * restored by restoreScrollState.
     */
    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {

        lateinit var visibleItemIndices: List<Int>

        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            if (reloadDataInProgress) {
                reloadDataInProgress = false
                return
            }
            (layoutManager as? LinearLayoutManager)?.let {
                val firstVisibleIndex = it.findFirstCompletelyVisibleItemPosition()
                val lastVisibleIndex = it.findLastCompletelyVisibleItemPosition()
                // Visible indices are recorded only when the adapter holds no placeholders.
                if (!storyListAdapter.hasPlaceholders()) visibleItemIndices = (firstVisibleIndex..lastVisibleIndex).toList()
                val position = it.findFirstVisibleItemPosition()
                val childView = it.findViewByPosition(position)
                returnViewSync.scrollState = ListScrollState(position, childView?.left ?: 0)
            }
        }
    }

    companion object {
        /**
         * Milliseconds syncScrollPosition waits for a layout pass before starting the postponed
         * enter transition anyway.
         */
        private const val SAFE_GUARD_DELAY = 1000L
        private const val NO_DISPLAY_LIMIT = Int.MAX_VALUE
    }
}
