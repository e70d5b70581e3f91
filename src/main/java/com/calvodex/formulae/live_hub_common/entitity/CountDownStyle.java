/*
 * Enum with two constants, DayTime and JustTime, for countdown display style.
 */
package com.calvodex.formulae.live_hub_common.entitity;

public enum CountDownStyle {
	DayTime,
	JustTime
}
