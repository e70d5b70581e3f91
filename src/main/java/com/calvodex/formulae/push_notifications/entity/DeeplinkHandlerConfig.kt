/*
 * Pairs a preferences supplier, which must be set before it is read, with a result callback that
 * does nothing by default.
 */
package com.calvodex.formulae.push_notifications.entity

import com.calvodex.formulae.push_notifications_domain.entity.NotificationPreferences

class DeeplinkHandlerConfig {
    lateinit var deeplinkProvider: () -> NotificationPreferences
    var onResult: (Boolean) -> Unit = {}
}
