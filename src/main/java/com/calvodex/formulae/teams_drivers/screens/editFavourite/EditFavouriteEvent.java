package com.calvodex.formulae.teams_drivers.screens.editFavourite;

import com.calvodex.formulae.article.screens.ArticleHelpers;
import com.calvodex.formulae.common.base.viewmodel.ViewModelState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Payload-free events are singletons compared by identity; OnGoBack is the only one compared by
 * value.
 */
public abstract class EditFavouriteEvent implements ViewModelState {

    public static final class Confirm extends EditFavouriteEvent {
        @NotNull
        public static final Confirm INSTANCE = new Confirm();
    }

    public static final class Dismiss extends EditFavouriteEvent {
        @NotNull
        public static final Dismiss INSTANCE = new Dismiss();
    }


    public static final class Cancel extends EditFavouriteEvent {
        @NotNull
        public static final Cancel INSTANCE = new Cancel();
    }


    /**
     * The only event with a payload; both equality and the hash follow the shouldReload flag.
     */
    public static final class OnGoBack extends EditFavouriteEvent {
        public final boolean shouldReload;

        public OnGoBack(boolean z) {
            this.shouldReload = z;
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof OnGoBack) && this.shouldReload == ((OnGoBack) obj).shouldReload;
        }

        /**
         * The hash is 1 for true and 0 for false, which matches equals.
         */
        @Override
        public final int hashCode() {
            boolean z = this.shouldReload;
            int i = z ? 1 : 0;
            if (z) {
                i = 1;
            }
            return i;
        }

        @Override
        @NotNull
        public final String toString() {
            return ArticleHelpers.joinWithFlag("OnGoBack(shouldReload=", this.shouldReload, ")");
        }
    }


    public static final class Edit extends EditFavouriteEvent {
        @NotNull
        public static final Edit INSTANCE = new Edit();
    }
}
