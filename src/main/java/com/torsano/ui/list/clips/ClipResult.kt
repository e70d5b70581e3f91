/*
 * Result holding data, or Empty, which fits any T through Nothing covariance.
 */
package com.torsano.ui.list.clips

sealed class ClipResult<out T> {
    data class Success<out T>(val data: T) : ClipResult<T>()
    object Empty : ClipResult<Nothing>()
}
