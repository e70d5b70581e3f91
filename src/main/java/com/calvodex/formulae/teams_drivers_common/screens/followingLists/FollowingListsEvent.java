package com.calvodex.formulae.teams_drivers_common.screens.followingLists;

import com.calvodex.formulae.article.screens.ArticleHelpers;
import com.calvodex.formulae.common.base.viewmodel.ViewModelState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class FollowingListsEvent implements ViewModelState {
    /**
     * Field-less singleton; compare against instance or by type.
     */
    public static final class OnEmptyStateClick extends FollowingListsEvent {
        @NotNull
        public static final FollowingListsEvent.OnEmptyStateClick instance;

        static {
            instance = new OnEmptyStateClick();
        }
    }

    /**
     * The constructor always sets isSaveEnable to true, so every OnRowClick equals every other,
     * hashes to 1 and prints the same.
     */
    public static final class OnRowClick extends FollowingListsEvent {
        public final boolean isSaveEnable;

        public OnRowClick() {
            this.isSaveEnable = true;
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            boolean result = true;
            if(this == other) {
                return true;
            }
            if(!(other instanceof OnRowClick)) {
                return false;
            }
            if(this.isSaveEnable != ((OnRowClick)other).isSaveEnable) {
                return false;
            }
            return result;
        }

        @Override
        public final int hashCode() {
            return this.isSaveEnable ? 1 : 0;
        }

        @NotNull
        @Override
        public final String toString() {
            return ArticleHelpers.joinWithFlag("OnRowClick(isSaveEnable=", this.isSaveEnable, ")");
        }
    }

}
