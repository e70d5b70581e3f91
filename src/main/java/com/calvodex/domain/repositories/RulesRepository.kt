/*
 * Declares the rules list as a Flowable of domain objects.
 */
package com.calvodex.domain.repositories

import com.calvodex.domain.models.Rule
import io.reactivex.Flowable

interface RulesRepository {
    fun getRules(): Flowable<List<Rule>>
}
