package com.pl.library.fdp.core.consent

/**
 * The consent engine the SDK reads consent from. Only the ordinal is stored in the config:
 * OptIn (0) uses the SDK's own opt-in flag, any other value the IAB TCF strings.
 */
public enum class FdpConsentManager {
    OptIn,
    TCF,
}
