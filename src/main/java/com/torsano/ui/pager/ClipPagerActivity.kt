/*
 * Shows one collection's clips in a full-screen vertical pager. The companion's open packs the
 * collection and clip id into the intent and picks a shared-element, explode or no-animation
 * start. onCreate fills its dependencies from the global component, wires the pager and binds the
 * view model to the collection. It then collects two streams: load results, which handleClips maps
 * onto adapter positions, and dismiss actions, which finish the activity.
 */
package com.torsano.ui.pager

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.calvodex.formulae.R
import com.torsano.core.ScopedActivity
import com.torsano.databinding.ActivityPagerBinding
import com.torsano.debugtools.PlayerViewBinder
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.domain.entities.ClosedReason
import com.torsano.liststate.ListItemState
import com.torsano.liststate.ReturnViewSharedElementCallback
import com.torsano.pager.internal.ClipPagerAdapter
import com.torsano.pager.internal.LoadResult
import com.torsano.pager.internal.PageSelectionHandler
import com.torsano.pager.internal.RollingClip
import com.torsano.pagerflows.PagerAction
import com.torsano.transitions.launchActivityCompat
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Full-screen vertical pager over the clips of one collection, opened on one clip. The pages loop:
 * the adapter puts a copy of the last clip first and of the first clip last.
 */
internal class ClipPagerActivity : ScopedActivity(R.layout.storyteller_activity_pager) {

    lateinit var binding: ActivityPagerBinding

    lateinit var viewModelCreator: ClipPagerViewModel.Factory.Creator

    lateinit var debugTools: PlayerViewBinder

    private val collection: String by lazy { intent.getStringExtra(EXTRA_COLLECTION).orEmpty() }

    private val clipId: String by lazy { intent.getStringExtra(EXTRA_CLIP_ID).orEmpty() }

    /**
     * The factory reads viewModelCreator, so this lazy view model must not be read before onCreate
     * assigns it; its first read is the addObserver call.
     */
    val viewModel by viewModels<ClipPagerViewModel> { ClipPagerViewModelFactory(viewModelCreator, clipId) }

    val viewPager: ViewPager2 get() = binding.storytellerStoryPager

    /** The playcard over the pager; it fades out once the user scrolls. */
    val closeButton: AppCompatImageView get() = binding.storytellerStoryPagerPlaycard

    /**
     * Lazy, so the collection extra is read from the intent only when the pager's adapter is first
     * set in onCreate.
     */
    val pagerAdapterLazy = lazy { ClipPagerAdapter(collection, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityPagerBinding.inflate(layoutInflater)
        // Matches the name passed to makeSceneTransitionAnimation in open, so the tapped tile
        // animates into the playcard.
        binding.storytellerStoryPagerPlaycard.transitionName = "storyteller_shared"
        // All lateinit fields are assigned here, before viewModel is first read and before the
        // collectors below use loggingService.
        val component = GlobalComponentProvider.getGlobalComponent() as AppComponent
        datasourceManager = component.itemStoreProvider.get()
        loggingService = component.settingsProvider.get()
        viewModelCreator = component.clipPagerViewModelCreatorProvider.get() as ClipPagerViewModel.Factory.Creator
        debugTools = component.playerViewBinderProvider.get()
        super.onCreate(savedInstanceState)
        // Set up front, so the caller gets RESULT_OK however the activity finishes.
        setResult(Activity.RESULT_OK)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        lifecycle.addObserver(viewModel)

        viewPager.apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            // Keeps one built page on each side of the visible clip.
            offscreenPageLimit = 1
            adapter = pagerAdapterLazy.value
            registerOnPageChangeCallback(ClipPagerPageCallback(this@ClipPagerActivity))
        }

        viewModel.open(collection, logger)
        // filterNotNull skips the initial null; post runs handleClips on the pager's message queue
        // rather than inside the collector.
        viewModel.loadResult.filterNotNull().onEach { result ->
            viewPager.post { handleClips(result) }
        }.launchIn(lifecycleScope)
        viewModel.actions.filterIsInstance<PagerAction.Dismissed>().onEach { action ->
            loggingService.info("${javaClass.simpleName}: dismissed, clipId = ${action.id}, reason = ${action.reason}", "Storyteller")
            // A non-animated dismiss drops the window transition.
            if (!action.animated) overridePendingTransition(0, 0)
            finish()
        }.launchIn(lifecycleScope)

        debugTools.bindClipPager(binding.storytellerStoryPagerContainer, viewModel, lifecycleScope)
        loggingService.info("${javaClass.simpleName}: Lifecycle onCreate", "Storyteller")
    }

