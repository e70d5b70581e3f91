/*
 * Four distinct tag strings, one per token-store worker, each naming the event that starts it.
 */
package com.pl.library.fdp.data

const val NEW_TOKEN_WORKER_TAG = "New-FCM-token-store-worker"
const val SSO_ADD_NOTIFY_FCM_WORKER_TAG = "SSO-added-token-store-worker"
const val SSO_DELETE_NOTIFY_FCM_WORKER_TAG = "SSO-deleted-token-store-worker"
const val NOTIFICATIONS_CONSENT_TOKEN_WORKER_TAG = "Notifications-consent-change-token-store-worker"
