/*
 * Builds the app's three Compose font families from bundled font resources, each pairing a weight
 * with one file so text picks the file by its FontWeight. Maxi carries eight weights from W100 to
 * W900, skipping W600; Midi and Mini each carry six, skipping W100, W600 and W800, and reuse the
 * weight values created for Maxi.
 */
package com.calvodex.formulae.common_resources.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.calvodex.formulae.R

object FontFamilies {
    @JvmField val FeSansMaxi: FontFamily
    @JvmField val FeSansMidi: FontFamily
    @JvmField val FeSansMini: FontFamily

    init {
        // Eight slots, one per Maxi face; each must be filled before the family is built below,
        // where !! throws on an empty slot.
        val maxiFonts = arrayOfNulls<Font>(8)
        maxiFonts[0] = Font(R.font.fe_sans_maxi_thin, FontWeight.W100)
        // These weight locals are shared with the Midi and Mini families further down, so they
        // must stay declared before those.
        val light = FontWeight.W200
        maxiFonts[1] = Font(R.font.fe_sans_maxi_light, light)
        val blond = FontWeight.W300
        maxiFonts[2] = Font(R.font.fe_sans_maxi_blond, blond)
        val regular = FontWeight.W400
        maxiFonts[3] = Font(R.font.fe_sans_maxi_regular, regular)
        val medium = FontWeight.W500
        maxiFonts[4] = Font(R.font.fe_sans_maxi_medium, medium)
        val bold = FontWeight.W700
        maxiFonts[5] = Font(R.font.fe_sans_maxi_bold, bold)
        maxiFonts[6] = Font(R.font.fe_sans_maxi_extrabold, FontWeight.W800)
        val black = FontWeight.W900
        maxiFonts[7] = Font(R.font.fe_sans_maxi_black, black)
        // Mapping with !! turns the nullable array into the non-null font list FontFamily takes.
        FeSansMaxi = FontFamily(maxiFonts.map { it!! })

        val midiFonts = arrayOf(Font(R.font.fe_sans_midi_light, light), Font(R.font.fe_sans_midi_blond, blond), Font(R.font.fe_sans_midi_regular, regular), Font(R.font.fe_sans_midi_medium, medium), Font(R.font.fe_sans_midi_bold, bold), Font(R.font.fe_sans_midi_black, black))
        FeSansMidi = FontFamily(midiFonts.asList())

        val miniFonts = arrayOf(Font(R.font.fe_sans_mini_light, light), Font(R.font.fe_sans_mini_blond, blond), Font(R.font.fe_sans_mini_regular, regular), Font(R.font.fe_sans_mini_medium, medium), Font(R.font.fe_sans_mini_bold, bold), Font(R.font.fe_sans_mini_black, black))
        FeSansMini = FontFamily(miniFonts.asList())
    }
}
