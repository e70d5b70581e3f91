/*
 * Action holding one flag that tells whether saving is allowed, with value equality, hashing and a
 * text form based on that flag alone.
 */
package com.calvodex.formulae.sso.screen.following;

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TeamsPreferencesState implements ViewModelAction {

    public final boolean isSaveEnabled;

    /**
     * The no-argument form starts with saving disabled.
     */
    public TeamsPreferencesState() {
        this(false);
    }

    public TeamsPreferencesState(boolean isSaveEnabled) {
        this.isSaveEnabled = isSaveEnabled;
    }

    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TeamsPreferencesState)) {
            return false;
        }

        // Any two instances holding the same flag are equal, even when they are different objects.
        return this.isSaveEnabled == ((TeamsPreferencesState) obj).isSaveEnabled;
    }

    public final int hashCode() {
        // Yields 1 for true and 0 for false; the early return and the final expression give the
        // same result.
        boolean enabled = this.isSaveEnabled;
        if (enabled) {
            return 1;
        }
        return enabled ? 1 : 0;
    }

    @NotNull
    public final String toString() {
        // The printed label differs from the class name, so log searches must use this label.
        return "FollowingTeamsPreferencesScreenState(isSaveEnable=" + isSaveEnabled + ")";
    }
}
