/*
 * Interface that the modal activity's generated component is cast to before it injects the
 * activity.
 */
package com.calvodex.formulae.main;

public interface ModalActivityInjector {
  void injectModalActivity(ModalActivity modalActivity);
}
