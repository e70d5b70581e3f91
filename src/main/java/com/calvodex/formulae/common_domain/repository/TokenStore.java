/*
 * Contract for one string token: get returns a non-null value, and setToken takes a non-null one.
 * The Companion singleton declares no members.
 */
package com.calvodex.formulae.common_domain.repository;

import org.jetbrains.annotations.NotNull;

public interface TokenStore {
    @NotNull
    public static final CompanionObject Companion = CompanionObject.INSTANCE;

    @NotNull
    String get();

    void setToken(@NotNull String token);

    public static final class CompanionObject {
        public static final CompanionObject INSTANCE = new CompanionObject();
    }
}
