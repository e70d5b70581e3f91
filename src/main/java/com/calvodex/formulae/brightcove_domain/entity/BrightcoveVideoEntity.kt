/*
 * Pairs a video's numeric id with the way its stream URL is delivered.
 */
package com.calvodex.formulae.brightcove_domain.entity

data class BrightcoveVideoEntity(
    val id: Long,
    val videoUrlType: VideoUrlType,
)
