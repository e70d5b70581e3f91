/*
 * Effect type for the delete-account flow, implementing ViewModelState; its CloseScreen case holds
 * no data, so one shared INSTANCE serves every use.
 */
package com.calvodex.formulae.main.screens.more.myaccount.delete;

import com.calvodex.formulae.common.base.viewmodel.ViewModelState;

import org.jetbrains.annotations.NotNull;

public abstract class DeleteAccountEffect implements ViewModelState {
    public static final class CloseScreen extends DeleteAccountEffect {
        @NotNull
        public static final CloseScreen INSTANCE = new CloseScreen();
    }
}
