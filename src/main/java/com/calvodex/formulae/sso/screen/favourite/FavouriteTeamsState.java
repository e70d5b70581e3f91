/*
 * Data-free action type with one shared instance, so only its type carries meaning.
 */
package com.calvodex.formulae.sso.screen.favourite;

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction;

public final class FavouriteTeamsState implements ViewModelAction {
    public static final FavouriteTeamsState instance = new FavouriteTeamsState();
}
