/*
 * Converts notification preferences between the protobuf message and the DataStore file streams by
 * parsing from input and writing to output, passing the default value on to the shared base
 * serializer.
 */
package com.calvodex.formulae.push_notifications_data.datastore

import java.io.OutputStream
import com.calvodex.formulae.datastore.ProtoDataStoreSerializer
import com.calvodex.formulae.push_notifications_data.NotificationPreferencesMessage
import java.io.InputStream

class NotificationPreferencesSerializer(
    defaultValue: NotificationPreferencesMessage
) : ProtoDataStoreSerializer<NotificationPreferencesMessage>(defaultValue) {
    override fun readFrom(input: InputStream): NotificationPreferencesMessage = NotificationPreferencesMessage.parseFrom(input)
    override fun writeTo(preferenceReceived: NotificationPreferencesMessage, output: OutputStream) = preferenceReceived.writeTo(output)
}
