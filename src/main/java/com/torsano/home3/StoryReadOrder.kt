/*
 * Orders story read statuses so live stories come first, and among stories with equal live flags,
 * unread ones come before read ones.
 */
package com.torsano.home3

import com.torsano.domain.entities.stories.Story

class StoryReadOrder {

    internal val comparator: Comparator<StoryReadStatus> = LiveFirstComparator() then ReadFlagComparator()

    internal data class StoryReadStatus(val story: Story, val isRead: Boolean)

    private class ReadFlagComparator: Comparator<StoryReadStatus> {
        override fun compare(o1: StoryReadStatus, o2: StoryReadStatus): Int {
            // Since false sorts before true, unread stories precede read ones.
            return compareValues(o1.isRead, o2.isRead)
        }
    }

    /**
     * Get Live stories to front of list
     * */
    private class LiveFirstComparator: Comparator<StoryReadStatus> {
        override fun compare(o1: StoryReadStatus, o2: StoryReadStatus): Int {
            // The arguments are swapped so that a live story (true) sorts before one that is not
            // live.
            return compareValues(o2.story.isLive, o1.story.isLive)
        }
    }

}
