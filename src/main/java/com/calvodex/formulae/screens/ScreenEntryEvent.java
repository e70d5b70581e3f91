/*
 * Stateless singleton view-model action for entering a screen; it has no fields, so all uses share
 * INSTANCE.
 */
package com.calvodex.formulae.screens;

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction;

import org.jetbrains.annotations.NotNull;

public final class ScreenEntryEvent implements ViewModelAction {
    @NotNull
    public static final ScreenEntryEvent INSTANCE = new ScreenEntryEvent();
}
