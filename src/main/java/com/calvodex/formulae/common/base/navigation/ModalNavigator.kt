/*
 * Opens ModalActivity, either with a plain startActivity or through an activity result launcher.
 * createModalIntent builds the shared intent targeting ModalActivity. Both launch paths then store
 * the destination as a parcelable extra keyed by TypedParcelable's class name, which ModalActivity
 * presumably reads back. After launching, both play a slide-up/idle animation, but only when the
 * context is a ComponentActivity.
 */
package com.calvodex.formulae.common.base.navigation

import android.content.Context
import android.content.Intent

import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher

import com.calvodex.formulae.R
import com.calvodex.formulae.common_domain.entity.ParcelableEntity
import com.calvodex.formulae.common_domain.entity.TypedParcelable
import com.calvodex.formulae.sso.navigation.SsoWelcomeModalDestination

class ModalNavigator(val context: Context) {

    /**
     * The intent carries no extra yet; callers must add the destination themselves.
     */
    fun createModalIntent(destination: TypedParcelable): Intent {
        val intent = Intent().apply {
            setClassName(
                context.applicationContext.packageName,
                "com.calvodex.formulae.main.ModalActivity"
            )
            // Only ParcelableEntity destinations get NEW_TASK plus CLEAR_TOP.
            if (destination is ParcelableEntity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
        return intent
    }

    fun startModal(
        destination: TypedParcelable,
    ) {
        val modalIntent = createModalIntent(destination).apply {
            putExtra(TypedParcelable::class.java.name, destination)
        }
        // The transition override has to run right after startActivity to apply to this launch.
        context.startActivity(modalIntent.setPackage(context.packageName))
        (context as? ComponentActivity)?.overridePendingTransition(
            R.anim.slide_up,
            R.anim.idle
        )
    }

    fun launchModal(
        destination: SsoWelcomeModalDestination,
        launcher: ManagedActivityResultLauncher<Intent, *>,
    ) {
        val intent = createModalIntent(destination).apply {
            putExtra(TypedParcelable::class.java.name, destination)
        }
        // Any result comes back through the launcher's callback, not this method.
        launcher.launch(intent)
        (context as? ComponentActivity)?.overridePendingTransition(
            R.anim.slide_up,
            R.anim.idle
        )
    }

    companion object
}
