package com.torsano.pagecontrols

import com.torsano.domain.entities.pages.Page
import com.torsano.remote.dtos.PageType

/**
 * Returns the page's own duration, unless it is a video page without one, in which case
 * [duration] is used. A duration of `0` is treated as "no duration" and yields null.
 */
fun Page.resolveDuration(duration: Long?): Long? {
    // The argument replaces only a video page's zero duration. A non-video page with 0 keeps it,
    // so it returns null.
    val maybeDuration = if (type != PageType.VIDEO || this.duration != 0) this.duration.toLong() else duration
    return when (maybeDuration) {
        0L -> null
        else -> maybeDuration
    }
}
