package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists;

import com.calvodex.formulae.common.base.viewmodel.ViewModelState;

import org.jetbrains.annotations.NotNull;

/**
 * Both events carry no data and are used through their shared instance. equals is not overridden,
 * so a fresh instance would not equal it.
 */
public abstract class FavouriteListsEvent implements ViewModelState {
    public static final class OnAddClick extends FavouriteListsEvent {
        @NotNull
        public static final FavouriteListsEvent.OnAddClick instance;

        static {
            instance = new OnAddClick();
        }
    }

    public static final class OnRemoveClick extends FavouriteListsEvent {
        @NotNull
        public static final FavouriteListsEvent.OnRemoveClick instance;

        static {
            instance = new OnRemoveClick();
        }
    }

}
