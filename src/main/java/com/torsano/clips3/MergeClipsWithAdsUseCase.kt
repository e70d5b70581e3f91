package com.torsano.clips3

/**
 * Dependency of the in-memory clips data source, which merges each clip with its related ad itself.
 */
internal class MergeClipsWithAdsUseCase
