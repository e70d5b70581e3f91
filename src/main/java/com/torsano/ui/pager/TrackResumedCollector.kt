/*
 * Merges two flags: true while sharing is in progress or resumed.
 */
package com.torsano.ui.pager

class TrackResumedCollector : suspend (Boolean, Boolean) -> Boolean {
  override suspend fun invoke(shareInProgress: Boolean, resumedState: Boolean): Boolean {
    return shareInProgress || resumedState
  }
}
