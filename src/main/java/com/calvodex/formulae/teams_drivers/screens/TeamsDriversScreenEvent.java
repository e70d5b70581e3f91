package com.calvodex.formulae.teams_drivers.screens;

import com.calvodex.formulae.common.base.viewmodel.ViewModelState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Events the screen emits; this type implements ViewModelState, not ViewModelEvent.
 */
public abstract class TeamsDriversScreenEvent implements ViewModelState {

    /**
     * Single shared instance with identity equality, so a second instance would never equal
     * INSTANCE.
     */
    public static final class Dismissed extends TeamsDriversScreenEvent {
        @NotNull
        public static final Dismissed INSTANCE = new Dismissed();
    }


    /**
     * Equal by tab index; the index is stored as given, unchecked.
     */
    public static final class OnTabClicked extends TeamsDriversScreenEvent {
        public final int index;

        public OnTabClicked(int i) {
            this.index = i;
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof OnTabClicked) && this.index == ((OnTabClicked) obj).index;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.index);
        }

        @Override
        @NotNull
        public final String toString() {
            return androidx.appcompat.app.h.h("OnTabClicked(index=", this.index, ")");
        }
    }
}
