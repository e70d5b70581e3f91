package com.calvodex.formulae.teams_drivers.screens.teams;

import com.calvodex.formulae.article.screens.ArticleHelpers;
import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent;
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Events sent to the teams view model. Field-less events are shared singletons compared by
 * identity. Events carrying a value override equals and hashCode, so two events with the same
 * value are equal.
 */
public abstract class TeamsEvent implements ViewModelEvent {
    /**
     * Of the events here, only OnRetryClick, OnPageLoaded, OnShareClick, OnTabClicked,
     * OnFollowClick and OnScrollEnd also implement ScopedViewModelEvent.
     */
    public static final class OnRetryClick extends TeamsEvent implements ScopedViewModelEvent {
        @NotNull
        public static final TeamsEvent.OnRetryClick instance;

        static {
            instance = new OnRetryClick();
        }
    }

    public static final class OnErrorDismissed extends TeamsEvent {
        @NotNull
        public static final TeamsEvent.OnErrorDismissed instance;

        static {
            instance = new OnErrorDismissed();
        }
    }

    public static final class OnPageLoaded extends TeamsEvent implements ScopedViewModelEvent {
        @NotNull
        public static final TeamsEvent.OnPageLoaded instance;

        static {
            instance = new OnPageLoaded();
        }
    }

    public static final class OnShareClick extends TeamsEvent implements ScopedViewModelEvent {
        @NotNull
        public static final TeamsEvent.OnShareClick instance;

        static {
            instance = new OnShareClick();
        }
    }

    /**
     * Carries the clicked tab's position. Any int is accepted; nothing checks it against the
     * number of tabs.
     */
    public static final class OnTabClicked extends TeamsEvent implements ScopedViewModelEvent {
        public final int index;

        public OnTabClicked(int index) {
            this.index = index;
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            boolean result = true;
            if(this == other) {
                return true;
            }
            if(!(other instanceof OnTabClicked)) {
                return false;
            }
            if(this.index != ((OnTabClicked)other).index) {
                return false;
            }
            return result;
        }

        /**
         * The hash comes from index alone, matching equals: two OnTabClicked events with index 2
         * are equal and hash alike.
         */
        @Override
        public final int hashCode() {
            return Integer.hashCode(this.index);
        }

        @NotNull
        @Override
        public final String toString() {
            return androidx.appcompat.app.h.h("OnTabClicked(index=", this.index, ")");
        }
    }

    public static final class OnFollowClick extends TeamsEvent implements ScopedViewModelEvent {
        public final boolean follow;

        public OnFollowClick(boolean follow) {
            this.follow = follow;
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            boolean result = true;
            if(this == other) {
                return true;
            }
            if(!(other instanceof OnFollowClick)) {
                return false;
            }
            if(this.follow != ((OnFollowClick)other).follow) {
                return false;
            }
            return result;
        }

        @Override
        public final int hashCode() {
            // true hashes to 1 and false to 0, consistent with equals comparing only follow.
            return this.follow ? 1 : 0;
        }

        @NotNull
        @Override
        public final String toString() {
            return ArticleHelpers.joinWithFlag("OnFollowClick(follow=", this.follow, ")");
        }
    }

    /**
     * This has the same shape as OnTabClicked but is a separate type. An OnTabClicked and an
     * OnTabSelected with equal index are never equal, because equals checks the class.
     */
    public static final class OnTabSelected extends TeamsEvent {
        public final int index;

        public OnTabSelected(int index) {
            this.index = index;
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            boolean result = true;
            if(this == other) {
                return true;
            }
            if(!(other instanceof OnTabSelected)) {
                return false;
            }
            if(this.index != ((OnTabSelected)other).index) {
                return false;
            }
            return result;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.index);
        }

        @NotNull
        @Override
        public final String toString() {
            return androidx.appcompat.app.h.h("OnTabSelected(index=", this.index, ")");
        }
    }

    public static final class OnScrollEnd extends TeamsEvent implements ScopedViewModelEvent {
        @NotNull
        public static final TeamsEvent.OnScrollEnd instance;

        static {
            instance = new OnScrollEnd();
        }
    }

    public static final class OnLoadMore extends TeamsEvent {
        @NotNull
        public static final TeamsEvent.OnLoadMore instance;

        static {
            instance = new OnLoadMore();
        }
    }

    public static final class OnBackClick extends TeamsEvent {
        @NotNull
        public static final TeamsEvent.OnBackClick instance;

        static {
            instance = new OnBackClick();
        }
    }

    public static final class OnRefreshed extends TeamsEvent {
        @NotNull
        public static final TeamsEvent.OnRefreshed instance;

        static {
            instance = new OnRefreshed();
        }
    }

}
