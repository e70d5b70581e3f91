/*
 * True only when previous is true and current is false.
 */
package com.torsano.pager.internal

private fun isActionButtonVisible(
    previous: Boolean,
    current: Boolean
): Boolean {
    val shouldHideQueue =
        previous &&
                !current
    return shouldHideQueue
}
