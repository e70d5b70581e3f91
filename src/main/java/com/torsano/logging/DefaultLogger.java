/*
 * Logger subclass that adds nothing and inherits all behaviour from Logger.
 */
package com.torsano.logging;

public final class DefaultLogger extends Logger {

}
