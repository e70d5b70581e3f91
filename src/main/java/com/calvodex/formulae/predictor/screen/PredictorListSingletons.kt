/*
 * Prebuilt composable lambdas for the predictor promo list: loading placeholders for a header item
 * and for repeated promo rows, plus preview content for a list with one promo of each status, an
 * unknown-error screen and an empty list. Because these are vals of an object, each lambda is
 * created once, on first access to the object, and the same instance is handed to every caller.
 */
package com.calvodex.formulae.predictor.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.calvodex.formulae.common.base.components.ClickableText
import com.calvodex.formulae.common.utils.ScreenConfig
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.predictor.items.PredictorPromoPlaceholder
import com.calvodex.formulae.predictor_domain.entity.PredictionStatus
import com.calvodex.formulae.predictor_domain.entity.PredictorPromoEntity

internal object PredictorListSingletons {

    // Header item shown as a loading placeholder
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        ClickableText(
            text = ScreenConfig.createDefault(),
            isLoading = true,
            onClick = {},
        )
    }

    /**
     * The Int index is ignored, so every row position renders the same promo placeholder.
     */
    val itemsLambda: @Composable LazyItemScope.(Int) -> Unit = {
        PredictorPromoPlaceholder()
    }

    /**
     * Preview with one promo per PredictionStatus (Ready, Empty, Failed, Pending), logged out.
     */
    val entityListPreviewLambda: @Composable () -> Unit = {
        PredictorPromosList(
            state = PredictorPromosScreenState(
                promos = listOf(
                    PredictorPromoEntity("", PredictionStatus.Ready, "", "", ""),
                    PredictorPromoEntity("", PredictionStatus.Empty, "", "", ""),
                    PredictorPromoEntity("", PredictionStatus.Failed, "", "", ""),
                    PredictorPromoEntity("", PredictionStatus.Pending, "", "", ""),
                ),
                isLoggedIn = false
            ),
            isLoggedIn = true,
            onAction = {},
        )
    }

    /**
     * Previews the error screen for ErrorType.Unknown, with actions discarded.
     */
    val unknownStatePreviewLambda: @Composable () -> Unit = {
        ErrorContent(
            errorType = ErrorType.Unknown,
            onAction = {},
        )
    }

    /**
     * Previews the list with no promos while logged in.
     */
    val errorStatePreviewLambda: @Composable () -> Unit = {
        PredictorPromosList(
            state = PredictorPromosScreenState(
                promos = emptyList(),
                isLoggedIn = true
            ),
            isLoggedIn = true,
            onAction = {},
        )
    }
}
