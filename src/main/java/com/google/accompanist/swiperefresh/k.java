/*
 * Keeps an animatable float a starting at 0, a k2 instance b, and two boolean cells: c seeded from
 * the constructor and d starting false. Method a() reads a's float value, method b() reads cell c,
 * and method c(value) writes cell d. The method names do not match the fields they touch.
 */
package com.google.accompanist.swiperefresh;

import androidx.activity.p;
import androidx.compose.animation.core.n;
import androidx.compose.foundation.k2;
import androidx.compose.runtime.c3;
import androidx.compose.runtime.u1;

import org.jetbrains.annotations.NotNull;

public final class k {
    @NotNull
    public final androidx.compose.animation.core.b<Float, n> a = p.b(0.0F);
    @NotNull
    public final k2 b = new k2();
    @NotNull
    public final u1 c;
    @NotNull
    public final u1 d;

    public k(boolean initialValue) {
        this.c = c3.e(initialValue);
        this.d = c3.e(Boolean.FALSE);
    }

    public final float a() {
        return ((Number) this.a.d()).floatValue();
    }

    public final boolean b() {
        return (Boolean) this.c.getValue();
    }

    public final void c(boolean value) {
        this.d.setValue(value);
    }
}
