package com.calvodex.formulae.common.extensions;

import androidx.compose.material.o0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ComposeExtensions {
    @NotNull
    public static final o0 rememberDefaultButtonColors(@Nullable androidx.compose.runtime.j composer) {
        composer.e(327113322);
        // All five arguments get the same zero elevation value.
        float elevation = 0;
        o0 result = androidx.compose.material.t.b(elevation, elevation, elevation, elevation, elevation, composer, 0);
        composer.E();
        return result;
    }
}
