package com.calvodex.formulae.nam.items.predictorpromo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.base.components.TextComponents
import com.calvodex.formulae.common.extensions.applyDensityScaledStyle
import com.calvodex.formulae.common.utils.UiText
import com.calvodex.formulae.common.utils.composableCall
import com.calvodex.formulae.common.utils.ofText
import com.calvodex.formulae.common_resources.extensions.withBoldWeight
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.nam.widgets.PredictorNowOpenLargeWidget

/**
 * The project calls that the lowered [PromoBannerComponents] makes in their compiled (Composer-taking)
 * form, under the facade names it imports them by (`ButtonsKt`, `UiTextKt`, `TextStyleExtensionsKt`,
 * `TypographyExtensionsKt`), each running the source-form composable with the given composer.
 */
object PromoBannerCalls {
    fun resolveTextStyle(style: TextStyle, composer: Composer): TextStyle =
        composableValue { applyDensityScaledStyle(style) }(composer, 0)

    fun toSubtitleStyle(style: TextStyle): TextStyle = style

    fun toTitleStyle(style: TextStyle): TextStyle = style.withBoldWeight()

    fun toUiText(text: String): UiText = text.ofText()

    /** Text button of [label] at [textSize]; the other arguments are the lowered defaults. */
    @Suppress("UNUSED_PARAMETER")
    fun AppButton(
        label: UiText, modifier: Modifier?, textSize: TextUnit, uppercase: Boolean, removeMinTouchTarget: Boolean,
        underline: Boolean, icon: Int?, border: Any?, contentColor: Long, backgroundColor: Long, maxLines: Int,
        padding: Any?, enabled: Boolean, letterSpacing: Long, onClick: () -> Unit,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composableCall { AppResourceButtonWithIcon(text = label, textSize = textSize, onClick = onClick) }(composer, 0)
}

/** [StringText] in the compiled form of the text call; overflow 2 is Ellipsis. */
@Suppress("UNUSED_PARAMETER")
fun TextComponents.AppText(
    text: String, modifier: Modifier, color: Color, fontSize: TextUnit, fontStyle: FontStyle?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
    lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: Any?, style: TextStyle,
    autoSize: Boolean, composer: Composer, changed: Int, changed1: Int, default: Int,
) = composableCall {
    StringText(
        text, modifier, color, fontSize, fontWeight, fontFamily, textAlign,
        overflow = if (overflow == 2) TextOverflow.Ellipsis else TextOverflow.Clip, maxLines = maxLines, style = style,
    )
}(composer, 0)

/** A value-returning composable [content] as the (Composer, changed) function the Compose compiler makes of it. */
@Suppress("UNCHECKED_CAST")
internal fun <T> composableValue(content: @Composable () -> T): (Composer, Int) -> T = content as (Composer, Int) -> T

/** The promo's subtitle is the widget's description. */
internal val PredictorNowOpenLargeWidget.PromoBannerData.Params.subtitle: String get() = description

internal val PredictorNowOpenLargeWidget.PromoBannerData.Params.buttonText: String get() = buttonTitle

/** Colours the lowered promo names: the card's background, the decoration's and the text's. */
internal val AppColors.background: Color get() = AppColors.Blue

internal val AppColors.textPrimary: Color get() = AppColors.White
