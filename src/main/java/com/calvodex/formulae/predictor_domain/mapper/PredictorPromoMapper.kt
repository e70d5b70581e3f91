/*
 * Turns a CMS PromoEntity into a PredictorPromoEntity. It takes the first link's promoUrl, maps
 * the numeric predictor-state metadata to a PredictionStatus, and replaces a missing link or image
 * with an empty string.
 */
package com.calvodex.formulae.predictor_domain.mapper

import androidx.compose.ui.platform.UriHandler
import com.calvodex.formulae.cms_domain.entity.PromoEntity
import com.calvodex.formulae.common_domain.Mapper
import com.calvodex.formulae.predictor_domain.entity.PredictionStatus
import com.calvodex.formulae.predictor_domain.entity.PredictorPromoEntity

class PredictorPromoMapper(private val platform: UriHandler) : Mapper<PromoEntity, PredictorPromoEntity>() {
    override fun map(from: PromoEntity): PredictorPromoEntity {
        val link = from.links.firstOrNull()?.promoUrl.orEmpty()

        // Only Double values can match, so a missing key, an Int 2 or a value such as 5.0 all fall
        // through to Pending.
        val state = when (from.metadata["predictor-state"] as? Double) {
            1.0 -> PredictionStatus.Pending
            2.0 -> PredictionStatus.Ready
            3.0 -> PredictionStatus.Failed
            4.0 -> PredictionStatus.Empty
            else -> PredictionStatus.Pending
        }

        return PredictorPromoEntity(
            url = link,
            state = state,
            imageUrl = from.imageUrl.orEmpty(),
            title = from.title,
            description = from.description
        )
    }
}
