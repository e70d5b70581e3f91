/*
 * Interface that the main activity's generated component is cast to before it injects the
 * activity.
 */
package com.calvodex.formulae.main;

public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
