/*
 * Scoped view-model event hierarchy with one stateless singleton variant, Initial, which callers
 * reference through INSTANCE.
 */
package com.calvodex.formulae.screens;

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent;

import org.jetbrains.annotations.NotNull;

public abstract class ScreenState implements ScopedViewModelEvent {

    public static final class Initial extends ScreenState {

        @NotNull
        public static final Initial INSTANCE = new Initial();
    }
}
