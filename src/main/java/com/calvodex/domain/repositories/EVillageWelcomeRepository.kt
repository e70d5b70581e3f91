/*
 * Declares a race's e-village welcome content as a Flowable stream.
 */
package com.calvodex.domain.repositories

import com.calvodex.domain.models.Content
import io.reactivex.Flowable

interface EVillageWelcomeRepository {
    fun getEVillageWelcome(raceId: String): Flowable<Content>
}
