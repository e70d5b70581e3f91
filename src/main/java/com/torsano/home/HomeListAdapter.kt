/*
 * Shows the home screen as a list of sections, each a story row, story grid, clips row or clips
 * grid, picked by each item's HomeElement subtype. getItemViewType turns the subtype into an enum
 * ordinal, onCreateViewHolder inflates the layout for that ordinal, and onBindViewHolder pushes
 * the title, theme, style, cell type and a delegate into the inner list view. theme, listViewStyle
 * and delegate are read only at bind time, so changes to them show after refresh.
 * collectionRemover is handed to every inner list's StoriesDelegate and removes a section by
 * collection id with an animated diff.
 */
package com.torsano.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.formulae.R
import com.torsano.core.dpToPxRounded
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.home2.HomeElement
import com.torsano.mapping.toListViewCellType
import com.torsano.remote.dtos.StorytellerHomeListType
import com.torsano.ui.list.StorytellerClipsView
import com.torsano.ui.list.StorytellerHomeDelegate
import com.torsano.ui.list.StorytellerStoriesGridView
import com.torsano.ui.list.StorytellerStoriesView

internal class HomeListAdapter(
  defaultTheme: UiTheme,
  lifecycleScope: LifecycleCoroutineScope,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Read-only list that is swapped for a new one rather than edited; HomeDiffCallback reads it as
   * the old list.
   */
  internal var items: List<HomeElement> = emptyList()

  /** Rebinds every list after a change of theme, style or delegate. */
  fun refresh() {
    // A full rebind with no diff, since the items themselves have not changed.
    notifyDataSetChanged()
  }

  /**
   * Passed to every inner view on bind; assigning it does not rebind, so call refresh afterwards.
   */
  var theme: UiTheme = defaultTheme

  /**
   * Also the style that each section's heading theme is resolved for.
   */
  var listViewStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO

  /**
   * Optional outer delegate, wrapped per section in a StoriesDelegate together with
   * collectionRemover and the item.
   */
  var delegate: StorytellerHomeDelegate? = null

  /**
   * Removes the section with the given collection id and ignores an id not in items. Example: ids
   * a, b, c with id b leave a, c, and DiffUtil reports one removal at position 1.
   */
  val collectionRemover: (String) -> Unit = { collectionId: String ->
    val itemsBeingRemoved = items.map { it.collectionId }
    if (itemsBeingRemoved.contains(collectionId)) {
      val itemsBeingKept = items.filter { it.collectionId != collectionId }
      synchronized(this) {
        // items is assigned only after calculateDiff, because the callback reads adapter.items as
        // the old list.
        val diff = HomeDiffCallback(newItems = itemsBeingKept, adapter = this)
        DiffUtil.calculateDiff(diff).dispatchUpdatesTo(this)
        items = itemsBeingKept;
      }
    }
  }

  init {
    // Stable ids let RecyclerView keep each section's holder matched across updates.
    setHasStableIds(true);
  }

  override fun getItemId(position: Int): Long {
    // The id comes from the collection id's hash, so a section keeps its id when its position
    // changes.
    return items[position].collectionId.hashCode().toLong();
  }

  override fun getItemCount() = items.size

  override fun getItemViewType(position: Int): Int {
    // The when has no else branch, so every HomeElement subtype needs a type here and a layout in
    // onCreateViewHolder.
    return when (items[position]) {
      is HomeElement.HomeStoryGridElement -> StorytellerHomeListType.GRID.ordinal
      is HomeElement.HomeStoryRowElement -> StorytellerHomeListType.ROW.ordinal
      is HomeElement.HomeClipsRowElement -> StorytellerHomeListType.CLIPS_ROW.ordinal
      is HomeElement.HomeClipsGridElement -> StorytellerHomeListType.CLIPS_GRID.ordinal
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // itemViewType is the type the holder was created for, so each cast below matches.
    when (holder.itemViewType) {
      StorytellerHomeListType.ROW.ordinal -> {
        holder as RowViewHolder;
        val item = items[position]
        with(holder) {
          // The resolved theme styles only the heading and grid insets; the inner view gets the
          // adapter's unresolved theme.
          val rowTheme =
            theme.themeFor(
              context = storiesView.context,
              listViewStyle,
            )
          bindHomeHeading(titleView, item.title, rowTheme)
          with(storiesView) {
            homeMode = true
            cellType = item.cellType.toListViewCellType()
            delegate = StoriesDelegate(collectionRemover, item, this@HomeListAdapter.delegate)
            uiStyle = listViewStyle
            theme = this@HomeListAdapter.theme
            // forceReload is one-shot: the view reloads once and the flag is cleared, so later
            // rebinds of the same item do not reload.
            if (item.forceReload) {
              this.reloadData()
              item.clearForceReload()
            }
          }
        }
      }
      StorytellerHomeListType.GRID.ordinal -> {
        holder as GridViewHolder
        // Needed to convert the dp insets below to pixels.
        val context = holder.itemView.context
        val item = items[position]
        with(holder) {
          val gridTheme =
            theme.themeFor(
              context = gridView.context,
              listViewStyle,
            )
          bindHomeHeading(titleView, item.title, gridTheme)
          with(gridView) {
            homeMode = true
            cellType = item.cellType.toListViewCellType()
            delegate = StoriesDelegate(collectionRemover, item, this@HomeListAdapter.delegate)
            uiStyle = listViewStyle
            theme = this@HomeListAdapter.theme
            if (item.forceReload) {
              this.reloadData()
              item.clearForceReload()
            }
          }
          // Side insets come from the resolved theme in dp, rounded to whole pixels; top and
          // bottom padding are set to zero.
          gridView.setPadding(
            context.dpToPxRounded(gridTheme.lists.home.startInset),
            0,
            context.dpToPxRounded(gridTheme.lists.home.endInset),
            0,
          );
        }
      }
      StorytellerHomeListType.CLIPS_ROW.ordinal -> {
        holder as ClipsRowViewHolder
        val item = items[position]
        with(holder) {
          val clipsRowTheme =
            theme.themeFor(
              context = clipsRowView.context,
              listViewStyle,
            )
          bindHomeHeading(titleView, item.title, clipsRowTheme)
          // Clips views follow the same steps in bindClipsView, which also sets the collection id.
          bindClipsView(clipsRowView, item)
        }
      }
      StorytellerHomeListType.CLIPS_GRID.ordinal -> {
        holder as ClipsGridViewHolder
        val context = holder.itemView.context
        val item = items[position]
        with(holder) {
          val clipsGridTheme =
            theme.themeFor(
              context = clipsGridView.context,
              listViewStyle,
            )
          bindHomeHeading(titleView, item.title, clipsGridTheme)
          bindClipsView(clipsGridView, item)
          // Same inset rule as the story grid; the clips row keeps its layout's padding.
          clipsGridView.setPadding(
            context.dpToPxRounded(clipsGridTheme.lists.home.startInset),
            0,
            context.dpToPxRounded(clipsGridTheme.lists.home.endInset),
            0,
          );
        }
      }
    }
  }

  /** Configures a clips row or grid like the stories lists: its collection, delegate, style and theme. */
  private fun bindClipsView(clipsView: StorytellerClipsView, item: HomeElement) {
    // Follows the same one-shot forceReload rule as the stories views.
    with(clipsView) {
      cellType = item.cellType.toListViewCellType()
      collection = item.collectionId
      delegate = StoriesDelegate(collectionRemover, item, this@HomeListAdapter.delegate)
      uiStyle = listViewStyle
      theme = this@HomeListAdapter.theme
      if (item.forceReload) {
        this.reloadData()
        item.clearForceReload()
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Maps the ordinals from getItemViewType back to layouts; any other value throws
    // UnsupportedOperationException.
    return when (viewType) {
      StorytellerHomeListType.ROW.ordinal -> {
        RowViewHolder(
          LayoutInflater.from(parent.context)
            .inflate(R.layout.storyteller_home_row_item, parent, false),
        )
      }
      StorytellerHomeListType.GRID.ordinal -> {
        GridViewHolder(
          LayoutInflater.from(parent.context)
            .inflate(R.layout.storyteller_home_grid_item, parent, false),
        )
      }
      StorytellerHomeListType.CLIPS_GRID.ordinal -> {
        ClipsGridViewHolder(
          LayoutInflater.from(parent.context)
            .inflate(R.layout.storyteller_home_clips_grid_item, parent, false),
        )
      }
      StorytellerHomeListType.CLIPS_ROW.ordinal -> {
        ClipsRowViewHolder(
          LayoutInflater.from(parent.context)
            .inflate(R.layout.storyteller_home_clips_row_item, parent, false),
        )
      }
      else -> throw UnsupportedOperationException()
    }
  }

  /**
   * Holders look up their views once at creation, so binding only sets properties.
   */
  class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val storiesView: StorytellerStoriesView = itemView.findViewById(R.id.storyteller_row_view)
    val titleView: androidx.appcompat.widget.AppCompatTextView =
      itemView.findViewById(R.id.storyteller_row_view_title)
  }

  class GridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val gridView: StorytellerStoriesGridView = itemView.findViewById(R.id.storyteller_grid_view)
    val titleView: androidx.appcompat.widget.AppCompatTextView =
      itemView.findViewById(R.id.storyteller_grid_view_title)
  }

  /**
   * Both clips holders find their title under the same id, storyteller_clip_view_title, each
   * within its own layout.
   */
  class ClipsGridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val clipsGridView: StorytellerClipsView = itemView.findViewById(R.id.storyteller_clips_grid_view)
    val titleView: androidx.appcompat.widget.AppCompatTextView =
      itemView.findViewById(R.id.storyteller_clip_view_title)
  }

  class ClipsRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val clipsRowView: StorytellerClipsView = itemView.findViewById(R.id.storyteller_clips_row_view)
    val titleView: androidx.appcompat.widget.AppCompatTextView =
      itemView.findViewById(R.id.storyteller_clip_view_title)
  }
}
