package com.calvodex.formulae.sso_domain.entity;

import java.io.Serializable;
import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MapExtensionsKt {
    /**
     * A null value leaves an existing entry for key untouched instead of removing it.
     */
    public static final void putIfNotNull(@NotNull LinkedHashMap map, @NotNull String key, @Nullable Serializable value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
