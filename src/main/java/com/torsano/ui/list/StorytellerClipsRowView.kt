/*
 * Single horizontal row of clips. Start and end insets and tile spacing come from the theme's row
 * settings, converted from dp to rounded pixels. Layout uses a non-reversed horizontal
 * LinearLayoutManager with item prefetch disabled.
 */
package com.torsano.ui.list

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torsano.core.dpToPxRounded

@Keep
open class StorytellerClipsRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : StorytellerClipsView(context, attrs, defStyleAttr) {

    override fun initDecorations() {
        addItemDecoration(
            StoryListSpacingDecoration(
                context,
                context.dpToPxRounded(activeTheme.lists.row.startInset),
                context.dpToPxRounded(activeTheme.lists.row.endInset),
                context.dpToPxRounded(activeTheme.lists.row.tileSpacing),
            )
        )
    }

    override fun provideLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context, RecyclerView.HORIZONTAL, false).apply {
            isItemPrefetchEnabled = false
        }
    }

}
