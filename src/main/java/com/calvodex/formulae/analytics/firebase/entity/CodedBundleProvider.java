package com.calvodex.formulae.analytics.firebase.entity;

import org.jetbrains.annotations.NotNull;

/**
 * Providers that expose an int code alongside the Bundle they build.
 */
public interface CodedBundleProvider extends BundleProvider {

    @NotNull
    public int getCode();
}
