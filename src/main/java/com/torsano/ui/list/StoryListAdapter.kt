/*
 * Supplies a RecyclerView with story cells, either square or round, chosen by the current
 * cellType. onCreateViewHolder picks a factory from the companion map, which inflates the layout,
 * checks that the needed child views exist, and wraps them in a binding and a view holder. Binding
 * pushes a story into the holder and calls the optional bindListener first; recycling calls
 * recycledListener before unbinding. Click listeners are set when a cell is attached and cleared
 * when it is detached. updateData diffs the new list against the held one, sends the changes to
 * the RecyclerView, and then swaps in the new list.
 */
package com.torsano.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.formulae.R
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.databinding.RoundItemBinding
import com.torsano.databinding.StoryItemBinding
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.logging.Logger
import com.torsano.screen.ScreenSize
import com.torsano.ui.common.StorytellerListTextView
import com.torsano.ui.customviews.StoryItemConstraintLayout
import com.torsano.ui.customviews.StoryRoundItemConstraintLayout
import com.torsano.ui.list.viewholder.StoryViewHolder
import com.torsano.ui.list.viewholder.round.RoundStoryViewHolder
import com.torsano.ui.list.viewholder.square.SquareStoryViewHolder

/**
 * cellType, uiStyle and uiTheme are read each time a holder is created, so changing them affects
 * only holders built afterwards unless refresh forces new ones.
 */
