/*
 * Enumeration whose only constant is EXIT, so any ExitAction value is either EXIT or null.
 */
package com.torsano.navigation;

public enum ExitAction {
    EXIT
}
