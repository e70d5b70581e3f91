/*
 * Lazily builds one Hilt service component per service instance and injects the service once,
 * before the media session service starts.
 */
package com.calvodex.formulae.drivers_radio.service;

import androidx.media3.session.MediaSessionService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class DriverRadioServiceBase extends MediaSessionService implements GeneratedComponentManager<Object> {
	public volatile ServiceComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	@Override
	public final Object generatedComponent() {
		// Double-checked locking: the volatile field makes the unlocked read see a fully built
		// manager, and the second check inside the lock stops two threads each building one.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new ServiceComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public void onCreate() {
		// Inject the service if it hasn't been already.
		if (!injected) {
			injected = true;
			((DriverRadioServiceEntryPoint) generatedComponent()).inject((DriverRadioService) this);
		}
		super.onCreate();
	}
}
