/*
 * Fetches a collection's clip feed; may throw InvalidAPIKeyError instead.
 */
package com.torsano.repository

import com.torsano.clips.ClipFeed

internal interface ApiKeyValidator {
  @Throws(com.torsano.domain.entities.Error.InvalidAPIKeyError::class)
  suspend fun fetchClipFeed(collectionId: String): ClipFeed
}
