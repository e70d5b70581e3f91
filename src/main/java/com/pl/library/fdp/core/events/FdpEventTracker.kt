package com.pl.library.fdp.core.events

/**
 * Tracker for capturing events
 */
public interface FdpEventTracker {

    /**
     * Tracking event
     *
     * @param eventName event name to track
     * @param attributes map of attributes to track
     */
    public fun trackEvent(eventName: String, attributes: Map<String, FdpEventAttribute<*>>)

    /**
     * Tracking event
     *
     * @param eventName event name to track
     */
    public fun trackEvent(eventName: String)

    /**
     * Tracking screen view
     *
     * @param screenName screen name to track
     * @param attributes map of attributes to track
     */
    public fun trackScreenView(screenName: String, attributes: Map<String, FdpEventAttribute<*>>)

    /**
     * Tracking screen view
     *
     * @param screenName screen name to track
     */
    public fun trackScreenView(screenName: String)

    /**
     * Tracking share
     */
    public fun trackShare()

    /**
     * Tracking share
     *
     * @param attributes map of attributes to track
     */
    public fun trackShare(attributes: Map<String, FdpEventAttribute<*>>)

    /**
     * Update consent
     *
     * @param consent whether consent is given
     */
    public fun updateConsent(consent: Boolean)

    /**
     * Set user identity
     *
     * @param key identity key
     * @param email identity value
     */
    public fun setUserIdentity(key: String, email: String)

    /**
     * Remove user identity
     */
    public fun removeUserIdentity()

    /**
     * Check if identity is set
     *
     * @return whether identity is set
     */
    public suspend fun isUserIdentitySet(): Boolean
}
