/*
 * Suspend function yielding the page's swipe-up text when shouldShow is true, and null otherwise.
 */
package com.torsano.pager.internal

import com.torsano.domain.entities.pages.Page

class ActionTextCollector : suspend (Boolean, Page) -> String? {

    override suspend fun invoke(shouldShow : Boolean, page : Page) =
            when {
                !shouldShow -> null
                else -> page.swipeUpText
        }
}
