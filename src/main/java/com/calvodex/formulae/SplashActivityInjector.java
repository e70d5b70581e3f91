package com.calvodex.formulae;

/**
 * The activity component must implement this, because Hilt_SplashActivity casts to it.
 */
public interface SplashActivityInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
