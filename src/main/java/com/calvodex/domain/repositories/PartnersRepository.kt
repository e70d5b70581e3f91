/*
 * Declares the partner list as a Flowable of domain objects.
 */
package com.calvodex.domain.repositories

import com.calvodex.domain.models.Partner
import io.reactivex.Flowable

interface PartnersRepository {
    fun getPartners(): Flowable<List<Partner>>
}
