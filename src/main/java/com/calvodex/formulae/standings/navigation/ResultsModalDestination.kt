/*
 * A parcelable navigation argument that carries a results URL for a results modal, wrapped in a
 * nested Data object.
 */
package com.calvodex.formulae.standings.navigation

import android.os.Parcelable
import com.calvodex.formulae.common_domain.entity.TypedParcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResultsModalDestination(val data: Data) : TypedParcelable {
    @Parcelize
    data class Data(val resultsUrl: String): Parcelable
}
