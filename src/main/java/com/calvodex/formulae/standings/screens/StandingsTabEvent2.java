/*
 * Events that a standings tab screen sends to its view model: a tab selected at an index, a tab
 * clicked at an index, or a refresh. The index events compare by index alone. Only TabClicked is
 * also marked as a scoped event.
 */
package com.calvodex.formulae.standings.screens;

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent;
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class StandingsTabEvent2 implements ViewModelEvent {

    public static final class TabSelected extends StandingsTabEvent2 {
        /**
         * Stored as given, with no check against the number of tabs.
         */
        public final int index;

        public TabSelected(int index) {
            this.index = index;
        }

        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            // Equal only to another TabSelected with the same index; a TabClicked with that index
            // is not equal.
            return (obj instanceof StandingsTabEvent2.TabSelected) && this.index == ((StandingsTabEvent2.TabSelected) obj).index;
        }

        public final int hashCode() {
            // The hash is just the index, so tab 2 hashes to 2.
            return Integer.hashCode(this.index);
        }

        @NotNull
        public final String toString() {
            return "TabSelected(index=" + this.index + ")";
        }
    }

    public static final class TabClicked extends StandingsTabEvent2 implements ScopedViewModelEvent {

        /**
         * Like TabSelected, this index is stored without a range check.
         */
        public final int index;

        public TabClicked(int index) {
            this.index = index;
        }

        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            // Equal only to another TabClicked with the same index; a TabSelected with that index
            // is not equal.
            return (obj instanceof StandingsTabEvent2.TabClicked) && this.index == ((StandingsTabEvent2.TabClicked) obj).index;
        }

        public final int hashCode() {
            return Integer.hashCode(this.index);
        }

        @NotNull
        public final String toString() {
            return "TabClicked(index=" + this.index + ")";
        }
    }

    public static final class Refresh extends StandingsTabEvent2 {

        /**
         * Refresh carries no data, so this one shared instance serves every refresh request.
         */
        public static final StandingsTabEvent2.Refresh instance = new StandingsTabEvent2.Refresh();
    }
}
