package com.calvodex.formulae.common.base.components.tabbar;

import com.calvodex.formulae.common.utils.ScreenConfig;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for objects that supply a non-null ScreenConfig as their title.
 */
public interface TabTitled {
    @NotNull
    ScreenConfig getTitle();
}
