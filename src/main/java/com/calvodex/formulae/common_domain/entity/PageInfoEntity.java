/*
 * Immutable paging record of four ints: page, pageSize, numPages and numEntries. It has value
 * equality, a matching hash and a readable toString.
 */
package com.calvodex.formulae.common_domain.entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PageInfoEntity {
    public final int numEntries;
    public final int numPages;
    public final int page;
    public final int pageSize;

    /**
     * All four parameters are int, so a call that swaps numPages and numEntries still compiles.
     */
    public PageInfoEntity(int page, int pageSize, int numPages, int numEntries) {
        this.page = page;
        this.pageSize = pageSize;
        this.numPages = numPages;
        this.numEntries = numEntries;
    }

    /**
     * Equal only to another PageInfoEntity with all four fields equal.
     */
    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageInfoEntity)) {
            return false;
        }
        PageInfoEntity pageInfoEntity = (PageInfoEntity) obj;
        if (this.page != pageInfoEntity.page || this.pageSize != pageInfoEntity.pageSize || this.numPages != pageInfoEntity.numPages || this.numEntries != pageInfoEntity.numEntries) {
            return false;
        }
        return true;
    }

    /**
     * Folds page, pageSize, numPages, numEntries with multiplier 31. For (1, 10, 5, 42) it gives
     * ((1*31+10)*31+5)*31+42 = 39598.
     */
    @Override
    public final int hashCode() {
        return Integer.hashCode(this.numEntries) + ((((Integer.hashCode(this.page) * 31) + Integer.hashCode(this.pageSize)) * 31) + Integer.hashCode(this.numPages)) * 31;
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder builder = new StringBuilder("PageInfoEntity(page=");
        builder.append(this.page);
        builder.append(", pageSize=");
        builder.append(this.pageSize);
        builder.append(", numPages=");
        builder.append(this.numPages);
        builder.append(", numEntries=");
        builder.append(this.numEntries);
        builder.append(')');
        return builder.toString();
    }
}
