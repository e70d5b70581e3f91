/*
 * Type-only Throwable with no message, so callers can tell it apart only by its class.
 */
package com.calvodex.domain.exceptions

class NoContentException : Throwable()
