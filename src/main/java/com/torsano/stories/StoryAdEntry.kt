/*
 * Pairs a built ad with the id of the story it belongs to.
 */
package com.torsano.stories

import com.torsano.remote.ads.AdDto

data class StoryAdEntry(
    val storyId: String,
    val adDto: AdDto
)
