/*
 * Horizontal row variant of the stories view. When homeMode is set, the item decoration takes
 * start and end insets from the theme's home settings, and otherwise from the row settings. Tile
 * spacing always comes from the row settings, and all values are converted from dp to rounded
 * pixels. Layout is a non-reversed horizontal LinearLayoutManager with prefetch disabled.
 */
package com.torsano.ui.list

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torsano.core.dpToPxRounded

@Keep
open class StorytellerStoriesRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    StorytellerStoriesView(context, attrs, defStyleAttr) {

    override fun initDecorations() {
        addItemDecoration(
            if (homeMode) {
                StoryListSpacingDecoration(
                    context,
                    context.dpToPxRounded(activeTheme.lists.home.startInset),
                    context.dpToPxRounded(activeTheme.lists.home.endInset),
                    context.dpToPxRounded(activeTheme.lists.row.tileSpacing),
                )
            } else {
                StoryListSpacingDecoration(
                    context,
                    context.dpToPxRounded(activeTheme.lists.row.startInset),
                    context.dpToPxRounded(activeTheme.lists.row.endInset),
                    context.dpToPxRounded(activeTheme.lists.row.tileSpacing),
                )
            }
        )
    }

    override fun provideLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context, RecyclerView.HORIZONTAL, false).apply {
            isItemPrefetchEnabled = false
        }
    }

    companion object
}
