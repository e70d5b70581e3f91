package com.calvodex.formulae.analytics.firebase.entity;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

public interface BundleProvider {
    /**
     * Implementations must return a Bundle, never null, even when there is nothing to put in it.
     */
    @NotNull
    public Bundle toBundle();
}
