/*
 * Data-free action type with one shared instance, so only its type carries meaning.
 */
package com.calvodex.formulae.sso.screen;

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction;

public final class SignInScreenState implements ViewModelAction {
    public static final SignInScreenState instance = new SignInScreenState();
}
