/*
 * Grid variant of the stories view. Spacing, insets and column count come from the theme's grid
 * settings, converted from dp to rounded pixels, and are read on each access rather than cached.
 * It is the one type for which StorytellerListView.calculateTileHeight computes a column-based
 * height instead of using the list height.
 */
package com.torsano.ui.list

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.torsano.core.dpToPxRounded

@Keep
@SuppressLint("CustomViewStyleable")
open class StorytellerStoriesGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : StorytellerStoriesView(context, attrs, defStyleAttr) {

    private val columnCount: Int
        get() = activeTheme.lists.grid.columns

    override fun initDecorations() {
        addItemDecoration(
            GridSpacingDecoration(
                dpToPxRounded(
                    context,
                    activeTheme.lists.grid.tileSpacing
                ),
                dpToPxRounded(
                    context,
                    activeTheme.lists.grid.topInset
                ),
                dpToPxRounded(
                    context,
                    activeTheme.lists.grid.bottomInset
                ),
                activeTheme.lists.grid.columns
            )
        )
    }

    override fun provideLayoutManager(): LinearLayoutManager? {
        // A column count below 1 yields null rather than a GridLayoutManager, which would reject
        // that span count.
        if (columnCount > 0) {
            return GridLayoutManager(context, columnCount).apply {
                isItemPrefetchEnabled = false
            }
        } else {
            return null
        }

    }

    companion object
}
