/*
 * Wraps a share intent in a system chooser and customizes the chooser before starting it. The
 * constructor makes a plain chooser. attachReceiver replaces that chooser with a new one that
 * reports the picked target to a broadcast PendingIntent. applyEmailShareText adds extras to
 * whichever chooser is current, so it must run after attachReceiver or its extras are lost. launch
 * grants URI access and starts the chooser.
 */
package com.torsano.injection

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.calvodex.formulae.R
import com.torsano.core.queryActivities

internal class ShareLauncher(
    private val context: Context,
    private val intent: Intent,
    title: String?,
) {
    private companion object {
        val emailPackages = listOf(
            "com.microsoft.office.outlook",
            "com.google.android.gm",
        )

        /**
         * The comparison ignores case, so "COM.GOOGLE.ANDROID.GM" also counts as an email package.
         */
        fun isEmailPackage(packageName: String): Boolean {
            return emailPackages.any { packageName.equals(it, true) }
        }
    }

    /**
     * This is a var because attachReceiver swaps in a new chooser, and the constructor title is
     * used only here.
     */
    private var chooserIntent = Intent.createChooser(intent, title)

    // From Android 12 (API 31) on the mutability must be named: mutable, so the chooser can fill in the picked target
    private val pendingFlags =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

    /**
     * Request code 0 together with FLAG_UPDATE_CURRENT means every call for the same receiver
     * reuses one PendingIntent, because extras are ignored when intents are matched; the newest
     * extras overwrite older ones.
     */
    fun attachReceiver(extras: Bundle, receiver: Class<*>): Unit = with(chooserIntent) {
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, receiver).replaceExtras(extras),
            pendingFlags,
        )

        // The three-argument createChooser notifies the IntentSender of the chosen component, and
        // its title is always the share string.
        chooserIntent = Intent.createChooser(
            intent,
            context.getString(R.string.storyteller_share),
            pendingIntent.intentSender,
        )
    }

    fun applyEmailShareText(emailShareText: String): Unit = with(chooserIntent) {
        // Activities are looked up for the wrapped share intent, not for the chooser.
        val resolveInfos: List<ResolveInfo> = context.packageManager.queryActivities(intent)
        val labeledIntents = resolveInfos.mapNotNull { resolveInfo ->
            val packageName = resolveInfo.activityInfo.packageName
            if (!isEmailPackage(packageName)) {
                return@mapNotNull null
            }
            // Each email target gets its own explicit plain-text intent that carries only the
            // email body, not the wrapped intent's stream extra.
            val intent = Intent(Intent.ACTION_SEND).apply {
                component = ComponentName(
                    packageName,
                    resolveInfo.activityInfo.name,
                )
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, emailShareText)
            }
            // LabeledIntent keeps the app's own label and icon, so the entry looks like its normal
            // target.
            LabeledIntent(
                intent,
                packageName,
                resolveInfo.loadLabel(context.packageManager),
                resolveInfo.icon,
            )
        }

        // If no email app is installed, the chooser is left unchanged.
        if (labeledIntents.isEmpty()) {
            return
        }
        // Email apps are excluded from the regular targets and offered as labeled initial intents instead
        putExtra(
            Intent.EXTRA_EXCLUDE_COMPONENTS,
            context.packageManager.queryActivities(intent)
                .mapNotNull { resolveInfo ->
                    val packageName = resolveInfo.activityInfo.packageName
                    // This repeats the same email-package filter over a fresh query to build the
                    // list of components to exclude.
                    val className = resolveInfo.activityInfo.name
                    if (!isEmailPackage(packageName)) {
                        return@mapNotNull null
                    }
                    ComponentName(packageName, className)
                }
                .toTypedArray(),
        )
        // The initial intents appear ahead of the regular targets.
        putExtra(Intent.EXTRA_INITIAL_INTENTS, labeledIntents.toTypedArray())
    }

    fun launch() {
        // setFlags replaces all flags and returns the same chooser instance. NEW_TASK is needed
        // when the context is not an Activity.
        val storyIntent = chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Grant read access on the shared URI to every app resolving the chooser intent
        intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let { contentUri ->
            val packageManager = context.packageManager
            // Read access is granted per package, one grant for each activity the chooser intent
            // resolves to.
            packageManager.queryActivities(storyIntent)
                .forEach { info ->
                    val packageName = info.activityInfo.packageName
                    context.grantUriPermission(
                        packageName,
                        contentUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION,
                    )
                }
        }
        context.startActivity(storyIntent)
    }
}
