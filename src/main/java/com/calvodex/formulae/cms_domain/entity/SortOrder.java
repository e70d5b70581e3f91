package com.calvodex.formulae.cms_domain.entity;

import org.jetbrains.annotations.NotNull;

/**
 * Two sort directions, each carrying the short lowercase text held in value.
 */
public enum SortOrder {
    ASCENDING("asc"),
    DESCENDING("desc");

    @NotNull
    public final String value;

    SortOrder(String value) {
        this.value = value;
    }
}
