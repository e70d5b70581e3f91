/*
 * Logs whether a topic unsubscribe task succeeded under the NotificationRepository tag once the
 * task completes.
 */
package com.calvodex.formulae.push_notifications_data.repository

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

class TopicUnsubscribeListener(private val topic: String) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        var msg = "UnSubscribed $topic"
        if (!task.isSuccessful) msg = "UnSubscribe $topic failed"
        Timber.tag("NotificationRepository").d(msg)
    }
}
