package com.calvodex.formulae.teams_drivers.screens;

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent;
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Value actions compare by index; singleton actions compare by identity with their INSTANCE.
 */
public abstract class TeamsDriversScreenAction implements ViewModelEvent {

    /**
     * Marked ScopedViewModelEvent, as TabClicked is; TabSelected is not.
     */
    public static final class Idle extends TeamsDriversScreenAction implements ScopedViewModelEvent {
        @NotNull
        public static final Idle INSTANCE = new Idle();
    }


    /**
     * Two actions are equal when their indexes match. The index is never range-checked, so
     * negative or out-of-range values pass through.
     */
    public static final class TabSelected extends TeamsDriversScreenAction {
        public final int index;

        public TabSelected(int i) {
            this.index = i;
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof TabSelected) && this.index == ((TabSelected) obj).index;
        }

        /**
         * Kept in step with equals, so equal indexes give equal hashes.
         */
        @Override
        public final int hashCode() {
            return Integer.hashCode(this.index);
        }

        @Override
        @NotNull
        public final String toString() {
            return androidx.appcompat.app.h.h("TabSelected(index=", this.index, ")");
        }
    }

    public static final class TabClicked extends TeamsDriversScreenAction implements ScopedViewModelEvent {
        public final int index;

        public TabClicked(int i) {
            this.index = i;
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof TabClicked) && this.index == ((TabClicked) obj).index;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.index);
        }

        @Override
        @NotNull
        public final String toString() {
            return androidx.appcompat.app.h.h("TabClicked(index=", this.index, ")");
        }
    }
}
