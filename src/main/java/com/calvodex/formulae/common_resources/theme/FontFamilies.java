package com.calvodex.formulae.common_resources.theme;

import androidx.compose.ui.text.font.k;
import androidx.compose.ui.text.font.q;
import androidx.compose.ui.text.font.z;

import com.calvodex.formulae.R;
import com.google.android.gms.common.wrappers.a;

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
        maxiFonts[0] = a.e(R.font.fe_sans_maxi_thin, z.e);
        // These weight locals are reused by the midi and mini families so each weight pairs with
        // its matching file suffix.
        z light = z.f;
        maxiFonts[1] = a.e(R.font.fe_sans_maxi_light, light);
        z blond = z.g;
        maxiFonts[2] = a.e(R.font.fe_sans_maxi_blond, blond);
        z regular = z.h_3;
        maxiFonts[3] = a.e(R.font.fe_sans_maxi_regular, regular);
        z medium = z.i;
        maxiFonts[4] = a.e(R.font.fe_sans_maxi_medium, medium);
        z bold = z.k;
        maxiFonts[5] = a.e(R.font.fe_sans_maxi_bold, bold);
        maxiFonts[6] = a.e(R.font.fe_sans_maxi_extrabold, z.l_2);
        z black = z.m;
        maxiFonts[7] = a.e(R.font.fe_sans_maxi_black, black);
        FeSansMaxi = new q(m.n(maxiFonts));

        // Midi and Mini register six fonts each, with no thin or extrabold file as Maxi has.
        k[] midiFonts = {a.e(R.font.fe_sans_midi_light, light), a.e(R.font.fe_sans_midi_blond, blond), a.e(R.font.fe_sans_midi_regular, regular), a.e(R.font.fe_sans_midi_medium, medium), a.e(R.font.fe_sans_midi_bold, bold), a.e(R.font.fe_sans_midi_black, black)};
        FeSansMidi = new q(m.n(midiFonts));

        k[] miniFonts = {a.e(R.font.fe_sans_mini_light, light), a.e(R.font.fe_sans_mini_blond, blond), a.e(R.font.fe_sans_mini_regular, regular), a.e(R.font.fe_sans_mini_medium, medium), a.e(R.font.fe_sans_mini_bold, bold), a.e(R.font.fe_sans_mini_black, black)};
        FeSansMini = new q(m.n(miniFonts));
    }
}