internal abstract class StoryListAdapter (
    var cellType: StorytellerListViewCellType,
    var uiStyle: StorytellerListViewStyle,
    var uiTheme: UiTheme
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Passed to bindStory on every bind; after changing it, call refresh so cells already on
     * screen pick it up.
     */
    var imageSize = ScreenSize.MEDIUM
    var clickListener: StoryClickListener? = null
    /**
     * Called with the story and holder just before bindStory, on every bind the adapter performs.
     */
    var bindListener: ((story: Story, holder: StoryViewHolder) -> Unit)? = null
    var recycledListener: ((holder: StoryViewHolder) -> Unit)? = null

    /**
     * Resolved on first use from the global component's settings. The cast throws
     * ClassCastException if that component is not an AppComponent.
     */
    private val logger: Logger by lazy { (GlobalComponentProvider.getGlobalComponent() as AppComponent).settings }

    /**
     * Backs item count, ids and binding by position. Replacing it directly sends no change
     * notifications, so updateData or refresh must follow.
     */
    var stories = listOf<Story>()

    companion object {
        // Keyed by cell type, and only SQUARE and ROUND have entries. Each factory inflates with
        // attachToRoot false, because the RecyclerView adds the item view itself.
        private val viewHolderFactories = mapOf<StorytellerListViewCellType, (parent: ViewGroup, uiStyle: StorytellerListViewStyle, uiTheme: UiTheme) -> StoryViewHolder>(
                StorytellerListViewCellType.SQUARE to { parent: ViewGroup, uiStyle: StorytellerListViewStyle, uiTheme: UiTheme ->
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.storyteller_item_view_story_square, parent, false)
                    val cardView = requireChildView<CardView>(view, R.id.storyteller_storyItem_cardView)
                    val gradientBottom = requireChildView<AppCompatImageView>(view, R.id.storyteller_storyItem_gradientBottom)
                    val imageMain = requireChildView<AppCompatImageView>(view, R.id.storyteller_storyItem_image_main)
                    val liveIndicatorContainer = requireChildView<RelativeLayout>(view, R.id.storyteller_storyItem_live_indicator_container)
                    val liveIndicatorImage = requireChildView<AppCompatImageView>(view, R.id.storyteller_storyItem_live_indicator_image)
                    val liveIndicatorText = requireChildView<StorytellerListTextView>(view, R.id.storyteller_storyItem_live_indicator_text)
                    val snapshot = requireChildView<AppCompatImageView>(view, R.id.storyteller_storyItem_snapshot)
                    // These lookups keep no result. They only make creation fail early if the
                    // layout lacks one of these views.
                    requireChildView<FrameLayout>(view, R.id.storyteller_storyItem_title_container)
                    requireChildView<AppCompatImageView>(view, R.id.storyteller_storyItem_title_placeholder_1)
                    requireChildView<AppCompatImageView>(view, R.id.storyteller_storyItem_title_placeholder_2)
                    requireChildView<ConstraintLayout>(view, R.id.storyteller_storyItem_title_placeholder_container_1)
                    requireChildView<ConstraintLayout>(view, R.id.storyteller_storyItem_title_placeholder_container_2)
                    val titlePlaceholderGroup = requireChildView<LinearLayout>(view, R.id.storyteller_storyItem_title_placeholder_group)
                    val titleText = requireChildView<StorytellerListTextView>(view, R.id.storyteller_storyItem_title_text)
                    val unreadIndicatorContainer = requireChildView<RelativeLayout>(view, R.id.storyteller_storyItem_unread_indicator_container)
                    requireChildView<AppCompatImageView>(view, R.id.storyteller_storyItem_unread_indicator_image)
                    requireChildView<StorytellerListTextView>(view, R.id.storyteller_storyItem_unread_indicator_text)
                    // The cast throws ClassCastException if the inflated root is not a
                    // StoryItemConstraintLayout.
                    val binding = StoryItemBinding(
                        view as StoryItemConstraintLayout,
                        cardView,
                        gradientBottom,
                        imageMain,
                        liveIndicatorContainer,
                        liveIndicatorImage,
                        liveIndicatorText,
                        snapshot,
                        titlePlaceholderGroup,
                        titleText,
                        unreadIndicatorContainer
                    )
                    SquareStoryViewHolder(binding = binding, style = uiStyle, uiTheme)
                },
                StorytellerListViewCellType.ROUND to { parent: ViewGroup, uiStyle: StorytellerListViewStyle, uiTheme: UiTheme ->
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.storyteller_item_view_story_round, parent, false)
                    val borderLive = requireChildView<View>(view, R.id.storyteller_storyItem_image_border_live)
                    val borderPlaceholder = requireChildView<View>(view, R.id.storyteller_storyItem_image_border_placeholder)
                    val borderUnread = requireChildView<View>(view, R.id.storyteller_story_item_image_border_unread)
                    val imageContainer = requireChildView<ConstraintLayout>(view, R.id.storyteller_storyItem_image_container)
                    val imageMain = requireChildView<AppCompatImageView>(view, R.id.storyteller_storyItem_image_main)
                    val liveIndicatorContainer = requireChildView<RelativeLayout>(view, R.id.storyteller_storyItem_live_indicator_container)
                    val liveIndicatorImage = requireChildView<AppCompatImageView>(view, R.id.storyteller_storyItem_live_indicator_image)
                    val liveIndicatorText = requireChildView<StorytellerListTextView>(view, R.id.storyteller_storyItem_live_indicator_text)
                    val snapshot = requireChildView<AppCompatImageView>(view, R.id.storyteller_storyItem_snapshot)
                    requireChildView<FrameLayout>(view, R.id.storyteller_storyItem_title_container)
                    requireChildView<AppCompatImageView>(view, R.id.storyteller_storyItem_title_placeholder_1)
                    requireChildView<AppCompatImageView>(view, R.id.storyteller_storyItem_title_placeholder_2)
                    requireChildView<ConstraintLayout>(view, R.id.storyteller_storyItem_title_placeholder_container_1)
                    requireChildView<ConstraintLayout>(view, R.id.storyteller_storyItem_title_placeholder_container_2)
                    val titlePlaceholderGroup = requireChildView<LinearLayout>(view, R.id.storyteller_storyItem_title_placeholder_group)
                    val titleText = requireChildView<StorytellerListTextView>(view, R.id.storyteller_storyItem_title_text)
                    // The cast requires the round layout's root to be a
                    // StoryRoundItemConstraintLayout, otherwise ClassCastException.
                    val binding = RoundItemBinding(
                        view as StoryRoundItemConstraintLayout,
                        borderLive,
                        borderPlaceholder,
                        borderUnread,
                        imageContainer,
                        imageMain,
                        liveIndicatorContainer,
                        liveIndicatorImage,
                        liveIndicatorText,
                        snapshot,
                        titlePlaceholderGroup,
                        titleText
                    )
                    RoundStoryViewHolder(binding = binding, style = uiStyle, uiTheme)
                }
        )

        // Looks up a view of the inflated item layout and fails if the layout lacks it.
        private fun <T : View> requireChildView(root: View, id: Int): T {
            // findViewById searches the root and its descendants. On a miss, the message names the
            // resource so the faulty layout can be found.
            return root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }

    /**
     * Item ids are the story ids' hash codes (getItemId), so the adapter reports stable ids.
     */
    fun initialize() {
        // RecyclerView throws IllegalStateException if stable ids are toggled while observers are
        // registered, so call this before the adapter is set on a list.
        setHasStableIds(true)
    }

    /** Rebinds every cell, after a change of cell type, style, theme or image size. */
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return stories.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every position shares one view type, the cellType ordinal. After cellType changes and
        // refresh runs, old holders no longer match, so new ones come from the matching factory.
        return cellType.ordinal
    }

    override fun getItemId(position: Int): Long {
        // The story id string's hash code, widened to Long, serves as the stable item id.
        return stories[position].id.hashCode().toLong()
    }

    /**
     * A fresh StoryClickLookup wrapping this adapter and the holder is set on each attach, so
     * clicks reach the adapter again after a detach cleared them.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as StoryViewHolder).also { viewHolder ->
            viewHolder.setClickListener(StoryClickLookup(this, viewHolder))
        }
    }

    /**
     * Clears the item view's click listener so an off-screen cell cannot fire clicks until it is
     * attached again.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as StoryViewHolder).itemView.setOnClickListener(null)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as StoryViewHolder).also {
            // The listener runs before unbindStory, so it still sees the holder in its bound
            // state.
            recycledListener?.invoke(it)
            it.unbindStory()
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as StoryViewHolder).also {
            stories[position].let { story ->
                if (story.id.isNotBlank() && !(it.itemView.tag == story.id)) {
                    bindListener?.invoke(story, it)
                    it.bindStory(story, imageSize)
                    logger.verbose("${javaClass.simpleName}: onBindViewHolder, ${story.title} ${story.readStatus}", "Storyteller")
                }
            }
        }
    }
    /**
     * The payload contents are ignored. This overload binds without the tag check and then falls
     * through to the two-argument overload.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (holder as StoryViewHolder).also {
            stories[position].let { story ->
                bindListener?.invoke(story, it)
                it.bindStory(story, imageSize)
                logger.verbose("${javaClass.simpleName}: onBindViewHolder with payloads, story = ${story.title}, read status = ${story.readStatus}", "Storyteller")
                (GlobalComponentProvider.getGlobalComponent() as AppComponent).imageLruCacheProvider.get()
                // The two-argument overload applies its own blank-id and tag check, so it binds a
                // second time only if the tag still differs from the story id.
                onBindViewHolder(holder, position)
            }
        }
    }

    /**
     * The factory is chosen by the cellType field, not the viewType argument; a cell type without
     * a factory throws IllegalStateException.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = viewHolderFactories[cellType]?.invoke(parent, uiStyle, uiTheme) ?: throw IllegalStateException("Element type is not supported in $this")

    // Finds the view that holds the story image for the current cell type.
    fun findCellView(itemView: View): View {
        // For ROUND this is the image container and for SQUARE the card view. The result depends
        // on the adapter's current cellType, not on how the given item view was built.
        return when (cellType) {
            StorytellerListViewCellType.ROUND -> itemView.findViewById<View>(R.id.storyteller_storyItem_image_container)
            StorytellerListViewCellType.SQUARE -> itemView.findViewById<View>(R.id.storyteller_storyItem_cardView)
        }
    }


    // Detect whether or not any of the stories is a placeholder
    fun hasPlaceholders(): Boolean {
        // Returns false when the list is empty.
        return stories.any { it.isPlaceholder }
    }

    // Update data in the adapter and use DiffUtil to run the diff and only dispatch changes.
    fun updateData(newStories: List<Story>) {
        logger.verbose("${javaClass.simpleName}: updateData, current stories = ${stories.map{it.id}}", "Storyteller")
        logger.verbose("${javaClass.simpleName}: updateData, new stories = ${newStories.map{it.id}}", "Storyteller")
        // The diff is computed against the list still held in stories, so the old list must stay
        // in place until the result has been worked out.
        val result = DiffUtil.calculateDiff(StoryDiffCallback(newStories, stories))
        result.dispatchUpdatesTo(this)
        // The list is replaced after the updates are dispatched. Binds that the notifications
        // trigger then run on the next layout pass and read the new list by position.
        stories = newStories
    }
}
