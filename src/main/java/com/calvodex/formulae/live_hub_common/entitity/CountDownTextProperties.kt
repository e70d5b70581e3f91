/*
 * Fixed countdown text sizes, 18.sp for numbers and 12.sp for labels. Equality compares those two
 * values, so any two instances are equal.
 */
package com.calvodex.formulae.live_hub_common.entitity

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class CountDownTextProperties {
	val numbersTextSize: TextUnit
	val labelsTextSize: TextUnit

	init {
		numbersTextSize = 18.sp
		labelsTextSize = 12.sp
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CountDownTextProperties) return false
		if (numbersTextSize != other.numbersTextSize) return false
		if (labelsTextSize != other.labelsTextSize) return false
		return true
	}

	/**
	 * The hash is 31 times the numbers size's hash plus the labels size's hash, which keeps it
	 * consistent with equals.
	 */
	override fun hashCode(): Int {
		var result = numbersTextSize.hashCode()
		result = 31 * result + labelsTextSize.hashCode()
		return result
	}

	override fun toString(): String =
		"CountDownTextProperties(numbersTextSize=$numbersTextSize, labelsTextSize=$labelsTextSize)"
}
