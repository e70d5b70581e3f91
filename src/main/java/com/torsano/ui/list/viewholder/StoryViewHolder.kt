package com.torsano.ui.list.viewholder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.playback.MediaCallback
import com.torsano.screen.ScreenSize
import com.torsano.ui.list.StoryClickLookup

/**
 * A story tile of the lists (square or round cell). The list adapter binds and unbinds stories;
 * the list view uses the snapshot to animate the pager's return onto the tile.
 */
internal abstract class StoryViewHolder(
    itemView: View,
    protected val style: StorytellerListViewStyle,
    protected val uiTheme: UiTheme,
) : RecyclerView.ViewHolder(itemView), MediaCallback {

    /** The tile image loader of the SDK's root graph, resolved on first bind. */
    protected val imageLoader: Lazy<Picasso> = lazy {
        (GlobalComponentProvider.getGlobalComponent() as AppComponent).picassoProvider.get()
    }

    abstract fun getSnapshotImage(): AppCompatImageView

    abstract fun getCardView(): View

    /** Draws the tile as it looks now into the snapshot image. */
    abstract fun drawRoundedSnapshot()

    abstract fun bindStory(story: Story, thumbnailSize: ScreenSize)

    abstract fun unbindStory()

    abstract fun setClickListener(clickLookup: StoryClickLookup)

    fun imageView(): AppCompatImageView = getSnapshotImage()

    /** Before the pager closes back onto this tile, the tile's snapshot is drawn. */
    fun prepareForReturn() = drawRoundedSnapshot()

    /** The view the pager's return transition lands on. */
    fun returnTransitionView(): View = getCardView()
}
