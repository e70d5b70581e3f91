/*
 * Immutable value pairing a list item position with a scroll offset. Equality and hashing cover
 * both fields.
 */
package com.torsano.liststate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ListScrollState {

    public final int scrollOffset;
    public final int scrollItemPosition;

    /**
     * Arguments come position first, then offset, the reverse of the field order. For example, new
     * ListScrollState(3, 40) has scrollItemPosition 3 and scrollOffset 40.
     */
    public ListScrollState(int scrollItemPosition, int scrollOffset) {
        this.scrollOffset = scrollOffset;
        this.scrollItemPosition = scrollItemPosition;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ListScrollState)) {
            return false;
        } else {
            ListScrollState other = (ListScrollState)obj;
            if (this.scrollOffset != other.scrollOffset) {
                return false;
            } else {
                // Two states are equal only when both offset and position match.
                return this.scrollItemPosition != other.scrollItemPosition ? false : true;
            }
        }
    }

    public int hashCode() {
        // The hash is offset times 31 plus position. So position 0 with offset 1 hashes to 31,
        // while position 1 with offset 0 hashes to 1, keeping swapped values apart.
        return Integer.hashCode(this.scrollOffset) * 31 + Integer.hashCode(this.scrollItemPosition);
    }

    @NotNull
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StorytellerListScrollState(scrollOffset=");
        builder.append(this.scrollOffset);
        builder.append(", scrollItemPosition=");
        builder.append(this.scrollItemPosition);
        builder.append(')');
        return builder.toString();
    }

}
