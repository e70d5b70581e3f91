/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.torsano.clipads;

public final class Placeholder {
}
