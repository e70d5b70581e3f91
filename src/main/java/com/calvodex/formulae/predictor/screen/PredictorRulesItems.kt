/*
 * Builds the per-index item lambda for a lazy promos list. Each call reads promos[index], so every
 * index must be below promos.size, and renders a PredictorPromoCard whose clicks go to onAction as
 * a PromoClick carrying the card's url and title. Only at index 0, and only when showRulesHeader
 * is false, are a divider and a rules ClickableText drawn above the card.
 */
package com.calvodex.formulae.predictor.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.ClickableText
import com.calvodex.formulae.common.base.values.ItemIconValues
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.predictor.items.PredictorPromoCard
import com.calvodex.formulae.predictor_domain.entity.PredictorPromoEntity

// Item content of the promos list; the first item is preceded by a divider and the rules button.
internal fun PredictorRulesItems(
    promos: List<PredictorPromoEntity>,
    onAction: (PredictorScreenEvent) -> Unit,
    showRulesHeader: Boolean
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val promo = promos[index]
    if (index == 0 && !showRulesHeader) {
        // Because the header is drawn inside item 0 rather than as its own item, indices stay
        // aligned with promos, so the list's item count must equal promos.size.
        Divider(color = AppColors.SurfaceVariant)
        // The visible text, label and clickLabel all come from btn_predictor_rules, so the spoken
        // and shown text share one string resource.
        ClickableText(
            text = ofResource(R.string.btn_predictor_rules),
            fontFamily = FontFamilies.FeSansMidi,
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            label = stringResource(id = R.string.btn_predictor_rules),
            color = AppColors.DarkBlue,
            icon = ItemIconValues(
                painterResource(id = R.drawable.ic_arrow_right),
                null,
                24.dp,
                12.dp,
                0.dp,
                AppColors.Blue
            ),
            backgroundColor = MaterialTheme.colors.surface,
            clickLabel = stringResource(
                R.string.btn_predictor_rules,
                ofResource(R.string.btn_predictor_rules)
            ),
            onClick = { onAction(PredictorScreenEvent.Refresh) }
        )
    }
    PredictorPromoCard(promo = promo) { url, title ->
        onAction(PredictorScreenEvent.PromoClick(url = url, title = title))
    }
}
