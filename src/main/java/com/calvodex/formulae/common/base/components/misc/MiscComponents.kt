/*
 * Holds a shared callback object whose invocation does nothing.
 */
package com.calvodex.formulae.common.base.components.misc

class MiscComponents {
	object EmptyCallback : () -> Unit {
		override operator fun invoke() {
			/* No-op */
		}
	}
}
