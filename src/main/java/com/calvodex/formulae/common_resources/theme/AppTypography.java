package com.calvodex.formulae.common_resources.theme;

import androidx.appcompat.b;
import androidx.compose.material.w7;
import androidx.compose.ui.text.d0;
import androidx.compose.ui.text.font.z;

import org.jetbrains.annotations.NotNull;

public final class AppTypography {
    /**
     * Eight styles are given by position, so reordering changes which slot each one fills. Maxi
     * serves the first two, Midi and Mini the rest.
     */
    @NotNull
    public static final w7 typography = new w7(new d0(0L, b.r(28), z.h_3, null, FontFamilies.FeSansMaxi, 0L, null, null, b.r(32), 196569), new d0(0L, b.r(24), z.h_3, null, FontFamilies.FeSansMaxi, 0L, null, null, b.r(28), 196569), new d0(0L, b.r(18), z.h_3, null, FontFamilies.FeSansMidi, 0L, null, null, b.r(22), 196569), new d0(0L, b.r(14), z.h_3, null, FontFamilies.FeSansMidi, 0L, null, null, b.r(20), 196569), new d0(0L, b.r(14), z.g, null, FontFamilies.FeSansMini, 0L, null, null, b.r(21), 196569), new d0(0L, b.r(11), z.g, null, FontFamilies.FeSansMini, 0L, null, null, b.r(18), 196569), new d0(0L, b.r(12), z.k, null, FontFamilies.FeSansMidi, 0L, null, null, b.r(16), 196569), new d0(0L, b.r(10), z.h_3, null, FontFamilies.FeSansMini, 0L, null, null, b.r(14), 196569), 8313);
}
