/*
 * Holds one Android Context, set at construction and exposed as a public final field.
 */
package com.calvodex.formulae.common_domain.usecase;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class ContextHolder {
    @NotNull
    public final Context context;

    public ContextHolder(@NotNull Context context) {
        this.context = context;
    }
}
