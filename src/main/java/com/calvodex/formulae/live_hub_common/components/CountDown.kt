/*
 * Draws a centred column of header texts, an optional countdown, an optional footer and an
 * optional PDF link, each part gated by its own check on the parameters. Every text line goes
 * through the private HeaderText, which fixes white, centred text of at most two lines and takes
 * only the size and font family per call.
 */
package com.calvodex.formulae.live_hub_common.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.live_hub_common.entitity.CountDownStyle

/**
 * The live hub's race header: round (subtitle), event name and session title (unless hideTitles),
 * then the countdown to countDownDateTimeMillis with its description (CountDownLabelItem) when
 * there is a target time, the footer line when not blank, and a PDF link when both pdf and
 * onPdfClick are given.
 */
@Composable
fun CountDown(
    countDownDateTimeMillis: Long?,
    countDownDescriptionText: String?,
    countDownStyle: CountDownStyle,
    eventName: String,
    sessionTitle: String,
    subtitleText: String,
    hideTitles: Boolean = false,
    footerTxt: String = "",
    pdf: String? = null,
    onPdfClick: ((String) -> Unit)? = null,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (!hideTitles) {
            // The subtitle and event name are upper-cased and drawn at 12.sp, while the session
            // title keeps its case and is drawn larger, at 24.sp in the Maxi family.
            HeaderText(subtitleText.uppercase(), 12)
            HeaderText(eventName.uppercase(), 12)
            HeaderText(sessionTitle, 24, FontFamilies.FeSansMaxi)
        }
        // With no target time, no part of the countdown is drawn, even when a description was
        // given.
        if (countDownDateTimeMillis != null) {
            // A description selects the labelled variant, which takes style, text and time in that
            // order; without one, the plain item takes time and then style.
            if (countDownDescriptionText != null) {
                CountDownLabelItem(countDownStyle, countDownDescriptionText, countDownDateTimeMillis)
            } else {
                CountDownItem(countDownDateTimeMillis, countDownStyle)
            }
        }
        // isNotBlank skips both the default empty footer and any footer made only of whitespace.
        if (footerTxt.isNotBlank()) {
            HeaderText(footerTxt, 14)
        }
        // Both values must be present: a pdf with no handler, or a handler with no pdf, shows no
        // link. A click passes the pdf string to the handler.
        if (pdf != null && onPdfClick != null) {
            Text(
                text = "PDF",
                color = AppColors.Cyan,
                fontSize = 12.sp,
                modifier = Modifier.clickable { onPdfClick(pdf) }
            )
        }
    }
}

/**
 * Sizes are whole sp values. The family defaults to FeSansMini, so only the session title
 * overrides it. Text longer than two lines is cut off.
 */
@Composable
private fun HeaderText(text: String, size: Int, family: androidx.compose.ui.text.font.FontFamily = FontFamilies.FeSansMini) =
    Text(
        text = text,
        color = AppColors.White,
        fontSize = size.sp,
        fontFamily = family,
        textAlign = TextAlign.Center,
        maxLines = 2,
    )
