/*
 * View-model state hierarchy with three stateless singleton variants, Refresh, Retry and Dismiss.
 * None of them overrides equals, so they compare by identity through their INSTANCE fields.
 */
package com.calvodex.formulae.screens;

import com.calvodex.formulae.common.base.viewmodel.ViewModelState;

import org.jetbrains.annotations.NotNull;

public abstract class ScreenEvent2 implements ViewModelState {

    public static final class Refresh extends ScreenEvent2 {
        @NotNull
        public static final Refresh INSTANCE = new Refresh();
    }

    public static final class Retry extends ScreenEvent2 {
        @NotNull
        public static final Retry INSTANCE = new Retry();
    }

    public static final class Dismiss extends ScreenEvent2 {
        @NotNull
        public static final Dismiss INSTANCE = new Dismiss();
    }
}
