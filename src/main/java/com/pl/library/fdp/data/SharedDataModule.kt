/*
 * Supplies the data layer's SharedPreferences and a Moshi instance whose hex color adapter is
 * checked before the reflective Kotlin adapter factory.
 */
package com.pl.library.fdp.data

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object SharedDataModule {

    /**
     * Uses the application context; the file is "<package>_preferences", private mode.
     */
    fun provideSharedPreferences(context: Context): SharedPreferences {
        val applicationCtx = context.applicationContext
        return applicationCtx.getSharedPreferences(
            "${applicationCtx.packageName}_preferences",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Each call builds a new Moshi instance.
     */
    fun provideMoshi(): Moshi {
        // addLast keeps reflection as the fallback, so @HexColor strings reach HexMoshiAdapter
        // first.
        return Moshi.Builder()
            .add(HexMoshiAdapter())
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }
}
