/*
 * Provides a composable that creates and remembers a saveable object of type i, seeded from an
 * integer. The factory handed to the saveable helper is itself remembered and rebuilt only under
 * the condition below. The saver is i.h and no extra inputs are given.
 */
package com.google.accompanist.pager;

import androidx.compose.runtime.g0;
import androidx.compose.runtime.g0$b;
import androidx.compose.runtime.saveable.q;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class k {
    @NotNull
    public static final i a(int initialValue, int defaultMask, @Nullable androidx.compose.runtime.j composer) {
        composer.e(1352421093);
        // Bit 1 of defaultMask means the caller omitted initialValue, which then defaults to 0.
        if ((defaultMask & 1) != 0) {
            initialValue = 0;
        }
        g0$b tracer = g0.a_4;
        Object[] inputs = new Object[0];
        q saver = i.h;
        Integer key = initialValue;
        // Recreate the factory only when the initial value changes
        composer.e(1157296644);
        boolean changed = composer.G(key);
        Object factory = composer.f();
        // Besides a changed key, the factory is also built when the stored slot still holds the
        // sentinel j.a.a.
        if (changed || factory == androidx.compose.runtime.j.a.a) {
            factory = new j(initialValue);
            composer.A(factory);
        }
        composer.E();
        i state = (i) androidx.compose.runtime.saveable.f.a(inputs, saver, (Function0) factory, composer, 4);
        composer.E();
        return state;
    }
}
