/*
 * Result type with two data-free cases, Success and Failure. Each is a singleton held in INSTANCE,
 * so a result can be told apart by its type or by identity.
 */
package com.calvodex.formulae.main.screens.more.myaccount.delete;

import com.calvodex.formulae.common.base.viewmodel.ViewModelState;

import org.jetbrains.annotations.NotNull;

public abstract class DeleteAccountResult implements ViewModelState {
    public static final class Success extends DeleteAccountResult {
        @NotNull
        public static final Success INSTANCE = new Success();
    }

    public static final class Failure extends DeleteAccountResult {
        @NotNull
        public static final Failure INSTANCE = new Failure();
    }
}
