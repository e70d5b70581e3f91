/*
 * Uses the content provider lifecycle to set up the SDK rather than to serve data. Android creates
 * providers during app process startup, before Application.onCreate, so onCreate builds the app
 * component, registers the default data source scope and initializes the session controller.
 * onLowMemory empties the three image caches, and the query and mutation entry points are inert.
 */
package com.torsano.device.contentprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.annotation.Keep
import com.torsano.Storyteller
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.di2.StorytellerComponentHolder
import com.torsano.component.StoryComponent
import com.torsano.di2.StorytellerModule
import com.torsano.logging.Logger
import com.squareup.picasso.LruCache
import com.torsano.preferences.SessionController

@Keep
internal class StorytellerContentProvider : ContentProvider() {

    /**
     * Each cache, the session controller and the logger are looked up from the global component on
     * every access. None is held by the provider, and each read depends on the global component
     * being in place.
     */
    private val fastLruCache: LruCache
        get() = (GlobalComponentProvider.getGlobalComponent() as AppComponent).imageLruCacheProvider.get()

    private val bigCache: LruCache
        get() = (GlobalComponentProvider.getGlobalComponent() as AppComponent).lruCacheProvider.get()

    private val bigTileCache: LruCache
        get() = (GlobalComponentProvider.getGlobalComponent() as AppComponent).secondLruCacheProvider.get()

    private val prefsService: SessionController
        get() = (GlobalComponentProvider.getGlobalComponent() as AppComponent).sessionControllerProvider.get()

    private val loggingService: Logger
        get() = (GlobalComponentProvider.getGlobalComponent() as AppComponent).settings

    /**
     * Clears the three caches on a system low-memory signal before passing the signal to the base
     * class.
     */
    override fun onLowMemory() {
        loggingService.warn("onLowMemory called")
        bigCache.clear()
        bigTileCache.clear()
        fastLruCache.clear()
        super.onLowMemory()
    }

    override fun onCreate(): Boolean {
        // Throws IllegalArgumentException with this message if the provider has no context.
        val context: Context = requireNotNull(context) { "Context is needed to setup the SDK" }
        // Installs the component first, because the lookup just below and the prefsService and
        // loggingService getters used at the end go through the global provider.
        StorytellerComponentHolder.storytellerGlobalComponent = AppComponent(StorytellerModule(), context)
        val appComponent = GlobalComponentProvider.getGlobalComponent() as AppComponent

        // Finds or creates the scope under the fixed key DEFAULT_DATA_SOURCE with the SDK's global
        // scope handle, then publishes it for story components.
        val defaultScope = appComponent.preferences.findOrCreate("DEFAULT_DATA_SOURCE", Storyteller.globalScopeHandle)
        StoryComponent.defaultDataSourceScope = defaultScope

        prefsService.initialize(context, loggingService)
        // Returning true tells Android the provider loaded successfully.
        return true
    }

    /**
     * Exposes no data: queries and type lookups return null, inserts return no URI, and delete and
     * update report -1 rows.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = -1

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = -1
}
