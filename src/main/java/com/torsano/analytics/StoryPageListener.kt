/*
 * Callbacks for a story pager's page life cycle, from binding and updates to visibility, selection
 * and hiding. Each one carries the story and the page along with an index or timing. One further
 * callback hands over the ExoPlayer attached to a clip.
 */
package com.torsano.analytics;

import com.torsano.clips.Clip;
import com.torsano.domain.entities.pages.Page;
import com.torsano.domain.entities.stories.Story;
import com.google.android.exoplayer2.ExoPlayer;

internal interface StoryPageListener {

    fun onStoryPageChanged(story: Story, segmentNumber: Int, page: Page, elapsedTime: Long, isRunning: Boolean)

    fun onStoryPageSelected(story: Story, storyIndex: Int, page: Page)

    fun onPageBound(page: Page, story: Story, list: List<Any>?, instance: Any)

    fun onPageVisible(story: Story, pageIndex: Int, page: Page, granularPosition: Boolean)

    fun onPageUpdated(page: Page, story: Story, list: List<Any>?, instance: Any)

    fun onPageHidden(story: Story, pageIndex: Int, page: Page)

    fun onPlayerAttached(clip: Clip, exoPlayer: ExoPlayer)

}
