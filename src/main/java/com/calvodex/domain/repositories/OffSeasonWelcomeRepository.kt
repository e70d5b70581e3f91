/*
 * Declares the off-season welcome content as a Flowable.
 */
package com.calvodex.domain.repositories

import com.calvodex.domain.models.OffSeasonWelcome
import io.reactivex.Flowable

interface OffSeasonWelcomeRepository {
    fun getOffSeasonWelcome(): Flowable<OffSeasonWelcome>
}
