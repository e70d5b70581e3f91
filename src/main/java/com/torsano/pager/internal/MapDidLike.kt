/*
 * Maps each like emission to its didLike value, keeping emission order.
 */
package com.torsano.pager.internal

import com.torsano.clips.ClipLike
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<ClipLike>.clipState() = map { it.didLike }
