/*
 * Hilt entry point that HiltMessagingService casts its component to for injection.
 */
package com.calvodex.formulae.push_notifications;

public interface MessagingServiceInjector {
    // inject FCM service
    void inject(FormulaEMessagingService messagingService);
}
