package com.calvodex.formulae.nam.items

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies

/** The theme names the live-race widget's items read. */
internal val FontFamilies.Primary: FontFamily get() = FeSansMaxi

/** The live-race widget's dark backdrop. */
internal val AppColors.Background: Color get() = Primary

/** The widget's buttons: translucent white on the dark backdrop, and white for a live session. */
internal val AppColors.ButtonBackground: Color get() = White.copy(alpha = 0.1f)
internal val AppColors.LiveButtonBackground: Color get() = White
