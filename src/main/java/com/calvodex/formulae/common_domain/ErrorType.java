/*
 * Three failure kinds: Offline, Timeout, and Unknown as the remaining case.
 */
package com.calvodex.formulae.common_domain;

public enum ErrorType {
    Offline,
    Timeout,
    Unknown;

    ErrorType() {
    }
}
