/*
 * Throwable whose optional message defaults to null when the caller gives none.
 */
package com.calvodex.domain.exceptions

class UnexpectedException(message: String? = null) : Throwable(message)
