/*
 * Builds a DataStore for the named file by wrapping the given ProtoDataStoreSerializer in
 * SerializerDataStore and running its work on a dedicated IO scope.
 */
package com.calvodex.formulae.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object DataStoreFactory {
    fun <T> createDataStore(
        context: Context,
        fileName: String,
        serializer: ProtoDataStoreSerializer<T>
    ): DataStore<T> {
        val serializerDataStore = SerializerDataStore(serializer)
        // SupervisorJob keeps one failed child coroutine from cancelling the whole scope.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // dataStore returns a property delegate, so getValue is called directly with the context
        // as receiver to get the instance.
        return dataStore(
            fileName = fileName,
            serializer = serializerDataStore,
            scope = scope
        ).getValue(context, context::javaClass)
    }
}
