/*
 * Converts settings preferences to and from protobuf bytes for the datastore, passing the given
 * default value to the shared serializer base class.
 */
package com.calvodex.formulae.settings_data.datastore

import com.calvodex.formulae.datastore.ProtoDataStoreSerializer
import com.calvodex.formulae.settings_data.PreferencesProto
import java.io.InputStream
import java.io.OutputStream

internal class SettingsSerializer(defaultValue: PreferencesProto) :
    ProtoDataStoreSerializer<PreferencesProto>(defaultValue) {

    override fun readFrom(input: InputStream): PreferencesProto = PreferencesProto.parseFrom(input)

    override fun writeTo(t: PreferencesProto, output: OutputStream) = t.writeTo(output)
}
