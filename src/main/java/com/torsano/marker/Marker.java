/*
 * Declares no methods; implementing it only adds this type to a class.
 */
package com.torsano.marker;

public interface Marker {
}
