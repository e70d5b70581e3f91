package com.torsano.ui.list.viewholder.square

import android.view.View
import com.calvodex.formulae.R
import com.squareup.picasso.Callback
import com.torsano.domain.entities.stories.Story

internal class SquareBindCallback(
    private val viewHolder: SquareStoryViewHolder,
    private val story: Story
) : Callback {

    override fun onError(e: Exception?) = Unit

    override fun onSuccess() {
        viewHolder.itemView.setTag(R.id.storyteller_tag_story_id, story.id)
        viewHolder.binding.storytellerStoryItemTitlePlaceholderGroup.visibility = View.GONE
        viewHolder.binding.storytellerStoryItemTitleText.visibility = if (viewHolder.shouldShowTitle()) View.VISIBLE else View.GONE
        viewHolder.binding.storytellerStoryItemTitleText.text = if (viewHolder.shouldShowTitle()) story.title else ""
        viewHolder.binding.storytellerStoryItemGradientBottom.visibility = if (viewHolder.shouldShowTitle() && story.title.isNotEmpty()) View.VISIBLE else View.GONE
        val isUnreadAndNonPreview = !story.isRead && story.id.isNotEmpty()
        viewHolder.binding.storytellerStoryItemTitleText.isActivated = isUnreadAndNonPreview
        viewHolder.binding.storytellerStoryItemUnreadIndicatorContainer.visibility = if (isUnreadAndNonPreview && !story.isLive) View.VISIBLE else View.GONE
        val unread = !story.isRead && story.id.isNotEmpty()
        viewHolder.binding.storytellerStoryItemLiveIndicatorContainer.visibility = if (story.isLive) View.VISIBLE else View.GONE
        when {
            unread && viewHolder.getCellStyle().unreadImage != null -> {
                viewHolder.getLiveIndicatorText().visibility = View.GONE
                viewHolder.getLiveIndicatorImage().visibility = View.VISIBLE
                viewHolder.getLiveIndicatorImage().setImageDrawable(viewHolder.getCellStyle().unreadImage)
            }
            unread -> {
                viewHolder.getLiveIndicatorText().visibility = View.VISIBLE
                viewHolder.getLiveIndicatorImage().visibility = View.GONE
                viewHolder.getLiveIndicatorText().isActivated = true
            }
            viewHolder.getCellStyle().readImage != null -> {
                viewHolder.getLiveIndicatorText().visibility = View.GONE
                viewHolder.getLiveIndicatorImage().visibility = View.VISIBLE
                viewHolder.getLiveIndicatorImage().setImageDrawable(viewHolder.getCellStyle().readImage)
            }
            else -> {
                viewHolder.getLiveIndicatorText().visibility = View.VISIBLE
                viewHolder.getLiveIndicatorImage().visibility = View.GONE
                viewHolder.getLiveIndicatorText().isActivated = false
            }
        }
    }
}
