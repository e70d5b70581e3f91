/*
 * Unchecked exception whose message includes the clip id that could not be found.
 */
package com.torsano.clips3

internal class ClipNotFoundException(
    id: String,
) : RuntimeException("Clip with id $id not found")
