/*
 * Finds which installed app should open Custom Tabs. reload asks the package manager which
 * activities handle a generic http view intent and keeps only those whose package also offers the
 * Custom Tabs service. It stores the chosen package in a state flow that getUrl reads. getUrl
 * returns null until reload has run, and also when no handler offers the service. When several
 * packages qualify and none matches the rules below, reload leaves the earlier value in place.
 */
package com.calvodex.formulae.webview_data.repository

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.calvodex.formulae.webview_data.utils.IntentResolver
import com.calvodex.formulae.webview_domain.repository.WebViewController
import kotlinx.coroutines.flow.MutableStateFlow

class CustomTabsPackageRepository(private val context: Context) : WebViewController {
    private val packageNameFlow = MutableStateFlow<String?>(null)

    override fun reload() {
        val packageManager = context.packageManager
        // The URL is never opened; it only asks which apps handle ordinary web links.
        val activityIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://www.example.com")
        )

        // API 33 and later take the ResolveInfoFlags overload, and older releases take the int
        // flags form; both pass no flags.
        val defaultViewHandlerInfo: ResolveInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.resolveActivity(
                activityIntent,
                PackageManager.ResolveInfoFlags.of(0L)
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.resolveActivity(activityIntent, 0)
        }

        var defaultViewHandlerPackageName: String? = null
        if (defaultViewHandlerInfo != null) {
            defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName
        }

        val resolvedActivityList: List<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.queryIntentActivities(
                activityIntent, PackageManager.ResolveInfoFlags.of(0L)
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.queryIntentActivities(
                activityIntent,
                0
            )
        }

        val packagesSupportingCustomTabs: MutableList<String> = ArrayList()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            // Setting the package limits the service lookup to the app under test, so a hit means
            // that app itself offers Custom Tabs.
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService")
            serviceIntent.setPackage(info.activityInfo.packageName)
            val resolveInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) packageManager.resolveService(
                    serviceIntent,
                    PackageManager.ResolveInfoFlags.of(0L)
                )
                else @Suppress("DEPRECATION") packageManager.resolveService(
                    serviceIntent,
                    0
                )
            if (resolveInfo != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }

        // Prefer the default browser when it supports Custom Tabs, otherwise fall back to a known Chrome build
        if (packagesSupportingCustomTabs.isEmpty()) {
            // Setting null explicitly clears a package found by an earlier reload.
            packageNameFlow.value = null
        } else if (packagesSupportingCustomTabs.size == 1) {
            // A single candidate wins at once, even if it is not the default handler.
            packageNameFlow.value = packagesSupportingCustomTabs[0]
        } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName) && !IntentResolver.isDefaultHandler(
                context,
                activityIntent,
            ) && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)
        ) {
            // The default handler is used only if its name is non-empty,
            // IntentResolver.isDefaultHandler returns false, and it is among the candidates.
            packageNameFlow.value = defaultViewHandlerPackageName
        } else if (packagesSupportingCustomTabs.contains(STABLE_PACKAGE)) {
            // For example, candidates [com.chrome.beta, com.android.chrome] with no usable default
            // give com.android.chrome, because the stable build is checked before beta.
            packageNameFlow.value = STABLE_PACKAGE
        } else if (packagesSupportingCustomTabs.contains(BETA_PACKAGE)) {
            packageNameFlow.value = BETA_PACKAGE
        } else if (packagesSupportingCustomTabs.contains(DEV_PACKAGE)) {
            packageNameFlow.value = DEV_PACKAGE
        } else if (packagesSupportingCustomTabs.contains(LOCAL_PACKAGE)) {
            // There is no final else, so if no named build is present the flow keeps its previous
            // value.
            packageNameFlow.value = LOCAL_PACKAGE
        }
    }

    override fun getUrl(): String? {
        return packageNameFlow.value
    }

    companion object {
        private const val STABLE_PACKAGE = "com.android.chrome"
        private const val BETA_PACKAGE = "com.chrome.beta"
        private const val DEV_PACKAGE = "com.chrome.dev"
        private const val LOCAL_PACKAGE = "com.google.android.apps.chrome"
    }
}
