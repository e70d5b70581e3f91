/*
 * Screen state with three outcomes: loaded, empty and failed. Each outcome is a data-free subclass
 * with one shared instance, so observers branch on the subtype alone and never read fields.
 */
package com.calvodex.formulae.sso.screen.favourite;

import com.calvodex.formulae.common.base.viewmodel.ViewModelState;

public abstract class FavouriteState implements ViewModelState  {

    public static final class Loaded extends FavouriteState{
        public static final FavouriteState.Loaded instance = new FavouriteState.Loaded();
    }

    public static final class Empty extends FavouriteState {

        public static final FavouriteState.Empty instance = new FavouriteState.Empty();
    }

    public static final class Failed extends FavouriteState {
        public static final FavouriteState.Failed instance = new FavouriteState.Failed();
    }
}
