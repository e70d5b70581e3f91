/*
 * Device ID, push ID and topic grouped as one immutable value.
 */
package com.calvodex.domain.models

data class PushRegistrationData(val deviceID: String, val pushID: String, val topic: String)
