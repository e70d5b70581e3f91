/*
 * Immutable screen state with two flags, plus equality, hashing and a string form built from both
 * fields.
 */
package com.calvodex.formulae.teams_drivers.screens.editFavourite;

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EditFavouriteScreenState implements ViewModelAction {
    public final boolean isDriverSection;
    public final boolean isSaveSuccess;

    public EditFavouriteScreenState() {
        this(0);
    }

    /**
     * Both the no-argument and the int constructor give isDriverSection true and isSaveSuccess
     * false; the int value is ignored.
     */
    public EditFavouriteScreenState(int unusedMarker) {
        this(true, false);
    }

    public EditFavouriteScreenState(boolean z, boolean z2) {
        this.isDriverSection = z;
        this.isSaveSuccess = z2;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditFavouriteScreenState)) {
            return false;
        }
        EditFavouriteScreenState editFavouriteScreenState = (EditFavouriteScreenState) obj;
        return this.isDriverSection == editFavouriteScreenState.isDriverSection && this.isSaveSuccess == editFavouriteScreenState.isSaveSuccess;
    }

    @Override
    public final int hashCode() {
        boolean z = this.isDriverSection;
        int i = z ? 1 : 0;
        if (z) {
            i = 1;
        }
        // Each flag maps to 1 or 0 and the hash is 31*first + second, so (true,false) gives 31 and
        // (true,true) gives 32, consistent with equals comparing both flags.
        int i2 = i * 31;
        int hashCode = this.isSaveSuccess ? 1 : 0;

        return i2 + hashCode;
    }

    @Override
    @NotNull
    public final String toString() {
        boolean z = this.isDriverSection;
        boolean z2 = this.isSaveSuccess;
        return "EditFavouriteScreenState(isDriverSection=" + z + ", isSaveSuccess=" + z2 + ")";
    }
}
