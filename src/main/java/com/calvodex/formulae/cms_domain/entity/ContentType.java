/*
 * Lists content kinds, each bound to a fixed non-null code string held in the public code field.
 */
package com.calvodex.formulae.cms_domain.entity;

import org.jetbrains.annotations.NotNull;

public enum ContentType {
    Any(""),
    Video("VIDEO"),
    Article("TEXT"),
    Bio("BIO"),
    Promo("PROMO"),
    Playlist("PLAYLIST"),
    Photo("PHOTO"),
    AdBanner("ADD_BANNER");

    @NotNull
    public final String code;

    ContentType(String code) {
        this.code = code;
    }
}
