/*
 * A video entry in which only thumb may be null; tags is a mutable ArrayList.
 */
package com.calvodex.domain.models

data class VideoItem(
    val thumb: String?,
    val duration: Int,
    val name: String,
    val id: String,
    val tags: ArrayList<String>
)
