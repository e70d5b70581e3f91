package com.torsano.pager.internal

import com.torsano.datasource.StorytellerDataSource
import com.torsano.domain.entities.stories.Story
import com.torsano.liststate.ListItemState

/**
 * The data source's return-view state (the list scrolls back to its story when the pager closes).
 */
internal val StorytellerDataSource.activeStoryHolder: ListItemState get() = returnViewSync

/** The story the list returns to; an ad is never saved. */
internal var ListItemState.savedActiveStory: Story?
    get() = story
    set(value) {
        story = value
    }

/**
 * Whether a restore of the pager's state is still pending. This tree's data source keeps no such
 * state (the pager is always opened fresh through enterStory), so there is none.
 */
internal val StorytellerDataSource.hasPendingRestore: Boolean get() = false
