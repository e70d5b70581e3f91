package com.calvodex.formulae.common.utils.autopulling;

import kotlin.coroutines.d;
import kotlin.jvm.functions.Function1;
import kotlin.z;

import kotlinx.coroutines.m0;

import org.jetbrains.annotations.NotNull;

/**
 * Pulls by running block in scope, first after initialDelay and then with a gap of delay between
 * runs.
 */
public interface AutoPuller {
    @NotNull
    CompanionObject Companion = CompanionObject.INSTANCE;

    void pull(long initialDelay, long delay, @NotNull m0 scope, @NotNull Function1<? super d<? super z>, ? extends Object> block);

    public static final class CompanionObject {
        public static final CompanionObject INSTANCE = new CompanionObject();
    }

    public static final class DefaultImpls {
        public static void pull(AutoPuller autoPuller, long initialDelay, m0 scope, Function1 block, int defaultsMask) {
            // Bit 1 of defaultsMask forces initialDelay to 0. Bit 2 sets delay to 15000, and
            // without it delay is passed as 0. For example, mask 3 calls pull(0, 15000, scope,
            // block).
            autoPuller.pull((defaultsMask & 1) != 0 ? 0L : initialDelay, (defaultsMask & 2) != 0 ? 15000L : 0L, scope, block);
        }
    }
}
