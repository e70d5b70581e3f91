/*
 * A field-less marker implementing ViewModelAction; because it holds nothing, callers use the one
 * shared INSTANCE rather than creating new objects.
 */
package com.calvodex.formulae.main.screens.more.myaccount.delete;

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction;

import org.jetbrains.annotations.NotNull;

public final class DeleteAccountInitialState implements ViewModelAction {
    @NotNull
    public static final DeleteAccountInitialState INSTANCE = new DeleteAccountInitialState();
}
