package com.torsano.device.contentprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.annotation.Keep
import androidx.compose.ui.focus.l
import androidx.compose.ui.text.platform.f
import com.torsano.Storyteller
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.logging.Logger
import com.torsano.picasso.n
import com.torsano.preferences.SessionController

/**
 * Kept under shrinking because the platform creates the provider by its class name.
 */
@Keep
internal class StorytellerContentProvider : ContentProvider() {

    /**
     * Each getter looks up the global component on every access, so these are usable only after
     * onCreate has installed it.
     */
    private val fastLruCache: n
        get() = (GlobalComponentProvider.getGlobalComponent() as AppComponent).fastLruCacheProvider.get()

    private val bigCache: n
        get() = (GlobalComponentProvider.getGlobalComponent() as AppComponent).bigCacheProvider.get()

    private val bigTileCache: n
        get() = (GlobalComponentProvider.getGlobalComponent() as AppComponent).bigTileCacheProvider.get()

    private val prefsService: SessionController
        get() = (GlobalComponentProvider.getGlobalComponent() as AppComponent).sessionControllerProvider.get()

    private val loggingService: Logger
        get() = (GlobalComponentProvider.getGlobalComponent() as AppComponent).settings

    /**
     * All three image caches are emptied to free memory.
     */
    override fun onLowMemory() {
        loggingService.warn("onLowMemory called")
        bigCache.cache.evictAll()
        bigTileCache.cache.evictAll()
        fastLruCache.cache.evictAll()
        super.onLowMemory()
    }

    /**
     * Content providers are created before Application.onCreate, which lets the SDK set itself up
     * at startup.
     */
    override fun onCreate(): Boolean {
        val context: Context = requireNotNull(context) { "Context is needed to setup the SDK" }
        // Must be assigned before the global component is read on the next line and by the getters
        // used below.
        l.c_4 = AppComponent(f(), context)
        val appComponent = GlobalComponentProvider.getGlobalComponent() as AppComponent

        // The default scope exists before the session controller is initialized.
        val defaultScope = appComponent.preferences.createScope("DEFAULT_DATA_SOURCE", Storyteller.getGlobalScopeHandle())
        l.d_3 = defaultScope

        prefsService.initialize(context, loggingService)
        return true
    }

    /**
     * The provider serves no data: queries return null, and delete and update return -1.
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
