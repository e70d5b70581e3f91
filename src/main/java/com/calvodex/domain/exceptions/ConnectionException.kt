/*
 * Type-only error signal that extends Throwable directly and carries no message or cause.
 */
package com.calvodex.domain.exceptions

class ConnectionException : Throwable()
