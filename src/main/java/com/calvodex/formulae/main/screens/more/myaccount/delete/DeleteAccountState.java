/*
 * Immutable holder of a single flag, isLoading, implementing ViewModelAction with value semantics.
 * Two states are equal exactly when their flags match, hashCode maps true to 1 and false to 0, and
 * toString prints the flag, so equal states always share a hash.
 */
package com.calvodex.formulae.main.screens.more.myaccount.delete;

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeleteAccountState implements ViewModelAction {
    public final boolean isLoading;

    /**
     * The no-argument form starts in the not-loading state.
     */
    public DeleteAccountState() {
        this(false);
    }

    public DeleteAccountState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeleteAccountState)) {
            return false;
        }
        DeleteAccountState deleteAccountState = (DeleteAccountState) o;
        if (this.isLoading == deleteAccountState.isLoading) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        boolean z = this.isLoading;
        if (z) {
            return 1;
        }
        // This line is reached only when the flag is false, so it always returns 0.
        return z ? 1 : 0;
    }

    @Override
    @NotNull
    public final String toString() {
        return "DeleteAccountState(isLoading=" + this.isLoading + ')';
    }
}
