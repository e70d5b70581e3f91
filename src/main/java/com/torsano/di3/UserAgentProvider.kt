/*
 * Creates a DefaultHttpDataSource.Factory whose user agent names the SDK together with the host
 * app's version name, the Android release and the ExoPlayer library version.
 */
package com.torsano.di3

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import dagger.internal.Factory

internal class UserAgentProvider(private val contextProvider: Factory<Context>) :
    Factory<DefaultHttpDataSource.Factory> {
    override fun get(): DefaultHttpDataSource.Factory {
        val context = contextProvider.get()
        val factory = DefaultHttpDataSource.Factory()
        val str = Util.SDK_INT
        // Stays "?" if the package lookup throws NameNotFoundException, which gives, for example,
        // StorytellerSDK/? (Linux;Android 13) ExoPlayerLib/2.18.0.
        var i = "?"
        try {
            val packageName: String = context.packageName
            i = context.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        val sb = StringBuilder()
        sb.append("StorytellerSDK/")
        sb.append(i)
        sb.append(" (Linux;Android ")
        sb.append(Build.VERSION.RELEASE)
        sb.append(") ExoPlayerLib/2.18.0")
        factory.setUserAgent(sb.toString())
        return factory
    }
}
