package com.calvodex.formulae;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the application class, in the shape of the other hand-written Hilt bases: it owns the
 * singleton component (AppComponent), which every activity, service and view model component
 * reaches through generatedComponent().
 */
public abstract class Hilt_FormEApplication extends Application implements GeneratedComponentManager<Object> {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return new AppComponent(Hilt_FormEApplication.this);
    }
  });

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  // The component is built once, on the first call, and kept for the life of the process.
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    super.onCreate();
  }
}
