package com.calvodex.formulae.common_resources.theme;

import androidx.appcompat.j;
import androidx.compose.foundation.shape.g;
import androidx.compose.material.l4;

import org.jetbrains.annotations.NotNull;

public final class AppShapes {
    @NotNull
    public static final l4 shapes;

    static {
        float cornerSize = 0;
        // The same zero cornerSize is passed to all three shape slots.
        shapes = new l4(g.b(cornerSize), g.b(cornerSize), j.e(cornerSize));
    }
}
