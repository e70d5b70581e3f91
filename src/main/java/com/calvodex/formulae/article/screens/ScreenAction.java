/*
 * Declares three screen actions that travel as ViewModelEvent values: a sign-in outcome carrying
 * one boolean, and two field-less singletons that also implement ScopedViewModelEvent. Only
 * SignInResult compares by value; the singletons compare by identity, so callers should send their
 * shared instance.
 */
package com.calvodex.formulae.article.screens;

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent;
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ScreenAction implements ViewModelEvent {

    public static final class SignInResult extends ScreenAction {
        public final boolean result;

        public SignInResult(boolean result) {
            this.result = result;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof SignInResult && this.result == ((SignInResult) obj).result) {
                return true;
            }
            return false;
        }

        /**
         * Gives 1 for true and 0 for false, which matches equals, where two instances are equal
         * exactly when their flags match; the second return is reached only when the flag is
         * false.
         */
        @Override
        public int hashCode() {
            boolean z = this.result;
            if (z) {
                return 1;
            }
            return z ? 1 : 0;
        }

        @Override
        @NotNull
        public String toString() {
            return "OnSignInResult(" + "result=" + this.result + ')';
        }
    }

    public static final class Cancelled extends ScreenAction implements ScopedViewModelEvent {
        @NotNull
        public static final Cancelled instance = new Cancelled();
    }

    public static final class Dismissed extends ScreenAction implements ScopedViewModelEvent {
        @NotNull
        public static final Dismissed instance = new Dismissed();
    }
}
