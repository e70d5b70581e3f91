/*
 * Event types for the reader. PageSwipe carries an int direction, PageTapped records whether the
 * tap was near the left edge, and Opened and Closed are stateless singletons. The two
 * data-carrying events compare and hash by their single field, so two swipes with the same
 * direction are equal. Opened and Closed keep Object identity equality, and their shared INSTANCE
 * is what makes that work.
 */
package com.torsano.pager.internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ReaderEvent {

    public static final class PageSwipe extends ReaderEvent {
        public final int direction;

        public PageSwipe(int direction) {
            this.direction = direction;
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PageSwipe)) {
                return false;
            }
            PageSwipe pageSwipe = (PageSwipe) other;
            return this.direction == pageSwipe.direction;
        }

        @Override
        public final int hashCode() {
            // Integer.hashCode returns the value itself, so direction 3 hashes to 3, which matches
            // equals.
            return Integer.hashCode(this.direction);
        }

        @Override
        @NotNull
        public final String toString() {
            return "PageSwipe(direction=" + this.direction + ')';
        }
    }

    public static final class PageTapped extends ReaderEvent {
        public final boolean nearLeftEdge;

        public PageTapped() {
            // The no-argument form is the same as passing false.
            this(false);
        }

        public PageTapped(boolean nearLeftEdge) {
            this.nearLeftEdge = nearLeftEdge;
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PageTapped)) {
                return false;
            }
            PageTapped pageTapped = (PageTapped) other;
            return this.nearLeftEdge == pageTapped.nearLeftEdge;
        }

        @Override
        public final int hashCode() {
            // true hashes to 1 and false to 0, which is consistent with equals comparing only this
            // flag.
            return this.nearLeftEdge ? 1 : 0;
        }

        @Override
        @NotNull
        public final String toString() {
            return "PageTapped(nearLeftEdge=" + this.nearLeftEdge + ')';
        }
    }

    public static final class Opened extends ReaderEvent {

        @NotNull
        public static final Opened INSTANCE = new Opened();
    }

    public static final class Closed extends ReaderEvent {

        @NotNull
        public static final Closed INSTANCE = new Closed();
    }
}
