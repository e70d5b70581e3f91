/*
 * Reader events for a page's vertical drag distance or its idle state.
 */
package com.torsano.pager.internal

internal sealed class PageDragState : ReaderEvent() {
  data class PageDragVertical(val distance: Float) : PageDragState()
  object PageDragIdle : PageDragState()
}
