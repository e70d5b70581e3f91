/*
 * Base type for the app's ViewModels, with a static accessor for the Logger held by the global
 * AppComponent.
 */
package com.torsano.core;

import androidx.lifecycle.ViewModel;

import com.torsano.di2.AppComponent;
import com.torsano.di2.GlobalComponentProvider;
import com.torsano.logging.Logger;

import org.jetbrains.annotations.NotNull;

public abstract class BaseViewModel extends ViewModel {

   @NotNull
   public static Logger getComponent() {
      // If the global component is not an AppComponent, this cast throws ClassCastException.
      return ((AppComponent) GlobalComponentProvider.getGlobalComponent()).getSettings();
   }
}
