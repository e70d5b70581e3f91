package com.calvodex.formulae.predictor.navigation

import android.os.Parcelable
import com.calvodex.formulae.common_domain.entity.TypedParcelable
import kotlinx.parcelize.Parcelize

/**
 * Modal destination of the predictor screen under its toolbar (NavDestinationContent);
 * data.request is the toolbar title's string resource.
 */
@Parcelize
data class PredictorDestination(val data: Data) : TypedParcelable {
    @Parcelize
    data class Data(val request: Int) : Parcelable
}
