package com.torsano.picasso

import android.net.Uri
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

/**
 * Prefetches one image into the loader's caches for a list cell: [into] tags the request with the
 * cell (recycling the cell cancels it with Picasso.cancelTag), [load] starts the fetch.
 */
internal class PicassoRequest(picasso: Picasso, uri: Uri?) {
    private val request: RequestCreator = picasso.load(uri)

    fun into(tag: Any) {
        request.tag(tag)
    }

    fun load() {
        request.fetch()
    }
}
