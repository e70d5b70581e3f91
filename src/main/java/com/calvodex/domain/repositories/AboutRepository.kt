/*
 * Declares the domain read for About content as a Flowable.
 */
package com.calvodex.domain.repositories

import com.calvodex.domain.models.About
import io.reactivex.Flowable

interface AboutRepository {
    fun getAbout(): Flowable<About>
}
