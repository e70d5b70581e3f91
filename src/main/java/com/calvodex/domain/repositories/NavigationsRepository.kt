/*
 * Declares navigation items as a Flowable, with one isFromCache flag per call.
 */
package com.calvodex.domain.repositories

import com.calvodex.domain.models.NavigationItem
import io.reactivex.Flowable

interface NavigationsRepository {
    fun getNavigationItems(isFromCache: Boolean): Flowable<List<NavigationItem>>
}
