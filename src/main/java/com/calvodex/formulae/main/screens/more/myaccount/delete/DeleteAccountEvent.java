/*
 * Event type for the delete-account flow. Its ConfirmDelete case holds no data and also implements
 * ScopedViewModelEvent, so the single INSTANCE counts as both a ViewModelEvent and a scoped event.
 */
package com.calvodex.formulae.main.screens.more.myaccount.delete;

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent;
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent;

import org.jetbrains.annotations.NotNull;

public abstract class DeleteAccountEvent implements ViewModelEvent {
    public static final class ConfirmDelete extends DeleteAccountEvent implements ScopedViewModelEvent {
        @NotNull
        public static final ConfirmDelete INSTANCE = new ConfirmDelete();
    }
}
