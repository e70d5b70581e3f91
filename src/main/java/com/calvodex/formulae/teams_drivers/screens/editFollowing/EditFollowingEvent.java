package com.calvodex.formulae.teams_drivers.screens.editFollowing;

import com.calvodex.formulae.article.screens.ArticleHelpers;
import com.calvodex.formulae.common.base.viewmodel.ViewModelState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * OnTabClicked and OnEditFavouriteClick carry values and compare by them. All other events are
 * singletons compared by identity.
 */
public abstract class EditFollowingEvent implements ViewModelState {

    public static final class OnClose extends EditFollowingEvent {
        @NotNull
        public static final OnClose INSTANCE = new OnClose();
    }


    public static final class OnBack extends EditFollowingEvent {
        @NotNull
        public static final OnBack INSTANCE = new OnBack();
    }


    /**
     * Same shape as the teams/drivers OnTabClicked but a separate type, so the two never compare
     * equal.
     */
    public static final class OnTabClicked extends EditFollowingEvent {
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


    /**
     * Carries the same section flag that EditFavouriteScreenState holds as isDriverSection.
     */
    public static final class OnEditFavouriteClick extends EditFollowingEvent {
        public final boolean isDriverSection;

        public OnEditFavouriteClick(boolean z) {
            this.isDriverSection = z;
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof OnEditFavouriteClick) && this.isDriverSection == ((OnEditFavouriteClick) obj).isDriverSection;
        }

        /**
         * The hash is 1 for true and 0 for false, consistent with equals.
         */
        @Override
        public final int hashCode() {
            boolean z = this.isDriverSection;
            int i = z ? 1 : 0;
            if (z) {
                i = 1;
            }
            return i;
        }

        @Override
        @NotNull
        public final String toString() {
            return ArticleHelpers.joinWithFlag("OnEditFavouriteClick(isDriverSection=", this.isDriverSection, ")");
        }
    }


    public static final class OnDismiss extends EditFollowingEvent {
        @NotNull
        public static final OnDismiss INSTANCE = new OnDismiss();
    }


    public static final class OnRetry extends EditFollowingEvent {
        @NotNull
        public static final OnRetry INSTANCE = new OnRetry();
    }


    public static final class OnSave extends EditFollowingEvent {
        @NotNull
        public static final OnSave INSTANCE = new OnSave();
    }
}
