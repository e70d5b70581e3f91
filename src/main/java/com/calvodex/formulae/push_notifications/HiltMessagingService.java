/*
 * Base messaging service that lazily builds a Hilt service component and injects the concrete
 * FormulaEMessagingService in onCreate, before the parent service's own setup runs. The component
 * manager is created under double-checked locking, so concurrent callers of generatedComponent
 * share one instance.
 */
package com.calvodex.formulae.push_notifications;

import com.pl.library.fdp.core.notifications.FdpFirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltMessagingService extends FdpFirebaseMessagingService implements GeneratedComponentManager {

    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The injected flag stops a repeated onCreate from injecting twice; the cast throws if
        // this object is not a FormulaEMessagingService.
        if (!injected) {
            injected = true;
            ((MessagingServiceInjector) generatedComponent()).inject((FormulaEMessagingService) this);
        }
        super.onCreate();
    }
}
