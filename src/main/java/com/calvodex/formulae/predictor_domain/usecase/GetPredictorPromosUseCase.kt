/*
 * Loads the predictor promos by asking the playlist repository for a single promo playlist and
 * mapping the promos of the first playlist it returns. A repository failure is passed through with
 * its original error.
 */
package com.calvodex.formulae.predictor_domain.usecase

import com.calvodex.formulae.cms_domain.entity.ContentType
import com.calvodex.formulae.cms_domain.entity.PromoEntity
import com.calvodex.formulae.cms_domain.usecase.PlaylistUseCase
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.predictor_domain.entity.PredictorPromoEntity
import com.calvodex.formulae.predictor_domain.mapper.PredictorPromoMapper

class GetPredictorPromosUseCase(
    private val playlistUseCase: PlaylistUseCase,
    private val mapper: PredictorPromoMapper
) {
    suspend operator fun invoke(): Result<List<PredictorPromoEntity>> = when (val item = playlistUseCase.repository.getPlaylists(
        0,
        1,
        emptyList(),
        emptyList(),
        "\"predictor-promos-playlist\"",
        null,
        ContentType.Promo,
        false
    )) {
        is Result.Success -> item.data.data.firstOrNull().let {
            (it?.items ?: emptyList()).filterIsInstance<PromoEntity>().let {
                // Items that are not PromoEntity are dropped. An empty result, whether no playlist
                // came back or none of its items were promos, is reported as an Unknown failure
                // rather than an empty success.
                if (it.isEmpty()) Result.Failure(ErrorType.Unknown)
                else Result.Success(data = mapper.mapList(it))
            }
        }

        is Result.Failure -> Result.Failure(item.error)
    }
}
