package com.torsano.ui.list.viewholder.square

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import com.calvodex.formulae.R
import com.torsano.databinding.StoryItemBinding
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.screen.ScreenSize
import com.torsano.ui.common.StorytellerListTextView
import com.torsano.ui.list.StoryClickLookup
import com.torsano.ui.list.viewholder.StoryViewHolder

internal class SquareStoryViewHolder(
    val binding: StoryItemBinding,
    style: StorytellerListViewStyle,
    uiTheme: UiTheme
): StoryViewHolder(binding.root, style, uiTheme) {

    init {
        binding.root.storyItemCellType = StorytellerListViewCellType.SQUARE
    }

    override fun getSnapshotImage(): AppCompatImageView {
        return binding.storytellerStoryItemSnapshot
    }

    override fun getCardView(): View {
        return binding.storytellerStoryItemCardView
    }

    override fun drawRoundedSnapshot() {

        // Capture the tile clipped to the card's rounded corners
        val view = itemView as ViewGroup
        val bitmap = if (ViewCompat.isLaidOut(view)) {
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { bitmap ->
                val canvas = Canvas(bitmap)

                val path = Path()
                path.addRoundRect(
                    0f, 0f,
                    view.width.toFloat(), view.height.toFloat(),
                    binding.storytellerStoryItemCardView.radius,
                    binding.storytellerStoryItemCardView.radius,
                    Path.Direction.CW
                )

                canvas.clipPath(path)
                view.draw(canvas)
            }
        } else null

        bitmap?.let { getSnapshotImage().setImageBitmap(it) }
    }

    fun getLiveIndicatorImage(): AppCompatImageView {
        return binding.storytellerStoryItemLiveIndicatorImage
    }

    fun getLiveIndicatorText(): StorytellerListTextView {
        return binding.storytellerStoryItemLiveIndicatorText
    }

    override fun bindStory(
        story: Story,
        thumbnailSize: ScreenSize
    ) {

        itemView.id = R.id.storyteller_list_tile

        val selectedThumbnail = story.thumbnails.getThumbnail(thumbnailSize)

        if (story.isPlaceholder) {
            binding.storytellerStoryItemCardView.elevation = 0f
            binding.storytellerStoryItemImageMain.setImageResource(
                if (!uiTheme.themeFor(itemView.context, style).isDark) {
                    R.drawable.storyteller_story_item_square_placeholder_light
                } else {
                    R.drawable.storyteller_story_item_square_placeholder_dark
                }
            )
            binding.storytellerStoryItemTitleText.visibility = View.GONE
            binding.storytellerStoryItemTitlePlaceholderGroup.visibility = View.VISIBLE
            binding.storytellerStoryItemGradientBottom.visibility = View.GONE
            binding.storytellerStoryItemLiveIndicatorContainer.visibility = View.GONE
            binding.storytellerStoryItemUnreadIndicatorContainer.visibility = View.GONE
        } else {

            val bindCallback = SquareBindCallback(
                viewHolder = this,
                story = story
            )

            if (itemView.getTag(R.id.storyteller_tag_story_id) == null) {
                binding.storytellerStoryItemImageMain.setImageResource(
                    if (uiTheme.themeFor(itemView.context, style).isDark) {
                        R.drawable.storyteller_story_item_square_placeholder_dark
                    } else {
                        R.drawable.storyteller_story_item_square_placeholder_light
                    }
                )
            }

            val picasso = imageLoader.value
            val request = picasso.load(selectedThumbnail)
            request.noFade()
            val errorResId = if (uiTheme.themeFor(itemView.context, style).isDark) {
                R.drawable.storyteller_story_item_square_placeholder_dark
            } else {
                R.drawable.storyteller_story_item_square_placeholder_light
            }
            if (errorResId == 0) {
                throw IllegalArgumentException("Error image resource invalid.")
            }
            request.error(errorResId)
            request.into(binding.storytellerStoryItemImageMain, bindCallback)
        }
    }

    override fun unbindStory() {
        imageLoader.value.cancelRequest(binding.storytellerStoryItemImageMain)
        binding.storytellerStoryItemImageMain.setImageDrawable(null)
        getSnapshotImage().setImageBitmap(null)
        itemView.setTag(R.id.storyteller_tag_story_id, null)
        binding.storytellerStoryItemTitleText.visibility = View.GONE
        binding.storytellerStoryItemTitlePlaceholderGroup.visibility = View.VISIBLE
        binding.storytellerStoryItemGradientBottom.visibility = View.GONE
        binding.storytellerStoryItemLiveIndicatorContainer.visibility = View.GONE
        binding.storytellerStoryItemUnreadIndicatorContainer.visibility = View.GONE
    }

    override fun setClickListener(
        clickLookup: StoryClickLookup
    ) {
        itemView.setOnClickListener(SquareClickListener(this, clickLookup))
    }

    /** Whether the theme shows story titles on the tiles. */
    fun shouldShowTitle(): Boolean = uiTheme.themeFor(itemView.context, style).storyTiles.title.show

    fun getCellStyle(): UiTheme.Theme.LiveChip {
        return uiTheme.themeFor(itemView.context, style).storyTiles.rectangularTile.liveChip
    }

    companion object {

    }
}
