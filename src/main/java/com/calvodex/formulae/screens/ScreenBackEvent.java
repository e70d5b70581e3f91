/*
 * Stateless singleton view-model action for going back; it has no fields, so every use is the same
 * INSTANCE.
 */
package com.calvodex.formulae.screens;

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction;

import org.jetbrains.annotations.NotNull;

public final class ScreenBackEvent implements ViewModelAction {
    @NotNull
    public static final ScreenBackEvent INSTANCE = new ScreenBackEvent();
}
