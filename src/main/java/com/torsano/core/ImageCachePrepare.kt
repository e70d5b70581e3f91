package com.torsano.core

import com.squareup.picasso.LruCache

/**
 * Readies the clip image cache for a new clip page (ClipFragment, once its view is set up): when
 * the cache is full, its images are dropped so the new page's thumbnail and header image load
 * into free space.
 */
internal fun LruCache.prepare() {
    if (size() >= maxSize()) clear()
}
