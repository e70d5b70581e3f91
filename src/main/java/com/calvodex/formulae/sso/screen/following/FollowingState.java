/*
 * Screen state with three outcomes: loaded, empty and failed. Each outcome is a data-free subclass
 * with one shared instance, so observers branch on the subtype alone and never read fields.
 */
package com.calvodex.formulae.sso.screen.following;

import com.calvodex.formulae.common.base.viewmodel.ViewModelState;

public abstract class FollowingState implements ViewModelState {

    public static final class Loaded extends FollowingState {
        public static final FollowingState.Loaded instance = new FollowingState.Loaded();
    }

    public static final class Empty extends FollowingState {
        public static final FollowingState.Empty instance = new FollowingState.Empty();
    }

    public static final class Failed extends FollowingState {
        public static final FollowingState.Failed instance = new FollowingState.Failed();
    }
}
