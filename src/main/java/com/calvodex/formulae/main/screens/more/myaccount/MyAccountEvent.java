/*
 * Lists three events that carry no data, each a singleton subclass of an abstract type that
 * implements ViewModelState. None of them overrides equals, so they compare by identity, and code
 * should match them with each class's instance or with instanceof.
 */
package com.calvodex.formulae.main.screens.more.myaccount;

import com.calvodex.formulae.common.base.viewmodel.ViewModelState;

import org.jetbrains.annotations.NotNull;

public abstract class MyAccountEvent implements ViewModelState {

    public static final class OpenEvent extends MyAccountEvent {

        @NotNull
        public static final OpenEvent instance = new OpenEvent();

        public OpenEvent() {
        }
    }

    public static final class ConfirmEvent extends MyAccountEvent {
        @NotNull
        public static final ConfirmEvent instance = new ConfirmEvent();

        public ConfirmEvent() {
        }

    }

    public static final class DismissEvent extends MyAccountEvent {
        @NotNull
        public static final DismissEvent instance = new DismissEvent();

        public DismissEvent() {
        }
    }

}