    /**
     * The default back handling is replaced: it emits an animated dismiss that the collector in
     * onCreate logs and finishes on.
     */
    override fun onBackPressed() {
        val clip = viewModel.currentClip.value
        viewModel.actions.tryEmit(PagerAction.Dismissed(clip.id, clip.playcardUri, true, ClosedReason.NAV_BUTTON_TAPPED))
    }

    /**
     * Shows the loaded clips. When clips were already shown, the clip selected before stays
     * selected; otherwise the pager opens on the feed's current clip (one page in, past the loop copy).
     */
    fun handleClips(success: LoadResult.Success) {
        val adapter = pagerAdapterLazy.value
        var indexToSelect = viewPager.currentItem
        val pageSelection = PageSelectionHandler(this)
        adapter.feedTitle = success.feedTitle ?: ""
        adapter.feedTitleImageUrl = success.feedTitleImageUrl ?: ""
        // Clips already shown means this is a reload, so the previous selection is kept.
        if (adapter.clipItems.isNotEmpty()) {
            // Read before setClips replaces the items, so it names the clip that was on screen.
            val selectedItemId = adapter.getItemId(indexToSelect)
            adapter.setClips(success.clips)
            // Loop copies at both ends are left out, so a match lands on a real page. For clips A,
            // B, C the items are C, A, B, C, A; the candidates are A, B, C.
            val candidates: List<RollingClip> =
                if (adapter.clipItems.size == 1) listOf(adapter.clipItems.first())
                else adapter.clipItems.subList(1, adapter.clipItems.lastIndex)
            // Compares each clip id's hashCode with the item id read above; if B was selected,
            // position is 1 and the page is 2.
            val position = candidates.indexOfFirst { it.clip.id.hashCode().toLong() == selectedItemId }
            // A clip gone from the new list gives -1, which becomes 0, so the first real clip
            // (page 1) is selected.
            indexToSelect = position.coerceAtLeast(0) + 1
        } else {
            adapter.setClips(success.clips)
            // An empty first load selects nothing.
            if (success.clips.isEmpty()) return
            // Shifts past the leading loop copy: clip index 0 opens page 1.
            indexToSelect = success.currentCLipIndex + 1
        }
        pageSelection(indexToSelect)
    }

    companion object {
        private const val EXTRA_COLLECTION = "EXTRA_COLLECTION"
        private const val EXTRA_CLIP_ID = "EXTRA_CLIP_ID"

        /**
         * Opens the pager on [clipId] of [collection]. With a tile [view] and [animate], the tile
         * grows into the pager (shared element "storyteller_shared", returning to the view that
         * [returnViewSync] holds); phones in landscape and calls without a view open without it.
         */
        fun open(
            activity: Activity,
            collection: String,
            clipId: String,
            animate: Boolean,
            view: View?,
            returnViewSync: ListItemState?,
        ) {
            val intent = Intent(activity, ClipPagerActivity::class.java)
                .putExtra(EXTRA_COLLECTION, collection)
                .putExtra(EXTRA_CLIP_ID, clipId)
            // Tablets in landscape still get the shared-element transition.
            val isLandscapePhone = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                !activity.resources.getBoolean(R.bool.storyteller_isTablet)
            if (view != null && animate && !isLandscapePhone) {
                if (returnViewSync != null) {
                    // Sets the callback on the caller, which it uses as the pager closes, so the
                    // return animation targets the view held by returnViewSync.
                    activity.setExitSharedElementCallback(ReturnViewSharedElementCallback(returnViewSync))
                }
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "storyteller_shared")
                activity.launchActivityCompat(intent, options.toBundle())
            } else {
                // Without animate, the start runs with no window animation.
                if (!animate) intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                activity.startActivity(intent)
                if (animate) activity.overridePendingTransition(R.anim.storyteller_explode, -1)
            }
        }
    }
}
