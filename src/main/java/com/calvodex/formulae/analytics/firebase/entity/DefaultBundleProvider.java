package com.calvodex.formulae.analytics.firebase.entity;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

public interface DefaultBundleProvider extends BundleProvider {

    @NotNull
    public int getCode();

    final class EmptyBundles {

        @NotNull
        public static Bundle emptyBundle(){
            return new Bundle(0);
        }
    }
}
