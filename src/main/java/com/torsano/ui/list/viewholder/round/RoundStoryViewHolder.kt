/*
 * bindStory either shows the theme's placeholder look or starts a Picasso thumbnail load whose
 * success callback sets the borders, live indicator, title and story id tag. unbindStory cancels
 * that load and clears the image, snapshot, tag and title views for recycling. drawRoundedSnapshot
 * copies the container, clipped to a circle, into the snapshot image.
 */
package com.torsano.ui.list.viewholder.round

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import com.calvodex.formulae.R
import com.squareup.picasso.Callback
import com.torsano.databinding.RoundItemBinding
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.screen.ScreenSize
import com.torsano.ui.list.StoryClickLookup
import com.torsano.ui.list.viewholder.StoryViewHolder
import com.torsano.ui.list.viewholder.square.SquareClickListener

/**
 * Round story tile: the thumbnail in a circle, ringed by the unread, live or placeholder border,
 * with the title below. Bound like the square tile; the round image container is what the pager
 * returns onto.
 */
internal class RoundStoryViewHolder(
    val binding: RoundItemBinding,
    style: StorytellerListViewStyle,
    uiTheme: UiTheme
) : StoryViewHolder(binding.root, style, uiTheme) {

    /**
     * Runs once per holder, before any bind, so every story bound later sees the ROUND cell type.
     */
    init {
        binding.root.storyItemCellType = StorytellerListViewCellType.ROUND
    }

    override fun getSnapshotImage(): AppCompatImageView = binding.storytellerStoryItemSnapshot

    override fun getCardView(): View = binding.storytellerStoryItemImageContainer

    override fun drawRoundedSnapshot() {
        // Capture the image container clipped to a circle
        val view = binding.storytellerStoryItemImageContainer
        // Before layout, width and height are zero and Bitmap.createBitmap rejects a zero size, so
        // a container that is not laid out yields null.
        val bitmap = if (ViewCompat.isLaidOut(view)) {
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { bitmap ->
                val canvas = Canvas(bitmap)
                val path = Path()
                // The centre and radius come from the container: a 120 by 100 pixel view gets a
                // circle of radius 50 at (60, 50), which cuts off the wider sides.
                path.addCircle(view.width / 2f, view.height / 2f, minOf(view.width, view.height) / 2f, Path.Direction.CW)
                canvas.clipPath(path)
                view.draw(canvas)
            }
        } else null
        // With no bitmap, the snapshot keeps its current image, which unbindStory sets to null.
        bitmap?.let { getSnapshotImage().setImageBitmap(it) }
    }

    fun shouldShowTitle(): Boolean = uiTheme.themeFor(itemView.context, style).storyTiles.title.show

    override fun bindStory(story: Story, thumbnailSize: ScreenSize) {
        itemView.id = R.id.storyteller_list_tile
        val isDark = uiTheme.themeFor(itemView.context, style).isDark
        // Placeholders get the dark or light gradient plus the placeholder border and title group,
        // and they return before any thumbnail load, so they never set the story id tag.
        if (story.isPlaceholder) {
            binding.storytellerStoryItemImageMain.setImageResource(
                if (isDark) R.drawable.storyteller_bg_story_text_round_placeholder_gradient_dark
                else R.drawable.storyteller_bg_story_text_round_placeholder_gradient_light
            )
            binding.storytellerStoryItemImageBorderPlaceholder.visibility = View.VISIBLE
            binding.storytellerStoryItemImageBorderUnread.visibility = View.GONE
            binding.storytellerStoryItemImageBorderLive.visibility = View.GONE
            binding.storytellerStoryItemTitleText.visibility = View.GONE
            binding.storytellerStoryItemTitlePlaceholderGroup.visibility = View.VISIBLE
            binding.storytellerStoryItemLiveIndicatorContainer.visibility = View.GONE
            return
        }
        imageLoader.value.load(story.thumbnails.getThumbnail(thumbnailSize))
            .noFade()
            .into(binding.storytellerStoryItemImageMain, object : Callback {
                override fun onSuccess() {
                    itemView.setTag(R.id.storyteller_tag_story_id, story.id)
                    // A story with an empty id is never unread: with isRead false and id "", it
                    // shows no unread border and its title is not activated.
                    val unread = !story.isRead && story.id.isNotEmpty()
                    binding.storytellerStoryItemImageBorderPlaceholder.visibility = View.GONE
                    // Live wins over unread: a story that is both live and unread shows only the
                    // live border.
                    binding.storytellerStoryItemImageBorderUnread.visibility = if (unread && !story.isLive) View.VISIBLE else View.GONE
                    binding.storytellerStoryItemImageBorderLive.visibility = if (story.isLive) View.VISIBLE else View.GONE
                    binding.storytellerStoryItemLiveIndicatorContainer.visibility = if (story.isLive) View.VISIBLE else View.GONE
                    binding.storytellerStoryItemTitlePlaceholderGroup.visibility = View.GONE
                    binding.storytellerStoryItemTitleText.visibility = if (shouldShowTitle()) View.VISIBLE else View.GONE
                    binding.storytellerStoryItemTitleText.text = if (shouldShowTitle()) story.title else ""
                    binding.storytellerStoryItemTitleText.isActivated = unread
                }

                // A failed load leaves the borders, title and tag as they were before this bind.
                override fun onError(e: Exception?) = Unit
            })
    }

    override fun unbindStory() {
        // Cancelling stops an earlier load from finishing into the recycled view and running its
        // success callback for the old story.
        imageLoader.value.cancelRequest(binding.storytellerStoryItemImageMain)
        binding.storytellerStoryItemImageMain.setImageDrawable(null)
        getSnapshotImage().setImageBitmap(null)
        itemView.setTag(R.id.storyteller_tag_story_id, null)
        // Border views are left as last bound, and the next bindStory sets them.
        binding.storytellerStoryItemTitleText.visibility = View.GONE
        binding.storytellerStoryItemTitlePlaceholderGroup.visibility = View.VISIBLE
        binding.storytellerStoryItemLiveIndicatorContainer.visibility = View.GONE
    }

    override fun setClickListener(clickLookup: StoryClickLookup) {
        // Round tiles reuse the square tile's click listener, which is given this holder and the
        // lookup.
        itemView.setOnClickListener(SquareClickListener(this, clickLookup))
    }
}
