/*
 * Defines the values of MyAccountState, an abstract type that implements ViewModelEvent. Three
 * subclasses carry a list index and one carries a boolean; these four compare by value through
 * hand-written equals and hashCode. The other seven carry no data, are reached through static
 * instances and compare by identity. All of them except PreferencesCheck and EmptyState also
 * implement ScopedViewModelEvent.
 */
package com.calvodex.formulae.main.screens.more.myaccount;

import com.calvodex.formulae.article.screens.ArticleHelpers;
import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent;
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MyAccountState implements ViewModelEvent {

    public static final class UpdateDriverSelected extends MyAccountState implements ScopedViewModelEvent {
        /**
         * Not range-checked, so any int, including a negative one, is accepted and compared as it
         * is.
         */
        public final int itemIndex;

        public UpdateDriverSelected(int itemIndex) {
            super();
            this.itemIndex = itemIndex;
        }

        /**
         * Equal only to another UpdateDriverSelected with the same index. For example,
         * UpdateDriverSelected(2) equals UpdateDriverSelected(2) but not UpdateTeamSelected(2),
         * because the instanceof test fails; null fails that test too.
         */
        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UpdateDriverSelected)) {
                return false;
            } else {
                UpdateDriverSelected that = (UpdateDriverSelected) other;
                return this.itemIndex == that.itemIndex;
            }
        }


        /**
         * Integer.hashCode returns the int itself, so index 3 hashes to 3 and equal objects get
         * equal hashes.
         */
        @Override
        public final int hashCode() {
            return Integer.hashCode(this.itemIndex);
        }

        /**
         * Produces text such as UpdateDriverSelected(itemIndex=3).
         */
        @NotNull
        @Override
        public final String toString() {
            return "UpdateDriverSelected(itemIndex=" + this.itemIndex + ")";
        }

    }

    public static final class UpdateTeamSelected extends MyAccountState implements ScopedViewModelEvent {
        public final int itemIndex;

        public UpdateTeamSelected(int itemIndex) {
            super();
            this.itemIndex = itemIndex;
        }

        /**
         * Follows the same rules as UpdateDriverSelected, but is equal only to an
         * UpdateTeamSelected with the same index.
         */
        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UpdateTeamSelected)) {
                return false;
            } else {
                UpdateTeamSelected that = (UpdateTeamSelected) other;
                return this.itemIndex == that.itemIndex;
            }
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.itemIndex);
        }

        @NotNull
        @Override
        public final String toString() {
            return "UpdateTeamSelected(itemIndex=" + this.itemIndex + ")";
        }

    }

    public static final class UpdateRaceSelected extends MyAccountState implements ScopedViewModelEvent {
        public final int itemIndex;

        public UpdateRaceSelected(int itemIndex) {
            super();
            this.itemIndex = itemIndex;
        }

        /**
         * Follows the same rules again, but is equal only to an UpdateRaceSelected with the same
         * index.
         */
        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UpdateRaceSelected)) {
                return false;
            } else {
                UpdateRaceSelected that = (UpdateRaceSelected) other;
                return this.itemIndex == that.itemIndex;
            }
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.itemIndex);
        }

        @NotNull
        @Override
        public final String toString() {
            return "UpdateRaceSelected(itemIndex=" + this.itemIndex + ")";
        }
    }

    /**
     * Unlike the three index classes above, this class does not implement ScopedViewModelEvent.
     */
    public static final class PreferencesCheck extends MyAccountState {
        public final boolean value;

        public PreferencesCheck(boolean value) {
            super();
            this.value = value;
        }

        /**
         * Equal when both flags match, so PreferencesCheck(true) equals any other
         * PreferencesCheck(true).
         */
        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof PreferencesCheck)) {
                return false;
            } else {
                PreferencesCheck that = (PreferencesCheck) other;
                return this.value == that.value;
            }
        }

        /**
         * Maps true to 1 and false to 0, so the two possible values hash apart and equal objects
         * hash alike.
         */
        @Override
        public final int hashCode() {
            int result = this.value ? 1 : 0;
            if (result != 0) {
                result = 1;
            }

            return result;
        }

        @NotNull
        @Override
        public final String toString() {
            // Delegates the text to ArticleHelpers.joinWithFlag, passing a prefix, the flag and a
            // closing parenthesis.
            return ArticleHelpers.joinWithFlag("PreferencesCheck(value=", this.value, ")");
        }


    }

    public static final class ContentState extends MyAccountState implements ScopedViewModelEvent {

        /**
         * No equals is defined, so matching needs this instance or an instanceof test; a second
         * object from the public constructor is not equal to it.
         */
        @NotNull
        public static final ContentState instance = new ContentState();

        public ContentState() {
        }
    }

    /**
     * Lacks the ScopedViewModelEvent marker that ContentState and the remaining singletons have.
     */
    public static final class EmptyState extends MyAccountState {
        @NotNull
        public static final EmptyState instance = new EmptyState();

        public EmptyState() {
        }
    }

    public static final class RefreshState extends MyAccountState implements ScopedViewModelEvent {
        @NotNull
        public static final RefreshState instance = new RefreshState();

        public RefreshState() {
        }
    }

    public static final class LogoutState extends MyAccountState implements ScopedViewModelEvent {
        @NotNull
        public static final LogoutState instance = new LogoutState();

        public LogoutState() {
        }
    }

    public static final class DeleteAccountState extends MyAccountState implements ScopedViewModelEvent {
        @NotNull
        public static final DeleteAccountState instance = new DeleteAccountState();

        public DeleteAccountState() {
        }
    }

    public static final class SaveState extends MyAccountState implements ScopedViewModelEvent {
        @NotNull
        public static final SaveState instance = new SaveState();

        public SaveState() {
        }
    }

    public static final class CancelState extends MyAccountState implements ScopedViewModelEvent {
        @NotNull
        public static final CancelState instance = new CancelState();

        public CancelState() {
        }
    }

}
