package com.calvodex.formulae.drivers_radio.service;

import androidx.media3.session.s3;

import dagger.hilt.android.internal.managers.f;

public abstract class DriverRadioServiceBase extends s3 implements dagger.hilt.internal.b {
	public volatile f componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	@Override
	public final Object j() {
		// Double-checked locking: volatile makes the unlocked read see a fully built manager, and
		// the lock keeps creation to one instance.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new f(this);
				}
			}
		}
		return componentManager.j();
	}

	@Override
	public void onCreate() {
		// Inject the service if it hasn't been already.
		if (!injected) {
			injected = true;
			((DriverRadioServiceEntryPoint) j()).inject((DriverRadioService) this);
		}
		// Injection runs first, so injected fields are already set when super.onCreate runs.
		super.onCreate();
	}
}
