package com.torsano.clips3

/**
 * Thrown when a clip feed has no clip to open, even after a refresh.
 */
internal object NoClipsException : RuntimeException("No clips in the feed")
