/*
 * Class with no fields or methods beyond the default constructor.
 */
package com.torsano.pager.internal;

public final class EmptyHolder {
}
