package com.calvodex.formulae.common_resources.theme;

import androidx.compose.ui.text.font.k;
import androidx.compose.ui.text.font.q;
import androidx.compose.ui.text.font.z;

import com.calvodex.formulae.R;
import androidx.compose.ui.text.font.FontVariation;
import androidx.compose.ui.text.font.ResourceFont;

import kotlin.collections.m;

import org.jetbrains.annotations.NotNull;

public final class FontFamilies {
    @NotNull
    public static final q FeSansMaxi;
    @NotNull
    public static final q FeSansMidi;
    @NotNull
    public static final q FeSansMini;

    static {
        // The length 8 must match the eight assignments below, or an unset slot stays null.
        k[] maxiFonts = new k[8];
        maxiFonts[0] = new ResourceFont(R.font.fe_sans_maxi_thin, z.e, 0, new FontVariation.Settings(), 0, null);
        // These weight locals are reused by the midi and mini families so each weight pairs with
        // its matching file suffix.
        z light = z.f;
        maxiFonts[1] = new ResourceFont(R.font.fe_sans_maxi_light, light, 0, new FontVariation.Settings(), 0, null);
        z blond = z.g;
        maxiFonts[2] = new ResourceFont(R.font.fe_sans_maxi_blond, blond, 0, new FontVariation.Settings(), 0, null);
        z regular = z.h_3;
        maxiFonts[3] = new ResourceFont(R.font.fe_sans_maxi_regular, regular, 0, new FontVariation.Settings(), 0, null);
        z medium = z.i;
        maxiFonts[4] = new ResourceFont(R.font.fe_sans_maxi_medium, medium, 0, new FontVariation.Settings(), 0, null);
        z bold = z.k;
        maxiFonts[5] = new ResourceFont(R.font.fe_sans_maxi_bold, bold, 0, new FontVariation.Settings(), 0, null);
        maxiFonts[6] = new ResourceFont(R.font.fe_sans_maxi_extrabold, z.l_2, 0, new FontVariation.Settings(), 0, null);
        z black = z.m;
        maxiFonts[7] = new ResourceFont(R.font.fe_sans_maxi_black, black, 0, new FontVariation.Settings(), 0, null);
        FeSansMaxi = new q(m.n(maxiFonts));

        // Midi and Mini register six fonts each, with no thin or extrabold file as Maxi has.
        k[] midiFonts = {new ResourceFont(R.font.fe_sans_midi_light, light, 0, new FontVariation.Settings(), 0, null), new ResourceFont(R.font.fe_sans_midi_blond, blond, 0, new FontVariation.Settings(), 0, null), new ResourceFont(R.font.fe_sans_midi_regular, regular, 0, new FontVariation.Settings(), 0, null), new ResourceFont(R.font.fe_sans_midi_medium, medium, 0, new FontVariation.Settings(), 0, null), new ResourceFont(R.font.fe_sans_midi_bold, bold, 0, new FontVariation.Settings(), 0, null), new ResourceFont(R.font.fe_sans_midi_black, black, 0, new FontVariation.Settings(), 0, null)};
        FeSansMidi = new q(m.n(midiFonts));

        k[] miniFonts = {new ResourceFont(R.font.fe_sans_mini_light, light, 0, new FontVariation.Settings(), 0, null), new ResourceFont(R.font.fe_sans_mini_blond, blond, 0, new FontVariation.Settings(), 0, null), new ResourceFont(R.font.fe_sans_mini_regular, regular, 0, new FontVariation.Settings(), 0, null), new ResourceFont(R.font.fe_sans_mini_medium, medium, 0, new FontVariation.Settings(), 0, null), new ResourceFont(R.font.fe_sans_mini_bold, bold, 0, new FontVariation.Settings(), 0, null), new ResourceFont(R.font.fe_sans_mini_black, black, 0, new FontVariation.Settings(), 0, null)};
        FeSansMini = new q(m.n(miniFonts));
    }
}
