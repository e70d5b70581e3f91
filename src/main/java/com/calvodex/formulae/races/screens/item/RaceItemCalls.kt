/*
 * Maps the names the race rows and race card use onto the core's entity fields and components.
 * Extension properties rename fields of RaceEntity, MonthSelection and MonthEntity, and each
 * getter reads the field on every access. The composables forward to the core's text, image,
 * countdown and button under renamed parameters, and keep no state of their own. toMonthEntity
 * turns a two-argument call into the core extension called on the date.
 */
package com.calvodex.formulae.races.screens.item

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.base.buttons.AppTextButton
import com.calvodex.formulae.common.utils.UiText
import com.calvodex.formulae.common_domain.entity.MonthEntity
import com.calvodex.formulae.common_domain.entity.MonthSelection
import com.calvodex.formulae.common_resources.extensions.withBoldWeight
import com.calvodex.formulae.live_hub_common.entitity.CountDownStyle
import com.calvodex.formulae.live_hub_common.entitity.Countdown
import com.calvodex.formulae.sports_domain.entity.RaceEntity
import kotlinx.datetime.LocalDate
import com.calvodex.formulae.common_domain.extensions.toMonthEntity as coreToMonthEntity

/*
 * The names the race rows and the race card call, joined to the core's components and to the
 * declared entity names.
 */

/** The bold weight, as the lowered code names the FontWeight companion's getter. */
internal val FontWeight.Companion.k: FontWeight get() = Bold

/**
 * Lets callers pass the style as an argument; the result is whatever the common_resources
 * extension returns for that style.
 */
internal fun withBoldWeight(typography: TextStyle): TextStyle = typography.withBoldWeight()

/** The month of [date], with [month] months elapsed. */
internal fun toMonthEntity(month: Int, date: LocalDate): MonthSelection = date.coreToMonthEntity(month)

/**
 * The card reads date as monthData, day as dayMonth and year as monthYearFull.
 */
internal val MonthSelection.date: MonthEntity get() = monthData
internal val MonthEntity.day: Int get() = dayMonth
internal val MonthEntity.year: Int get() = monthYearFull
/**
 * Defined only on the Unknown case, so a caller must narrow a MonthSelection to Unknown before
 * reading amount.
 */
internal val MonthSelection.Unknown.amount: Int get() = monthIndex

/**
 * Composable because content() is; text can be resolved only during composition.
 */
@Composable
internal fun UiText.resolve(): String = content()

/* The race under the card's names. */
internal val RaceEntity.title: String get() = name
/**
 * Stays nullable, so a race without a sponsor URL gives null and the card chooses whether to draw
 * it; title and image are non-null.
 */
internal val RaceEntity.sponsorImage: String? get() = sponsorUrl
internal val RaceEntity.image: String get() = flagUrl
internal val RaceEntity.round: Int get() = sequence

/**
 * textStyle goes to the core's style parameter, and a null textAlign is passed through as is.
 */
@Composable
internal fun StringText(text: String, color: Color, textAlign: TextAlign? = null, textStyle: TextStyle) =
    com.calvodex.formulae.common.base.components.StringText(text, color = color, textAlign = textAlign, style = textStyle)

/**
 * contentScale is passed by name, so the core image's other parameters keep their defaults.
 */
@Composable
internal fun SubcomposeImage(url: String, modifier: Modifier, contentScale: ContentScale) =
    com.calvodex.formulae.common.extensions.SubcomposeImage(url, modifier, contentScale = contentScale)

/**
 * countDownStyle becomes clockType and eventTime becomes targetTime; the MutableState is the
 * core's own, returned unchanged.
 */
@Composable
internal fun rememberCountDown(countDownStyle: CountDownStyle, eventTime: Long): MutableState<Countdown> =
    com.calvodex.formulae.live_hub_common.components.rememberCountDown(clockType = countDownStyle, targetTime = eventTime)

/** An outlined text button: [text] in [contentColor] inside a [borderColor] border. */
@Composable
internal fun ResourceButtonWithIcon(text: UiText, modifier: Modifier, onClick: () -> Unit, contentColor: Color, borderColor: Color) =
    AppTextButton(
        text.content(),
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, contentColor = contentColor),
        border = BorderStroke(1.dp, borderColor),
        onClick = onClick,
    )
