/*
 * Holds five u1 cells made by c3.e. Field a starts at the integer 0, and b through e each start at
 * 0.0f.
 */
package com.google.accompanist.swiperefresh;

import androidx.compose.runtime.c3;
import androidx.compose.runtime.u1;

import org.jetbrains.annotations.NotNull;

public final class c {
    @NotNull
    public final u1 a = c3.e(0);
    @NotNull
    public final u1 b;
    @NotNull
    public final u1 c;
    @NotNull
    public final u1 d;
    @NotNull
    public final u1 e;

    public c() {
        // A single boxed 0.0F seeds all four float cells. Only field a is seeded with an Integer.
        Float zero = 0.0F;
        this.b = c3.e(zero);
        this.c = c3.e(zero);
        this.d = c3.e(zero);
        this.e = c3.e(zero);
    }
}
